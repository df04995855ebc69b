package app.screens;

import android.view.View;

import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

/**
 * action 0 clears every field and error; any other value validates the inputs and computes the
 * result.
 */
public final class CalcClickListener implements View.OnClickListener {
    public final int action;
    public final ProfitRateFragment form;

    public CalcClickListener(ProfitRateFragment form, int action) {
        this.action = action;
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        ProfitRateFragment fragment = form;
        switch (action) {
            case 0:
                fragment.buyPriceField.setText(null);
                fragment.sellPriceField.setText(null);
                fragment.quantityField.setText(null);
                fragment.feeField.setText(null);
                fragment.periodField.setText(null);
                fragment.buyInput.setText(null);
                fragment.sellInput.setText(null);
                fragment.quantityEditor.setText(null);
                fragment.buyPriceLayout.setErrorEnabled(false);
                fragment.sellPriceLayout.setErrorEnabled(false);
                fragment.quantityLayout.setErrorEnabled(false);
                fragment.buyInput.requestFocus();
                break;
            default:
                // Commas from ThousandsTextWatcher are stripped before parsing. Fields are checked
                // in the order buy, sell, quantity, and the first empty one gets the error and
                // focus.
                final String priceBuy = fragment.buyInput.getText().toString().trim()
                        .replace(",", "");
                if (priceBuy.isEmpty()) {
                    fragment.buyPriceLayout.setError(fragment.n(R.string.number_required));
                    fragment.buyPriceLayout.setErrorEnabled(true);
                    fragment.buyInput.requestFocus();
                    return;
                }

                final String priceSell = fragment.sellInput.getText().toString().trim()
                        .replace(",", "");
                if (priceSell.isEmpty()) {
                    fragment.sellPriceLayout.setError(fragment.n(R.string.number_required));
                    fragment.sellPriceLayout.setErrorEnabled(true);
                    fragment.sellInput.requestFocus();
                    return;
                }

                final String qty = fragment.quantityEditor.getText().toString().trim()
                        .replace(",", "");
                if (qty.isEmpty()) {
                    fragment.quantityLayout.setError(fragment.n(R.string.number_required));
                    fragment.quantityLayout.setErrorEnabled(true);
                    fragment.quantityEditor.requestFocus();
                    return;
                }

                // Digits beyond the range of long make parseLong throw, and nothing here catches
                // it.
                final long buyPrice = Long.parseLong(priceBuy);
                final long sellPrice = Long.parseLong(priceSell);
                final long quantity = Long.parseLong(qty);
                // These products are not checked for overflow.
                final long buyTotal = buyPrice * quantity;
                final long sellTotal = sellPrice * quantity;

                // Rates are percentages: commission on both sides, tax on the sale only. Example:
                // buy 10,000, sell 11,000, 10 shares, commission 0.015, tax 0.23 gives 15 + 16.5 +
                // 253 = 284.5.
                final double expense = (GlobalContext.commissionRate * buyTotal / 100.) +
                        (GlobalContext.commissionRate * sellTotal / 100.) + (GlobalContext.taxRate * sellTotal / 100.);
                // The cast truncates the expense, so in that example profit is 110,000 - 100,000 -
                // 284 = 9,716.
                final long profit = sellTotal - buyTotal - (long) expense;
                // The output fields do not match their names: buyPriceField gets the profit,
                // sellPriceField the rate, quantityField the rounded expense (285 in the example),
                // and feeField and periodField the buy and sell totals.
                fragment.buyPriceField.setText(GlobalContext.formatNumber(Long.toString(profit)));
                // buyTotal is nonzero when the inputs come through the watcher, which rejects
                // leading zeros. In the example the rate is 9.72%.
                fragment.sellPriceField.setText(String.format("%.2f%%", profit / (double) buyTotal * 100.));
                fragment.quantityField.setText(GlobalContext.formatNumber(Long.toString(Math.round(expense))));
                fragment.feeField.setText(GlobalContext.formatNumber(Long.toString(buyTotal)));
                fragment.periodField.setText(GlobalContext.formatNumber(Long.toString(sellTotal)));
        }
    }
}
