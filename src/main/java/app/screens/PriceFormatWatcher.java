/*
 * Reformats one of the limit-price inputs after each edit, picking the field and its error layout
 * by index: 0 price, 1 quantity, anything else count. Text that begins with a zero or a comma is
 * wiped. Any other non-empty text clears that field's error and is replaced by
 * GlobalContext.formatNumber output, with the cursor then moved to the end. The watcher detaches
 * from its field while it rewrites the text and attaches again afterward.
 */
package app.screens;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.melnoto.stockaddcalculator.common.GlobalContext;

public final class PriceFormatWatcher implements TextWatcher {
    public final int index;
    public final LimitPriceFragment owner;
    /**
     * Holds the text written back by the latest afterTextChanged call; it is overwritten at the
     * start of every call.
     */
    public String lastText;

    public PriceFormatWatcher(LimitPriceFragment owner, int index) {
        this.index = index;
        this.owner = owner;
        this.lastText = "";
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.index) {
            case 0:
                // Detaching first keeps s.replace below from calling afterTextChanged on this same
                // watcher again, which would otherwise recurse.
                owner.priceField.removeTextChangedListener(this);
                lastText = s.toString().trim();
                // A leading zero or comma empties the whole field, so typing a single 0 leaves it
                // blank.
                if (lastText.startsWith("0") || lastText.startsWith(",")) {
                    lastText = "";
                }
                // Only non-empty text clears the error, so a field emptied here keeps any error
                // that calculate showed.
                if (!lastText.isEmpty()) {
                    owner.priceLayout.setErrorEnabled(false);
                    lastText = GlobalContext.formatNumber(lastText);
                }
                s.replace(0, s.length(), lastText);
                // The rewritten text can differ in length from what was typed, so the cursor is
                // moved to the end explicitly.
                Selection.setSelection(s, s.length());
                owner.priceField.addTextChangedListener(this);
                break;
            case 1:
                owner.quantityField.removeTextChangedListener(this);
                lastText = s.toString().trim();
                if (lastText.startsWith("0") || lastText.startsWith(",")) {
                    lastText = "";
                }
                if (!lastText.isEmpty()) {
                    owner.quantityLayout.setErrorEnabled(false);
                    lastText = GlobalContext.formatNumber(lastText);
                }
                s.replace(0, s.length(), lastText);
                Selection.setSelection(s, s.length());
                owner.quantityField.addTextChangedListener(this);
                break;
            // Index 2 and any other value other than 0 or 1 act on the count field and its layout.
            default:
                owner.countField.removeTextChangedListener(this);
                lastText = s.toString().trim();
                if (lastText.startsWith("0") || lastText.startsWith(",")) {
                    lastText = "";
                }
                if (!lastText.isEmpty()) {
                    owner.countLayout.setErrorEnabled(false);
                    lastText = GlobalContext.formatNumber(lastText);
                }
                s.replace(0, s.length(), lastText);
                Selection.setSelection(s, s.length());
                owner.countField.addTextChangedListener(this);
                break;
        }
    }
}
