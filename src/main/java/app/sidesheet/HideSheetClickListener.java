/*
 * Moves a side sheet to a fixed state on click. The state is chosen at construction and passed to
 * the behavior each time onClick runs.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import command.ViewCommand;

/**
 * Passes a fixed target state to the sheet behavior when performed.
 */
public final class HideSheetClickListener implements ViewCommand {
    public final SideSheetBehavior behavior;
    public final int targetState;

    public HideSheetClickListener(SideSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public boolean onClick(View view) {
        behavior.setState(targetState);
        // Returns true to report the click as handled.
        return true;
    }
}
