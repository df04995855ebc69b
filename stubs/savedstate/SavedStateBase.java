// Stand-in for the library's saved-state base (an AbsSavedState) used by app.sidesheet.
package savedstate;

import android.os.Parcel;
import android.view.AbsSavedState;

public abstract class SavedStateBase extends AbsSavedState {
    protected SavedStateBase(Parcel in, ClassLoader loader) {
        super(in, loader);
    }

    protected SavedStateBase(AbsSavedState superState) {
        super(superState);
    }
}
