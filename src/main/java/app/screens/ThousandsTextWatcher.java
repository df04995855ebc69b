/*
 * Reformats one of ProfitRateFragment's three number fields after each edit, chosen by mode: 0 is
 * buy price, 1 is sell price, and anything else is quantity. Text that starts with 0 or a comma is
 * wiped. Non-empty text clears the field's error and goes through GlobalContext.formatNumber, and
 * the result replaces the field's content with the cursor at the end.
 */
package app.screens;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.melnoto.stockaddcalculator.common.GlobalContext;

public final class ThousandsTextWatcher implements TextWatcher {
    public final int mode;
    public final ProfitRateFragment fragment;
    /**
     * Holds the text written on the last edit; it is empty until then.
     */
    public String text;

    public ThousandsTextWatcher(ProfitRateFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        text = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                // The watcher detaches before replacing the content, because editable.replace
                // would otherwise call afterTextChanged again on the same field and recurse. It
                // reattaches at the end of the case.
                fragment.buyInput.removeTextChangedListener(this);
                text = editable.toString().trim();
                // Wiping text with a leading 0 keeps inputs such as "0" or "05" out, so a
                // non-empty field never starts with zero. A leading comma is dropped the same way.
                if (text.startsWith("0") || text.startsWith(",")) text = "";
                if (!text.isEmpty()) {
                    fragment.buyLayout.setErrorEnabled(false);
                    text = GlobalContext.formatNumber(text);
                }
                editable.replace(0, editable.length(), text);
                Selection.setSelection(editable, editable.length());
                fragment.buyInput.addTextChangedListener(this);
                break;
            case 1:
                fragment.sellInput.removeTextChangedListener(this);
                text = editable.toString().trim();
                if (text.startsWith("0") || text.startsWith(",")) text = "";
                if (!text.isEmpty()) {
                    fragment.sellLayout.setErrorEnabled(false);
                    text = GlobalContext.formatNumber(text);
                }
                editable.replace(0, editable.length(), text);
                Selection.setSelection(editable, editable.length());
                fragment.sellInput.addTextChangedListener(this);
                break;
            default:
                fragment.quantityEditor.removeTextChangedListener(this);
                text = editable.toString().trim();
                if (text.startsWith("0") || text.startsWith(",")) text = "";
                if (!text.isEmpty()) {
                    fragment.quantityLayout.setErrorEnabled(false);
                    text = GlobalContext.formatNumber(text);
                }
                editable.replace(0, editable.length(), text);
                Selection.setSelection(editable, editable.length());
                fragment.quantityEditor.addTextChangedListener(this);
        }
    }
}
