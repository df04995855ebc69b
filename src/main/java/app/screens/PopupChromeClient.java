/*
 * Turns each new window a page asks for into a full-screen dialog around a new WebView set up by
 * WebViewSettings, then hands that WebView to the page through the result message. The mode
 * decides how the popup's links are handled: mode 2 gets UrlHandlingWebViewClient, and any other
 * mode gets an anonymous client that sends each URL to handleIntentUrl.
 */
package app.screens;

import android.app.Dialog;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.WebViewSettings;

/**
 * The web pages' chrome client; fragment is the page's fragment. A page's new window opens in a
 * dialog holding its own WebView. Mode 1 (WebViewFragment) sends its intent: links through
 * handleIntentUrl, mode 2 (WebPageFragment) its links through UrlHandlingWebViewClient.
 */
public final class PopupChromeClient extends WebChromeClient {
    public final int mode;
    public final Object fragment;

    public PopupChromeClient(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView popup = new WebView(view.getContext());
        WebViewSettings.configure(popup);
        Dialog dialog = new Dialog(view.getContext());
        dialog.setContentView(popup);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setWebChromeClient(new DialogChromeClient(dialog, mode));
        popup.setOnKeyListener(new PopupBackKeyListener(popup, dialog));
        if (mode == 2) {
            popup.setWebViewClient(new UrlHandlingWebViewClient(this, dialog));
        } else {
            // Valid only when fragment is a WebViewFragment, since the cast runs on each link the
            // popup loads.
            popup.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest request) {
                    return WebViewFragment.handleIntentUrl((WebViewFragment) fragment, request.getUrl().toString());
                }
            });
        }
        dialog.show();
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
        // Filling the transport and sending the message gives the new WebView to the opener;
        // returning true reports that a window was made.
        resultMsg.sendToTarget();
        return true;
    }
}
