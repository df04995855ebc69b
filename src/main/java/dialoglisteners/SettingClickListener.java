package dialoglisteners;

import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;
import com.melnoto.stockaddcalculator.dialog.SettingDialog;

/**
 * Action 0 puts the default commission, tax and limit in the fields. Action 1 saves the three
 * values as strings under the keys GlobalContext.onCreate reads, sets GlobalContext's fields and
 * closes the dialog; a field that holds no number gets its error and focus, and nothing is saved.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingDialog dialog;
    public final int action;

    public SettingClickListener(SettingDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        SettingDialog d = dialog;
        if (action == 0) {
            d.input_commission.setText("0.015");
            d.input_tax.setText("0.23");
            d.input_limit.setText("30");
            return;
        }
        Double commission = number(d.layout_commission, d.input_commission);
        Double tax = commission == null ? null : number(d.layout_tax, d.input_tax);
        Double limit = tax == null ? null : number(d.layout_limit, d.input_limit);
        if (limit == null) {
            return;
        }
        GlobalContext.commissionRate = commission;
        GlobalContext.taxRate = tax;
        GlobalContext.purchaseLimit = limit.intValue();
        PreferenceManager.getDefaultSharedPreferences(GlobalContext.context).edit()
                .putString("setting_commission", commission.toString())
                .putString("setting_tax_0.23", tax.toString())
                .putString("setting_limit", GlobalContext.purchaseLimit.toString())
                .apply();
        d.finish();
    }

    /**
     * The field's number, or null after putting the error on its layout.
     */
    private Double number(TextInputLayout layout, TextInputEditText input) {
        try {
            return Double.valueOf(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            layout.setError(dialog.getString(R.string.number_required));
            layout.setErrorEnabled(true);
            input.requestFocus();
            return null;
        }
    }
}
