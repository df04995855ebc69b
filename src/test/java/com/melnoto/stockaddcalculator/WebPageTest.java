/*
 * Exercises the two WebView screens of MainActivity through Robolectric's WebView shadow, calling
 * the app's installed clients, key listener and download listener directly instead of loading real
 * pages. open reaches a screen and checks that the toolbar and ad are hidden. back, request and
 * popup build the inputs a WebView would pass to those callbacks. The tests cover history and the
 * exit dialog, popup windows shown in dialogs, routing of custom schemes and intent URLs, which
 * requests are intercepted, and whether a download is queued or waits for a permission.
 */
package com.melnoto.stockaddcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class WebPageTest extends AppDriver {
    @Before
    public void start() {
        startMain();
    }

    WebView open(String title, int webViewId) {
        navigate(title);
        assertFalse(main.toolbar.isShown());
        assertFalse(main.adView.isShown());
        assertTrue(main.menuButton.isShown());
        return main.findViewById(webViewId);
    }

    /** The back key reaches a WebView's key listener after the page leaves it unhandled. */
    static void back(View view) {
        // The listener is read from the View's private listener info, because View has no public
        // getter for it.
        View.OnKeyListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");
        // Only a key-down event is delivered, not the matching key-up.
        listener.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static WebResourceRequest request(String url) {
        // Each fake request is a main-frame GET with a user gesture, no redirect and null headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /** Asks the page's chrome client for a new window, as WebView does for a popup. */
    static WebView popup(WebView page) {
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        // The message targets the main looper and carries a WebViewTransport, which a chrome
        // client fills with the new window's WebView.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        message.obj = page.new WebViewTransport();
        assertTrue(chrome.onCreateWindow(page, false, true, message));
        WebView popup = ((WebView.WebViewTransport) message.obj).getWebView();
        // After the window is created, the latest dialog must be showing, since that dialog holds
        // the popup.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return popup;
    }

    @Test
    public void daumPageHistoryAndPopup() {
        WebView page = open("다음 증권", R.id.wv);
        assertEquals("https://m.finance.daum.net/", shadowOf(page).getLastLoadedUrl());
        // The shadow's history is filled by hand, with both pages pushed, so that exactly one back
        // step is possible.
        shadowOf(page).pushEntryToHistory("https://m.finance.daum.net/");
        page.loadUrl("https://m.finance.daum.net/quotes");
        shadowOf(page).pushEntryToHistory("https://m.finance.daum.net/quotes");
        back(page);
        // The first back goes back in history because a page is behind; the second, with none
        // left, opens the exit dialog.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        back(page);
        assertEquals("프로그램 종료", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        ShadowDialog.getLatestDialog().dismiss();

        WebView popup = popup(page);
        WebViewClient links = shadowOf(popup).getWebViewClient();
        // Plain https links stay in the popup. An intent URL naming a package opens the market
        // page for that package, and one without a package starts its scheme URL.
        assertFalse(links.shouldOverrideUrlLoading(popup, request("https://m.finance.daum.net/news")));
        assertTrue(links.shouldOverrideUrlLoading(popup,
                request("intent://open#Intent;scheme=daum;package=net.daum.app;end")));
        assertEquals("market://details?id=net.daum.app", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(links.shouldOverrideUrlLoading(popup, request("intent://open#Intent;scheme=daum;end")));
        assertEquals("daum://open", shadowOf(main).getNextStartedActivity().getDataString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back in the popup closes its dialog, and onCloseWindow does the same for a second popup.
        back(popup);
        assertFalse(dialog.isShowing());
        WebView second = popup(page);
        shadowOf(second).getWebChromeClient().onCloseWindow(second);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void naverPageSchemesBlockingAndPopup() {
        WebView page = open("네이버 증권", R.id.webView);
        assertEquals("https://m.stock.naver.com/", shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Market links are handled by the app; the login scheme shows an install toast and opens a
        // market page for its app.
        assertTrue(client.shouldOverrideUrlLoading(page, request("market://details?id=some.app")));
        assertTrue(client.shouldOverrideUrlLoading(page, request("nidlogin://login")));
        assertEquals("앱 설치가 필요합니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.nhn.android.naverlogin",
                shadowOf(main).getNextStartedActivity().getDataString());
        // The stockcalc prefix is removed, and the remaining URL is loaded in the same page.
        assertTrue(client.shouldOverrideUrlLoading(page, request("stockcalc://https://m.stock.naver.com/a")));
        assertEquals("https://m.stock.naver.com/a", shadowOf(page).getLastLoadedUrl());
        // Only the fallback payment host gets a replacement response; other https requests and
        // data URLs pass through as null.
        assertNotNull(client.shouldInterceptRequest(page, request("https://fallback.pay.naver.com/x")));
        assertNull(client.shouldInterceptRequest(page, request("https://m.stock.naver.com/x")));
        assertNull(client.shouldInterceptRequest(page, request("data:text/plain,x")));

        WebView popup = popup(page);
        WebViewClient links = shadowOf(popup).getWebViewClient();
        // A pdf link inside the popup closes the popup dialog and is handed to another activity.
        assertTrue(links.shouldOverrideUrlLoading(popup, request("https://m.stock.naver.com/report.pdf")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("https://m.stock.naver.com/report.pdf", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadQueuedOrPermissionAsked() {
        WebView page = open("네이버 증권", R.id.webView);
        // An https download with a content disposition is queued with DownloadManager, and a toast
        // is shown.
        shadowOf(page).getDownloadListener().onDownloadStart("https://m.stock.naver.com/a.pdf", "agent",
                "attachment; filename=a.pdf", "application/pdf", 10);
        assertEquals("파일 다운로드", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());

        // A second download, using an ftp URL with no disposition, ends in a permission request
        // with code 100 and an on-screen notice.
        shadowOf(page).getDownloadListener().onDownloadStart("ftp://m.stock.naver.com/b.pdf", "agent",
                null, "application/pdf", 10);
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        assertTrue(findText(main.getWindow().getDecorView(), "파일 다운로드 권한이 필요합니다."));
        // The notice must be gone once the looper has idled.
        idle(3);
        assertFalse(findText(main.getWindow().getDecorView(), "파일 다운로드 권한이 필요합니다."));
    }

    static boolean findText(View view, String text) {
        // A matching TextView counts only if it is shown; otherwise the children are searched
        // depth first, and the first hit returns true.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
