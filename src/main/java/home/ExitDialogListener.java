package home;

import android.content.DialogInterface;

import com.melnoto.stockaddcalculator.MainActivity;

/**
 * The exit dialog's buttons: 0 (OK) leaves the app, 1 (cancel) only closes the dialog.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public ExitDialogListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            MainActivity.onExitConfirmed(activity);
        } else {
            dialog.dismiss();
        }
    }
}
