/*
 * Builds the average-price calculator screen: two price and quantity pairs, a result field, and
 * reset and calculate buttons. Creating the view finds every field and layout and stores them in
 * public fields. The watchers and listeners read and write those fields directly. The watcher
 * indexes 0 to 3 and the button modes 0 and 1 must match the cases that AmountTextWatcher and
 * CalcButtonListener handle.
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

public class AveragePriceFragment extends Fragment {

    public MainActivity activity;
    public TextInputEditText resultInput;
    public TextInputEditText firstPriceInput;
    public TextInputEditText firstQuantityInput;
    public TextInputEditText secondPriceInput;
    public TextInputEditText secondQuantityInput;
    public TextInputLayout firstPriceLayout;
    public TextInputLayout firstQuantityLayout;
    public TextInputLayout secondPriceLayout;
    public TextInputLayout secondQuantityLayout;
    public Button resetButton;
    public Button calculateButton;

    @Override
    public final void onResume() {
        // The toolbar title is set again on every resume, so returning to this screen restores it
        // after another screen has changed it.
        activity.getSupportActionBar().setTitle("평단가 계산");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The activity must be stored before any listener is created, because the listeners reach
        // the activity and the views through this fragment.
        activity = (MainActivity) getActivity();
        activity.setAdViewVisible(true);
        activity.setButtonVisible(false);
        activity.setToolbarVisible(true);
        final View rootView = inflater.inflate(R.layout.fragment_average_price, container, false);
        resultInput = rootView.findViewById(R.id.re);
        firstPriceLayout = rootView.findViewById(R.id.fppl);
        firstQuantityLayout = rootView.findViewById(R.id.fnql);
        secondPriceLayout = rootView.findViewById(R.id.fppl_2);
        secondQuantityLayout = rootView.findViewById(R.id.fnql_2);
        firstPriceInput = rootView.findViewById(R.id.fpp);
        firstQuantityInput = rootView.findViewById(R.id.fnq);
        secondPriceInput = rootView.findViewById(R.id.fpp_2);
        secondQuantityInput = rootView.findViewById(R.id.fnq_2);
        resetButton = rootView.findViewById(R.id.bt_4);
        calculateButton = rootView.findViewById(R.id.bt);

        // The screen is held in portrait, and the window is not resized or panned when the soft
        // keyboard opens.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Listeners
        firstPriceInput.addTextChangedListener(new AmountTextWatcher(this, 0));
        firstQuantityInput.addTextChangedListener(new AmountTextWatcher(this, 1));
        secondPriceInput.addTextChangedListener(new AmountTextWatcher(this, 2));
        secondQuantityInput.addTextChangedListener(new AmountTextWatcher(this, 3));
        // Only the last quantity field reacts to the keyboard's editor action.
        secondQuantityInput.setOnEditorActionListener(new EditorActionListener(1, this));
        // Mode 0 is reset and mode 1 is calculate.
        resetButton.setOnClickListener(new CalcButtonListener(this, 0));
        calculateButton.setOnClickListener(new CalcButtonListener(this, 1));

        return rootView;
    }

}
