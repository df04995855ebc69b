// Stand-in for Material's TextInputLayout: its field with an error line below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    final TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(errorView);
    }

    public void setError(CharSequence error) {
        errorView.setText(error);
        // An empty error still enables and shows the error line here, whereas TextInputLayout
        // hides it.
        setErrorEnabled(error != null);
    }

    /** Disabling hides the error and clears it. */
    public void setErrorEnabled(boolean enabled) {
        if (!enabled) {
            errorView.setText(null);
        }
        errorView.setVisibility(enabled ? VISIBLE : GONE);
    }
}
