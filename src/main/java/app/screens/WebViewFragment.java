/*
 * Shows a finance web portal in a WebView inside the main activity, with the toolbar and ad view
 * hidden and the menu button shown. Creating the view sets the menu button size and inflates the
 * layout, ending the activity if the WebView cannot be inflated. It then configures the WebView
 * and attaches its web client, chrome client and Back key listener before loading the start page.
 * handleIntentUrl is a static helper that opens "intent:" links through the system. Destroying the
 * fragment destroys the WebView and drops the reference to it.
 */
package app.screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

import app.web.WebViewSettings;
import app.ads.PayWebViewClient;

public class WebViewFragment extends Fragment {

    public MainActivity mainActivity;
    public WebView webView;

    public static boolean handleIntentUrl(WebViewFragment fragment, String url) {
        // Returning false tells the caller the link is not an intent link, so the WebView should
        // load it as usual; any intent link gets true, even if opening it failed.
        if (!url.startsWith("intent:")) {
            return false;
        }
        try {
            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // A page may only open browsable activities, never a fixed component.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Launches when the link names no package or the named one has a launch intent.
            // Otherwise it opens the store page by package id. Any exception from parsing or
            // starting either activity ends in the toast.
            if (intent.getPackage() == null
                    || fragment.mainActivity.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                // The application exists
                fragment.mainActivity.startActivity(intent);
            } else {
                // Open the store page of the required application
                final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // The market URI carries the package name from the parsed intent, so the store
                // opens on that app's page.
                marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                fragment.mainActivity.startActivity(marketIntent);
            }
        } catch (Exception e) {
            GlobalContext.showToast("Play 스토어를 설치해 주세요.");
        }

        return true;
    }

    @Override
    public final void onResume() {
        // The toolbar title is set again on each resume, because other screens change it.
        mainActivity.getSupportActionBar().setTitle("다음 증권");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mainActivity = (MainActivity) getActivity();
        mainActivity.setAdViewVisible(false);
        mainActivity.setToolbarVisible(false);
        // The button is sized in dp and converted to pixels by the screen density; at density 2.0
        // it becomes 86 × 88 pixels.
        mainActivity.menuButton.getLayoutParams().width =
                Math.round(GlobalContext.context.getResources().getDisplayMetrics().density * 43);
        mainActivity.menuButton.getLayoutParams().height =
                Math.round(GlobalContext.context.getResources().getDisplayMetrics().density * 44);
        mainActivity.menuButton.requestLayout();
        mainActivity.setButtonVisible(true);
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.fragment_webview,
                    container, false);
        } catch (InflateException ex) {
            // WebView class not found
            if (ex.getMessage().contains("android.webkit.WebView"))
                GlobalContext.showToast("WebView 설치가 필요합니다.");
            // When inflation fails for any reason, the activity is closed; the toast is shown only
            // when the message names the WebView class.
            mainActivity.finish();
            return null;
        }
        webView = rootView.findViewById(R.id.wv);
        WebViewSettings.configure(webView);

        final ProgressBar progressBar = rootView.findViewById(R.id.prog);
        webView.setWebViewClient(new PayWebViewClient(mainActivity, progressBar, null));
        // The chrome client in mode 1 is paired with this fragment.
        webView.setWebChromeClient(new PopupChromeClient(1, this));
        webView.loadUrl("https://m.finance.daum.net/");
        // Mode 0 makes BackKeyListener cast the fragment to WebViewFragment and use this
        // fragment's home pages.
        webView.setOnKeyListener(new BackKeyListener(0, this));
        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        return rootView;
    }

    @Override
    public final void onDestroy() {
        mCalled = true;
        // webView is still null when onCreateView returned early after an inflation failure, so
        // the null check keeps destroy from being called on nothing.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

}
