/*
 * Builds a screen that takes a price, a quantity and a step count, and shows price times quantity
 * as a total alongside that total compounded up or down by a percentage for the given number of
 * steps. onCreateView inflates the layout, stores every input, error layout and button in public
 * fields, and attaches the text watchers and click listeners that later read and write those same
 * fields. Each listener receives this fragment plus an index that selects its field or action, so
 * onCreateView must run before any of them or calculate is used. calculate checks the three inputs
 * in order, stops at the first empty one, and otherwise fills both result fields.
 */
package app.screens;

import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

import listeners.EditorActionListener;

public class LimitPriceFragment extends Fragment {
    public MainActivity activity;
    public TextInputLayout priceLayout;
    public TextInputLayout quantityLayout;
    public TextInputLayout countLayout;
    public TextInputEditText priceField;
    public TextInputEditText quantityField;
    public TextInputEditText countField;
    public TextInputEditText resultPriceField;
    public TextInputEditText resultTotalField;
    public Button decreaseButton;
    public Button increaseButton;
    public Button clearButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The result of getActivity() must be a MainActivity, or this cast throws ClassCastException.
        this.activity = (MainActivity) this.getActivity();
        this.activity.setAdViewVisible(true);
        this.activity.setButtonVisible(false);
        this.activity.setToolbarVisible(true);

        View view = inflater.inflate(R.layout.fragment_limit_price, container, false);
        this.resultPriceField = view.findViewById(R.id.mResultPriceEditText);
        this.resultTotalField = view.findViewById(R.id.mResultTotalEditText);
        this.priceLayout = view.findViewById(R.id.mPriceTextInput);
        this.quantityLayout = view.findViewById(R.id.mQuantityTextInput);
        this.countLayout = view.findViewById(R.id.mCountTextInput);
        this.priceField = view.findViewById(R.id.mPriceEditText);
        this.quantityField = view.findViewById(R.id.mQuantityEditText);
        this.countField = view.findViewById(R.id.mCountEditText);
        this.decreaseButton = view.findViewById(R.id.mDecreaseButton);
        this.increaseButton = view.findViewById(R.id.mIncreaseButton);
        this.clearButton = view.findViewById(R.id.mClearButton);

        // Portrait Only
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keep the layout unchanged when the keyboard opens
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Watcher index 0, 1 and 2 must match price, quantity and count, because each watcher
        // removes and re-adds itself on the field its index selects, not on the field it was added
        // to.
        this.priceField.addTextChangedListener(new PriceFormatWatcher(this, 0));
        this.quantityField.addTextChangedListener(new PriceFormatWatcher(this, 1));
        this.countField.addTextChangedListener(new PriceFormatWatcher(this, 2));
        this.countField.setOnEditorActionListener(new EditorActionListener(3, this));

        // The decrease button uses index 1, so it calls calculate with isIncrease false, and the
        // increase button uses 2, so it calls calculate with true; the clear button's 0 resets the
        // screen.
        this.decreaseButton.setOnClickListener(new ButtonClickListener(this, 1));
        this.increaseButton.setOnClickListener(new ButtonClickListener(this, 2));
        this.clearButton.setOnClickListener(new ButtonClickListener(this, 0));

        return view;
    }

    @Override
    public final void onResume() {
        // The title is set again on every resume, because the action bar belongs to the activity
        // and the profit-rate screen sets its own title on it too.
        this.activity.getSupportActionBar().setTitle("\uc0c1\ud55c\uac00 \uacc4\uc0b0");
    }

    /**
     * Reads the live field text on each call, so it sees whatever the format watchers last wrote.
     * An empty field after trimming shows the shared error message on its layout, takes focus and
     * ends the method without touching the results.
     */
    public static void calculate(LimitPriceFragment owner, boolean isIncrease) {
        // Removes commas so Long.parseLong can read a grouped entry such as 12,000 as 12000.
        String priceTrimmed = owner.priceField.getText().toString().trim().replace(",", "");
        if (priceTrimmed.isEmpty()) {
            owner.priceLayout.setError(owner.getString(R.string.notification_fill_out_items_completely));
            owner.priceLayout.setErrorEnabled(true);
            owner.priceField.requestFocus();
            return;
        }

        String quantityTrimmed = owner.quantityField.getText().toString().trim().replace(",", "");
        if (quantityTrimmed.isEmpty()) {
            owner.quantityLayout.setError(owner.getString(R.string.notification_fill_out_items_completely));
            owner.quantityLayout.setErrorEnabled(true);
            owner.quantityField.requestFocus();
            return;
        }

        String countTrimmed = owner.countField.getText().toString().trim();
        if (countTrimmed.isEmpty()) {
            owner.countLayout.setError(owner.getString(R.string.notification_fill_out_items_completely));
            owner.countLayout.setErrorEnabled(true);
            owner.countField.requestFocus();
            return;
        }

        long price = Long.parseLong(priceTrimmed);
        long quantity = Long.parseLong(quantityTrimmed);
        long count = Long.parseLong(countTrimmed);
        // purchaseLimit is read as a whole-number percentage, so a value of 30 gives a rate of
        // 0.3.
        double rate = GlobalContext.purchaseLimit.intValue() / 100.0;
        // Compounding starts from price times quantity rather than from the unit price, and this
        // unrounded product is also shown as the total.
        long total = price * quantity;
        double resultPrice = total;

        // Apply the rate once per counted step, compounding on the running value
        for (int i = 0; i < count; i++) {
            // Example: total 10000, rate 0.3, count 2 gives 13000 then 16900 when increasing and
            // 7000 then 4900 when decreasing; a count of zero or less skips the loop, leaving the
            // total unchanged.
            double delta = resultPrice * rate;
            if (isIncrease) {
                resultPrice = resultPrice + delta;
            } else {
                resultPrice = resultPrice - delta;
            }
        }

        // Math.round brings the compounded double to the nearest whole number before it is
        // formatted, so 4900.4 becomes 4900.
        owner.resultPriceField.setText(GlobalContext.formatNumber(Long.toString(Math.round(resultPrice))));
        owner.resultTotalField.setText(GlobalContext.formatNumber(Long.toString(total)));
    }
}
