// Stand-in for the shared Parcelable creator: only the kinds the first-commit code uses.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.sidesheet.SheetSavedState;

/** One creator class serving several Parcelables; kind picks which. 10: SheetSavedState. */
@SuppressWarnings("unchecked")
public final class MultiCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    public final int kind;

    public MultiCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public T createFromParcel(Parcel in, ClassLoader loader) {
        if (kind == 10) {
            return (T) new SheetSavedState(in, loader);
        }
        throw new IllegalStateException("Unknown kind " + kind);
    }

    @Override
    public T[] newArray(int size) {
        if (kind == 10) {
            return (T[]) new SheetSavedState[size];
        }
        throw new IllegalStateException("Unknown kind " + kind);
    }
}
