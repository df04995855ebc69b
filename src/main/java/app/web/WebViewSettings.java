package app.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The finance pages need JavaScript and DOM storage, and their popups need multiple windows.
 */
public final class WebViewSettings {
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
    }
}
