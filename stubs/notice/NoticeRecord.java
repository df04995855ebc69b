// Stand-in for Material's SnackbarManager record: one queued bar and its duration.
package notice;

import java.lang.ref.WeakReference;

public final class NoticeRecord {
    public int duration;
    public final WeakReference<NoticeCallback> callback;

    public NoticeRecord(int duration, NoticeCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
