/*
 * Carries a side sheet's state through state save and restore. The behavior-based constructor
 * copies behavior.state, writeToParcel appends it after the superclass data, and the Parcel
 * constructor reads it back in that order.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import creators.MultiCreator;

import savedstate.SavedStateBase;

public final class SheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SheetSavedState> CREATOR =
            new MultiCreator(10);

    public final int sheetState;

    public SheetSavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        // Read after super, matching the write order in writeToParcel.
        sheetState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(sheetState);
    }

    public SheetSavedState(AbsSavedState source, SideSheetBehavior behavior) {
        super(source);
        sheetState = behavior.state;
    }
}
