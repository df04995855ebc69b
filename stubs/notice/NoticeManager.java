// Stand-in for Material's SnackbarManager: shows one bar at a time, keeps the next one queued and
// hides each after its duration (-2 indefinite, -1 short, 0 long, else milliseconds).
package notice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class NoticeManager {
    static NoticeManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        cancelRecord((NoticeRecord) message.obj, 2);
        return true;
    });
    public NoticeRecord currentRecord;
    public NoticeRecord nextRecord;

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public boolean isCurrent(NoticeCallback callback) {
        return currentRecord != null && callback != null && currentRecord.callback.get() == callback;
    }

    public void scheduleTimeout(NoticeRecord record) {
        if (record.duration == -2) {
            return;
        }
        int millis = record.duration > 0 ? record.duration : record.duration == -1 ? 1500 : 2750;
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), millis);
    }

    /** Hides the record's bar; when it was current, the queued one follows. */
    public boolean cancelRecord(NoticeRecord record, int event) {
        NoticeCallback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        // Unlike Material's SnackbarManager, which clears the current record and shows the next
        // only once the bar reports onDismissed, this stub does both right after dismiss.
        if (record == currentRecord) {
            currentRecord = null;
            showNextRecord();
        }
        return true;
    }

    public void showNextRecord() {
        if (nextRecord == null) {
            return;
        }
        currentRecord = nextRecord;
        nextRecord = null;
        NoticeCallback callback = currentRecord.callback.get();
        if (callback == null) {
            currentRecord = null;
            return;
        }
        callback.show();
        scheduleTimeout(currentRecord);
    }
}
