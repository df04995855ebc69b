/*
 * Checks MainActivity's drawer, its settings dialog and its back-key handling. The drawer test
 * visits every screen by title, then checks that the web screens hide the toolbar and use their
 * own menu and close buttons. The settings tests open SettingDialog from the options menu, edit
 * its fields, and check what reaches default preferences and GlobalContext. The back test shows
 * that back first closes an open drawer, then asks through an exit dialog; the negative button
 * keeps the activity, and the positive button finishes it.
 */
package com.melnoto.stockaddcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melnoto.stockaddcalculator.common.GlobalContext;
import com.melnoto.stockaddcalculator.dialog.SettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NavigationTest extends AppDriver {
    @Before
    public void start() {
        startMain();
    }

    View drawer() {
        // Returns the start-side drawer view so that isDrawerOpen can check it.
        return main.drawerLayout.findDrawerWithGravity(GravityCompat.START);
    }

    @Test
    public void drawerReachesEveryScreen() {
        // The list ends on the screen the app starts on, so the steps after the loop begin from
        // there.
        String[] titles = {"평단가 계산", "상한가 계산", "오늘의 운세", "정보", "다음 증권", "네이버 증권", "수익률 계산"};
        for (String title : titles) {
            navigate(title);
            assertEquals(title, title());
            assertFalse(DrawerLayout.isDrawerOpen(drawer()));
        }
        navigate("다음 증권");
        assertFalse(main.toolbar.isShown());
        // With the toolbar hidden, the web screen's menu button is what opens the drawer here.
        main.menuButton.performClick();
        assertTrue(DrawerLayout.isDrawerOpen(drawer()));
        navigate("네이버 증권");
        // Closing the web page returns to the profit screen, with the toolbar back and the menu
        // button hidden again.
        main.findViewById(R.id.webViewClose).performClick();
        assertEquals("수익률 계산", title());
        assertTrue(main.toolbar.isShown());
        assertFalse(main.menuButton.isShown());
    }

    SettingDialog openSettings() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // The menu item starts SettingDialog as an activity, and building it from that intent runs
        // its normal lifecycle setup.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingDialog.class, intent).setup().get();
    }

    @Test
    public void settingsResetAndSave() {
        SettingDialog dialog = openSettings();
        assertEquals("0.015", dialog.input_commission.getText().toString());
        type(dialog.input_commission, "0.1");
        type(dialog.input_limit, "15");
        // Pressing done on the limit field saves and closes the dialog without a click on the save
        // button.
        dialog.input_limit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(dialog.isFinishing());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals("0.1", prefs.getString("setting_commission", null));
        assertEquals("15", prefs.getString("setting_limit", null));
        // Saved strings are also applied to GlobalContext: "15" becomes a purchaseLimit of 15, and
        // "0.1" a commissionRate of 0.1.
        assertEquals(15, GlobalContext.purchaseLimit.intValue());
        assertEquals(0.1, GlobalContext.commissionRate, 0);

        dialog = openSettings();
        assertEquals("15", dialog.input_limit.getText().toString());
        // Reset puts the defaults 0.015, 0.23 and 30 back into the fields; only the fields are
        // checked, not the preferences.
        dialog.findViewById(R.id.button_setting_reset).performClick();
        assertEquals("0.015 0.23 30", dialog.input_commission.getText() + " " + dialog.input_tax.getText()
                + " " + dialog.input_limit.getText());
    }

    @Test
    public void settingsEmptyFieldSavesNothing() {
        SettingDialog dialog = openSettings();
        type(dialog.input_tax, "");
        dialog.btn_save.performClick();
        // An empty field sets an error on its layout, keeps the dialog open and stores nothing.
        assertEquals("숫자를 입력해 주세요.", errorOf(dialog.layout_tax));
        assertFalse(dialog.isFinishing());
        assertNull(PreferenceManager.getDefaultSharedPreferences(main).getString("setting_tax_0.23", null));
        type(dialog.input_tax, "0.2");
        // Typing a number again clears that error.
        assertNull(errorOf(dialog.layout_tax));
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        main.drawerLayout.openDrawer(GravityCompat.START);
        main.onBackPressed();
        assertFalse(DrawerLayout.isDrawerOpen(drawer()));
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("프로그램 종료", shadowOf(dialog).getTitle().toString());
        assertEquals("종료 하시겠습니까?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the dismissal run before the dialog and activity state are checked.
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(main.isFinishing());
    }
}
