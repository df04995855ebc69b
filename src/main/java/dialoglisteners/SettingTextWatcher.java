/*
 * Turns off a setting field's error display as soon as its text changes, undoing what
 * SettingClickListener's number check turned on; only the after-change hook acts.
 */
package dialoglisteners;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnoto.stockaddcalculator.dialog.SettingDialog;

/**
 * Clears a setting field's error once it is edited: 0 commission, 1 tax, 2 limit.
 */
public final class SettingTextWatcher implements TextWatcher {
    public final SettingDialog dialog;
    public final int field;

    public SettingTextWatcher(SettingDialog dialog, int field) {
        this.dialog = dialog;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared on every edit, even if the text is still not a number; saving checks again.
        switch (field) {
            case 0:
                dialog.layout_commission.setErrorEnabled(false);
                break;
            case 1:
                dialog.layout_tax.setErrorEnabled(false);
                break;
            // Any field number other than 0 or 1 lands on the limit layout.
            default:
                dialog.layout_limit.setErrorEnabled(false);
                break;
        }
    }
}
