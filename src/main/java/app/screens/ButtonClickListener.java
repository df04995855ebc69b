/*
 * Handles clicks from the limit-price screen's buttons, choosing the action by the index given at
 * construction: 0 empties every input and result, hides all three error states and puts focus back
 * on the price field; 1 runs the calculation downward; any other index runs it upward.
 */
package app.screens;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final LimitPriceFragment owner;

    public ButtonClickListener(LimitPriceFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                owner.resultPriceField.setText(null);
                owner.resultTotalField.setText(null);
                owner.priceField.setText(null);
                owner.quantityField.setText(null);
                owner.countField.setText(null);
                owner.priceLayout.setErrorEnabled(false);
                owner.quantityLayout.setErrorEnabled(false);
                owner.countLayout.setErrorEnabled(false);
                owner.priceField.requestFocus();
                break;
            case 1:
                LimitPriceFragment.calculate(owner, false);
                break;
            // Any index other than 0 or 1 ends up here, so the increase button's index 2 selects
            // the upward calculation.
            default:
                LimitPriceFragment.calculate(owner, true);
                break;
        }
    }
}
