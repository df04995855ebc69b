/*
 * Cleans up what is typed into the four numeric fields of the average-price screen, one watcher
 * per field. The fragment gives each watcher an index that picks its field and matching layout.
 * After every edit the watcher detaches itself from its field, rewrites the text, moves the cursor
 * to the end and attaches itself again. This keeps its own rewrite from calling it a second time.
 * The two quantity fields and the first price field reject a leading zero, while the second price
 * field accepts a single zero.
 */
package app.screens;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.melnoto.stockaddcalculator.common.GlobalContext;

public final class AmountTextWatcher implements TextWatcher {
    /**
     * Index 0 is the first price, 1 the first quantity and 2 the second price; any other value is
     * the second quantity.
     */
    public final int watcherIndex;
    public String lastText;

    public final AveragePriceFragment fragment;

    public AmountTextWatcher(AveragePriceFragment fragment, int index) {
        this.watcherIndex = index;
        this.fragment = fragment;
        lastText = "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (watcherIndex) {
            case 0: {
                // Detaching first matters because s.replace below would otherwise call
                // afterTextChanged again on this watcher and start a loop.
                fragment.firstPriceInput.removeTextChangedListener(this);
                lastText = s.toString().trim();
                // A zero or comma at the start clears the field, so typing "0" leaves it empty and
                // a quantity that is not empty never begins with 0.
                if (lastText.startsWith("0") || lastText.startsWith(","))
                    lastText = "";
                if (!lastText.isEmpty()) {
                    fragment.firstPriceLayout.setErrorEnabled(false);
                    // Any error shown on the layout is cleared as soon as the field holds text
                    // again.
                    lastText = GlobalContext.formatNumber(lastText);
                }
                s.replace(0, s.length(), lastText);
                // Replacing the whole text would leave the cursor somewhere else, so it is placed
                // back at the end for the next digit.
                Selection.setSelection(s, s.length());
                fragment.firstPriceInput.addTextChangedListener(this);
                break;
            }
            case 1: {
                fragment.firstQuantityInput.removeTextChangedListener(this);
                lastText = s.toString().trim();
                if (lastText.startsWith("0") || lastText.startsWith(","))
                    lastText = "";
                if (!lastText.isEmpty()) {
                    fragment.firstQuantityLayout.setErrorEnabled(false);
                    lastText = GlobalContext.formatNumber(lastText);
                }
                s.replace(0, s.length(), lastText);
                Selection.setSelection(s, s.length());
                fragment.firstQuantityInput.addTextChangedListener(this);
                break;
            }
            case 2: {
                fragment.secondPriceInput.removeTextChangedListener(this);
                lastText = s.toString().trim();
                // Unlike the other fields, a lone "0" is kept here, so the second price may be
                // zero; typing another zero after it turns "00" back into "0".
                if (lastText.startsWith("00"))
                    lastText = "0";
                if (lastText.startsWith(","))
                    lastText = "";
                if (!lastText.isEmpty()) {
                    fragment.secondPriceLayout.setErrorEnabled(false);
                    lastText = GlobalContext.formatNumber(lastText);
                }
                s.replace(0, s.length(), lastText);
                Selection.setSelection(s, s.length());
                fragment.secondPriceInput.addTextChangedListener(this);
                break;
            }
            default: {
                fragment.secondQuantityInput.removeTextChangedListener(this);
                lastText = s.toString().trim();
                if (lastText.startsWith("0") || lastText.startsWith(","))
                    lastText = "";
                if (!lastText.isEmpty()) {
                    fragment.secondQuantityLayout.setErrorEnabled(false);
                    lastText = GlobalContext.formatNumber(lastText);
                }
                s.replace(0, s.length(), lastText);
                Selection.setSelection(s, s.length());
                fragment.secondQuantityInput.addTextChangedListener(this);
                break;
            }

        }
    }
}
