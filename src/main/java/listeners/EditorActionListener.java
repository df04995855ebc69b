package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.screens.AveragePriceFragment;
import app.screens.ProfitRateFragment;

import com.melnoto.stockaddcalculator.common.GlobalContext;
import com.melnoto.stockaddcalculator.dialog.SettingDialog;

/**
 * The keyboard's done action on a screen's last field hides the keyboard and presses the screen's
 * confirm button: mode 0 SettingDialog save, 1 average calculate, 2 profit calculate. Mode 3, the
 * limit price screen, has two directions to choose from, so it only hides the keyboard.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final Object owner;

    public EditorActionListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        GlobalContext.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (mode) {
            case 0:
                ((SettingDialog) owner).btn_save.performClick();
                break;
            case 1:
                ((AveragePriceFragment) owner).calculateButton.performClick();
                break;
            case 2:
                ((ProfitRateFragment) owner).calcButton.performClick();
                break;
            default:
                break;
        }
        return true;
    }
}
