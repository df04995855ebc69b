// Stand-in for Material's SnackbarManager.Callback: how the queue shows and hides a bar.
package notice;

public interface NoticeCallback {
    void show();

    void dismiss(int event);
}
