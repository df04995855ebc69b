/*
 * Drives the profit-rate calculator on ProfitRateFragment, which owns all the views. Action 0
 * clears every input, output and error. Any other action checks the three inputs and fills the
 * five output fields.
 */
package app.screens;

import android.view.View;

import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

public final class CalcClickListener implements View.OnClickListener {
    public final int action;
    public final ProfitRateFragment fragment;

    public CalcClickListener(ProfitRateFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                fragment.profitField.setText(null);
                fragment.profitRateField.setText(null);
                fragment.feeField.setText(null);
                fragment.buyTotalField.setText(null);
                fragment.sellTotalField.setText(null);
                fragment.buyInput.setText(null);
                fragment.sellInput.setText(null);
                fragment.quantityEditor.setText(null);
                // Disabling each layout's error removes any message left by an earlier failed
                // check.
                fragment.buyLayout.setErrorEnabled(false);
                fragment.sellLayout.setErrorEnabled(false);
                fragment.quantityLayout.setErrorEnabled(false);
                fragment.buyInput.requestFocus();
                break;
            default:
                // Commas are stripped because the fields hold formatted text such as "12,500". The
                // fields are checked in the order buy, sell, quantity; the first empty one gets
                // the error and the focus, and the outputs are left untouched.
                final String priceBuy = fragment.buyInput.getText().toString().trim()
                        .replace(",", "");
                if (priceBuy.isEmpty()) {
                    fragment.buyLayout.setError(fragment.getString(R.string.number_required));
                    fragment.buyLayout.setErrorEnabled(true);
                    fragment.buyInput.requestFocus();
                    return;
                }

                final String priceSell = fragment.sellInput.getText().toString().trim()
                        .replace(",", "");
                if (priceSell.isEmpty()) {
                    fragment.sellLayout.setError(fragment.getString(R.string.number_required));
                    fragment.sellLayout.setErrorEnabled(true);
                    fragment.sellInput.requestFocus();
                    return;
                }

                final String qty = fragment.quantityEditor.getText().toString().trim()
                        .replace(",", "");
                if (qty.isEmpty()) {
                    fragment.quantityLayout.setError(fragment.getString(R.string.number_required));
                    fragment.quantityLayout.setErrorEnabled(true);
                    fragment.quantityEditor.requestFocus();
                    return;
                }

                final long buyPrice = Long.parseLong(priceBuy);
                final long sellPrice = Long.parseLong(priceSell);
                final long quantity = Long.parseLong(qty);
                final long buyTotal = buyPrice * quantity;
                final long sellTotal = sellPrice * quantity;

                // Expense is commission on both totals plus tax on the sell total, with the rates
                // given as percentages. For example, buy 10,000, sell 11,000 and quantity 10 give
                // totals of 100,000 and 110,000. A commission rate of 0.1 and a tax rate of 0.2
                // then give 100 + 110 + 220 = 430, so profit is 9,570.
                final double expense = (GlobalContext.commissionRate * buyTotal / 100.) +
                        (GlobalContext.commissionRate * sellTotal / 100.) + (GlobalContext.taxRate * sellTotal / 100.);
                // The cast truncates the expense while the fee field rounds it, so an expense of
                // 430.6 subtracts 430 here yet shows as 431.
                final long profit = sellTotal - buyTotal - (long) expense;
                // The outputs are the profit, the rate, the rounded expense (285 in the example),
                // and the buy and sell totals.
                fragment.profitField.setText(GlobalContext.formatNumber(Long.toString(profit)));
                // Profit over buy total, as a percent with two decimals; the example above gives
                // "9.57%".
                fragment.profitRateField.setText(String.format("%.2f%%", profit / (double) buyTotal * 100.));
                fragment.feeField.setText(GlobalContext.formatNumber(Long.toString(Math.round(expense))));
                fragment.buyTotalField.setText(GlobalContext.formatNumber(Long.toString(buyTotal)));
                fragment.sellTotalField.setText(GlobalContext.formatNumber(Long.toString(sellTotal)));
        }
    }
}
