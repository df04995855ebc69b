/*
 * Exercises the profit, average price and limit price screens through typing, the keyboard's done
 * action and button clicks, checking formatted results, error lines, focus and clearing. Each test
 * starts a fresh MainActivity, which opens on the profit screen.
 */
package com.melnoto.stockaddcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;

public class CalculatorTest extends AppDriver {
    @Before
    public void start() {
        startMain();
    }

    EditText field(int id) {
        return main.findViewById(id);
    }

    void click(int id) {
        main.findViewById(id).performClick();
    }

    @Test
    public void profitRateFromBuySellQuantity() {
        type(field(R.id.mBuyPriceEditText), "10000");
        type(field(R.id.mSellPriceEditText), "11000");
        type(field(R.id.mProfitQuantityEditText), "10");
        // The field shows the typed number with thousands separators.
        assertEquals("10,000", text(R.id.mBuyPriceEditText));
        field(R.id.mProfitQuantityEditText).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The figures fit commission 0.015% on each side and 0.23% tax on the sell total: 15 +
        // 16.5 + 253 = 284.5 fee, shown as 285; profit 10,000 - 284.5 = 9,715.5, shown as 9,716;
        // rate 9,715.5 / 100,000 = 9.72%.
        assertEquals("9,716", text(R.id.mProfitEditText));
        assertEquals("9.72%", text(R.id.mProfitRateEditText));
        assertEquals("285", text(R.id.mFeeEditText));
        assertEquals("100,000", text(R.id.mBuyTotalEditText));
        assertEquals("110,000", text(R.id.mSellTotalEditText));

        click(R.id.mProfitClearButton);
        assertEquals("", text(R.id.mProfitEditText) + text(R.id.mBuyPriceEditText) + text(R.id.mSellTotalEditText));
    }

    @Test
    public void emptyFieldGetsErrorUntilTypedAndClear() {
        type(field(R.id.mBuyPriceEditText), "5000");
        // With only buy price filled, the first empty field, sell price, gets the error and focus,
        // and no result is written.
        click(R.id.mCalcButton);
        TextInputLayout sell = main.findViewById(R.id.mSellPriceTextInput);
        assertEquals("숫자를 입력해 주세요.", errorOf(sell));
        assertTrue(field(R.id.mSellPriceEditText).isFocused());
        assertEquals("", text(R.id.mProfitEditText));
        type(field(R.id.mSellPriceEditText), "0");
        // A lone 0 is cleared from this field, and its error stays.
        assertEquals("", text(R.id.mSellPriceEditText));
        assertEquals("숫자를 입력해 주세요.", errorOf(sell));
        type(field(R.id.mSellPriceEditText), "1234567");
        assertEquals("1,234,567", text(R.id.mSellPriceEditText));
        assertNull(errorOf(sell));

        // After clearing, the quantity field shows no error and buy price has focus.
        click(R.id.mCalcButton);
        click(R.id.mProfitClearButton);
        assertNull(errorOf(main.findViewById(R.id.mProfitQuantityTextInput)));
        assertTrue(field(R.id.mBuyPriceEditText).isFocused());
    }

    @Test
    public void averagePriceOfTwoBuys() {
        navigate("평단가 계산");
        assertEquals("평단가 계산", title());
        type(field(R.id.fpp), "1000");
        type(field(R.id.fnq), "3");
        // Done on the last field, with the second price still empty, puts the error on that
        // price's layout.
        field(R.id.fnq_2).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("숫자를 입력해 주세요.", errorOf(main.findViewById(R.id.fppl_2)));
        type(field(R.id.fpp_2), "00");
        // Here the leading zero of 00 is dropped and a single 0 is kept.
        assertEquals("0", text(R.id.fpp_2));
        type(field(R.id.fpp_2), "1300");
        type(field(R.id.fnq_2), "1");
        field(R.id.fnq_2).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // (1,000 × 3 + 1,300 × 1) / 4 = 4,300 / 4 = 1,075.
        assertEquals("1,075", text(R.id.re));

        click(R.id.bt_4);
        assertEquals("", text(R.id.re) + text(R.id.fpp) + text(R.id.fnq_2));
    }

    @Test
    public void limitPriceUpDownAndClear() {
        navigate("상한가 계산");
        assertEquals("상한가 계산", title());
        type(field(R.id.mPriceEditText), "10000");
        click(R.id.mIncreaseButton);
        // With quantity and count empty, the error sits on the quantity layout.
        assertEquals("항목을 모두 입력해 주세요.", errorOf(main.findViewById(R.id.mQuantityTextInput)));
        type(field(R.id.mQuantityEditText), "1");
        type(field(R.id.mCountEditText), "2");
        click(R.id.mIncreaseButton);
        // Each of the 2 steps multiplies by 1.3: 10,000, 13,000, 16,900; the total 10,000 is price
        // times quantity 1.
        assertEquals("16,900", text(R.id.mResultPriceEditText));
        assertEquals("10,000", text(R.id.mResultTotalEditText));
        click(R.id.mDecreaseButton);
        // Each step down multiplies by 0.7: 7,000, then 4,900.
        assertEquals("4,900", text(R.id.mResultPriceEditText));

        click(R.id.mClearButton);
        assertEquals("", text(R.id.mResultPriceEditText) + text(R.id.mPriceEditText) + text(R.id.mCountEditText));
    }
}
