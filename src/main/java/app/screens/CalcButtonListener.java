/*
 * Handles the reset and calculate buttons of the average-price screen, and action picks which one.
 * Reset empties all five fields, clears every error and focuses the first price. Calculate checks
 * the four inputs in order and stops at the first empty one, marking its layout and focusing it.
 * When all four are filled, it removes the commas, parses each value as a long and writes the
 * weighted average price, passed through GlobalContext.formatNumber, into the result field.
 */
package app.screens;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

public final class CalcButtonListener implements View.OnClickListener {
    public final int action;
    public final AveragePriceFragment fragment;

    public CalcButtonListener(AveragePriceFragment fragment, int act) {
        action = act;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch(action) {
            case 0: {
                // Clearing the fields also runs each field's AmountTextWatcher, which writes back
                // the same empty text.
                fragment.resultInput.setText(null);
                fragment.firstPriceInput.setText(null);
                fragment.firstQuantityInput.setText(null);
                fragment.secondPriceInput.setText(null);
                fragment.secondQuantityInput.setText(null);
                fragment.firstPriceLayout.setErrorEnabled(false);
                fragment.firstQuantityLayout.setErrorEnabled(false);
                fragment.secondPriceLayout.setErrorEnabled(false);
                fragment.secondQuantityLayout.setErrorEnabled(false);
                fragment.firstPriceInput.requestFocus();
                break;
            }
            default: {
                TextInputEditText focusInput;
                String firstPrice, firstQuantity, secondPrice, secondQuantity;
                // The stored text may contain commas, so they are removed before the emptiness
                // check and before parsing.
                firstPrice = fragment.firstPriceInput.getText().toString().trim().replace(",", "");
                // Only the first empty field gets an error and focus, even if several are empty;
                // the user fixes them one at a time.
                if (firstPrice.isEmpty()) {
                    fragment.firstPriceLayout.setError(fragment.getString(R.string.mg_232));
                    fragment.firstPriceLayout.setErrorEnabled(true);
                    focusInput = fragment.firstPriceInput;
                    focusInput.requestFocus();
                } else {
                    firstQuantity = fragment.firstQuantityInput.getText().toString().trim().replace(",", "");
                    if (firstQuantity.isEmpty()) {
                        fragment.firstQuantityLayout.setError(fragment.getString(R.string.mg_232));
                        fragment.firstQuantityLayout.setErrorEnabled(true);
                        focusInput = fragment.firstQuantityInput;
                        focusInput.requestFocus();
                    } else {
                        secondPrice = fragment.secondPriceInput.getText().toString().trim().replace(",", "");
                        if (secondPrice.isEmpty()) {
                            fragment.secondPriceLayout.setError(fragment.getString(R.string.mg_232));
                            fragment.secondPriceLayout.setErrorEnabled(true);
                            focusInput = fragment.secondPriceInput;
                            focusInput.requestFocus();
                        } else {
                            secondQuantity = fragment.secondQuantityInput.getText().toString().trim().replace(",", "");
                            if (secondQuantity.isEmpty()) {
                                fragment.secondQuantityLayout.setError(fragment.getString(R.string.mg_232));
                                fragment.secondQuantityLayout.setErrorEnabled(true);
                                focusInput = fragment.secondQuantityInput;
                                focusInput.requestFocus();
                            } else {
                                // Calculate average price
                                final long lFirstPrice, lFirstQuantity, lSecondPrice, lSecondQuantity;
                                long result;
                                lFirstPrice = Long.parseLong(firstPrice);
                                lFirstQuantity = Long.parseLong(firstQuantity);
                                lSecondPrice = Long.parseLong(secondPrice);
                                lSecondQuantity = Long.parseLong(secondQuantity);
                                // The weighted average uses integer division, so it is rounded
                                // down. For example, 10000 × 3 + 8000 × 1 = 38000, and 38000 / 4
                                // gives 9500. For 1000 × 1 + 1001 × 1 = 2001, 2001 / 2 gives 1000.
                                result = (lFirstPrice * lFirstQuantity + lSecondPrice * lSecondQuantity) / (lFirstQuantity + lSecondQuantity);
                                fragment.resultInput.setText(GlobalContext.formatNumber(Long.toString(result)));
                                // Returning here skips the break, but the effect is the same
                                // because nothing follows the switch.
                                return;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
