/*
 * Sets up a screen with buy price, sell price and quantity inputs, and with output fields for
 * profit rate, profit, buy total, sell total and fee. onCreateView inflates the layout and stores
 * each view in a public field. It then hands this fragment, together with an index, to each text
 * watcher, the editor-action listener and both button listeners, so those objects reach the views
 * through these fields. No arithmetic happens in this class; it only prepares the screen, fixes
 * portrait orientation and keeps the layout still when the keyboard opens. onResume sets the
 * screen's title on the activity's shared action bar each time the screen returns.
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

import listeners.EditorActionListener;

public class ProfitRateFragment extends Fragment {
    public MainActivity activity;
    public TextInputEditText profitRateField;
    public TextInputEditText profitField;
    public TextInputEditText buyTotalField;
    public TextInputEditText sellTotalField;
    public TextInputEditText feeField;
    public TextInputLayout buyLayout;
    public TextInputLayout sellLayout;
    public TextInputLayout quantityLayout;
    public TextInputEditText buyInput;
    public TextInputEditText sellInput;
    public TextInputEditText quantityEditor;
    public Button clearButton;
    public Button calcButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The result of getActivity() must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity();
        activity.setAdViewVisible(true);
        activity.setButtonVisible(false);
        activity.setToolbarVisible(true);

        View view = inflater.inflate(R.layout.fragment_profit_rate, container, false);
        profitRateField = view.findViewById(R.id.mProfitRateEditText);
        profitField = view.findViewById(R.id.mProfitEditText);
        buyTotalField = view.findViewById(R.id.mBuyTotalEditText);
        sellTotalField = view.findViewById(R.id.mSellTotalEditText);
        feeField = view.findViewById(R.id.mFeeEditText);
        buyLayout = view.findViewById(R.id.mBuyPriceTextInput);
        sellLayout = view.findViewById(R.id.mSellPriceTextInput);
        quantityLayout = view.findViewById(R.id.mProfitQuantityTextInput);
        buyInput = view.findViewById(R.id.mBuyPriceEditText);
        sellInput = view.findViewById(R.id.mSellPriceEditText);
        quantityEditor = view.findViewById(R.id.mProfitQuantityEditText);
        clearButton = view.findViewById(R.id.mProfitClearButton);
        calcButton = view.findViewById(R.id.mCalcButton);

        // Portrait Only
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keep the layout unchanged when the keyboard opens
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Each watcher receives this fragment and an index from 0 to 2 in the order buy, sell,
        // quantity; this wiring runs only after every findViewById above has assigned the fields.
        buyInput.addTextChangedListener(new ThousandsTextWatcher(this, 0));
        sellInput.addTextChangedListener(new ThousandsTextWatcher(this, 1));
        quantityEditor.addTextChangedListener(new ThousandsTextWatcher(this, 2));

        // The same EditorActionListener type serves the limit-price screen with index 3 and that
        // fragment; here it gets index 2 and this fragment.
        quantityEditor.setOnEditorActionListener(new EditorActionListener(2, this));

        // Index 0 goes to the clear button and index 1 to the calculate button.
        clearButton.setOnClickListener(new CalcClickListener(this, 0));
        calcButton.setOnClickListener(new CalcClickListener(this, 1));

        return view;
    }

    @Override
    public final void onResume() {
        // The title is set again on each resume because the limit-price screen also sets its own
        // title on this action bar.
        activity.getSupportActionBar().setTitle("\uc218\uc775\ub960 \uacc4\uc0b0");
    }
}
