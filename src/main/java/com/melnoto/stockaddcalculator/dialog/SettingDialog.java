/*
 * Settings screen, shown without a title and not closed by a tap outside it, for editing the
 * commission rate, tax rate and purchase limit kept in GlobalContext. The three fields start from
 * the current static values. The reset and save buttons, each text field and the limit field's
 * editor action all get listener objects that receive this activity and an index telling which
 * view they belong to.
 */
package com.melnoto.stockaddcalculator.dialog;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

import compat.CompatActivity;

import listeners.EditorActionListener;

import dialoglisteners.SettingClickListener;
import dialoglisteners.SettingTextWatcher;

public class SettingDialog extends CompatActivity {

    public TextInputLayout layout_commission, layout_tax, layout_limit;
    public TextInputEditText input_commission, input_tax, input_limit;
    public Button btn_save;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /**
         * 다이얼로그 레이아웃 설정
         */
        setContentView(R.layout.view_setting);

        /** 바깥 레이어 클릭시 다이얼로그 DISMISS 비활성화 설정 */
        setFinishOnTouchOutside(false);

        layout_commission = findViewById(R.id.tlayout_setting_commission);
        layout_tax = findViewById(R.id.tlayout_setting_tax);
        layout_limit = findViewById(R.id.tlayout_setting_limit);
        input_commission = findViewById(R.id.input_setting_commission);
        input_tax = findViewById(R.id.input_setting_tax);
        input_limit = findViewById(R.id.input_setting_limit);
        ((Button) findViewById(R.id.button_setting_reset)).setOnClickListener(new SettingClickListener(this, 0));
        btn_save = findViewById(R.id.button_setting_save);
        btn_save.setOnClickListener(new SettingClickListener(this, 1));


        // The watchers are attached before the setText calls below, so they also run for the
        // initial values.
        input_commission.addTextChangedListener(new SettingTextWatcher(this, 0));
        input_tax.addTextChangedListener(new SettingTextWatcher(this, 1));
        input_limit.addTextChangedListener(new SettingTextWatcher(this, 2));
        input_limit.setOnEditorActionListener(new EditorActionListener(0, this));

        // Init control
        input_commission.setText(GlobalContext.commissionRate.toString());
        input_tax.setText(GlobalContext.taxRate.toString());
        input_limit.setText(GlobalContext.purchaseLimit.toString());
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The cursor is moved to the end of the commission text each time the screen starts,
        // including when it returns to the foreground.
        input_commission.setSelection(input_commission.length());
    }
}
