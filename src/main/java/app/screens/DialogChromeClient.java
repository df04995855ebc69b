/*
 * Dismisses its dialog when the page in the WebView closes its window; both mode values lead to
 * the same dismiss call.
 */
package app.screens;

import android.app.Dialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class DialogChromeClient extends WebChromeClient {
    public final Dialog dialog;
    public final int mode;

    public DialogChromeClient(Dialog dg, int m) {
        mode = m;
        dialog = dg;
    }

    @Override
    public void onCloseWindow(WebView window) {
        switch (mode) {
            case 0:
            default:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
        }
    }
}
