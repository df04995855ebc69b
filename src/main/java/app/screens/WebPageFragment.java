/*
 * Hosts a web page screen. onCreateView hides the ad and toolbar, enlarges the menu button,
 * inflates the WebView, attaches the clients, download listener and back-key handling, and loads
 * the pay_server address. The static handleUrl is shared with popup windows through
 * UrlHandlingWebViewClient and decides which links leave the WebView for another app. onDestroy
 * releases the WebView.
 */
package app.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import app.actions.NavigationClickListener;
import app.ads.PayWebViewClient;
import app.web.WebViewSettings;

import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

public class WebPageFragment extends Fragment {
  public MainActivity mainActivity;
  public WebView webView;

  public static boolean handleUrl(WebPageFragment fragment, Dialog dialog, String url) {
    // intent: 링크와 PDF는 해당 앱으로 열고, 앱이 없으면 Play 스토어로 이동
    if (url.startsWith("intent:") || url.endsWith(".pdf")) {
      // A PDF closes the popup before the viewer is opened; intent: links leave the popup open.
      if (url.endsWith(".pdf")) dialog.dismiss();
      try {
        // A plain PDF address parses to a VIEW intent on that address, so both kinds of link
        // continue through the same path. Adding BROWSABLE, clearing component and selector, and
        // removing the URI grant flags limit the intent to activities that accept links from a
        // browser and keep it from passing on URI access.
        Intent in = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        in.addCategory(Intent.CATEGORY_BROWSABLE);
        in.setComponent(null);
        in.setSelector(null);
        in.setFlags(in.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        Context ctx = fragment.mainActivity;
        PackageManager mgr = ctx.getPackageManager();
        // A link that names no package, such as a PDF, opens in any app that takes it. A null launch
        // intent means the named package is not installed, so its Play Store page opens instead.
        Intent launchIntent = in.getPackage() == null ? in : mgr.getLaunchIntentForPackage((in.getPackage()));
        if (launchIntent != null) {
          fragment.mainActivity.startActivity(in);
        } else {
          Intent market = new Intent(Intent.ACTION_VIEW);
          market.setData(Uri.parse("market://details?id=" + in.getPackage()));
          fragment.mainActivity.startActivity(market);
        }
        return true;
      } catch (Exception e) {
        GlobalContext.showToast("Play 스토어를 설치해 주세요.");
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onResume() {
    mainActivity.getSupportActionBar().setTitle("네이버 증권");
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    mainActivity = (MainActivity) getActivity();
    mainActivity.setAdViewVisible(false);
    mainActivity.setToolbarVisible(false);

    float density = GlobalContext.context.getResources().getDisplayMetrics().density;
    // The sizes are in dp converted to pixels; at density 3.0 the button becomes 132 by 141
    // pixels.
    mainActivity.menuButton.getLayoutParams().width = Math.round(44 * density);
    mainActivity.menuButton.getLayoutParams().height = Math.round(47 * density);
    mainActivity.menuButton.requestLayout();
    mainActivity.setButtonVisible(true);

    View root;
    try {
      root = inflater.inflate(R.layout.fragment_web_page, container, false);
    } catch (InflateException e) {
      if (e.getMessage().contains("android.webkit.WebView")) {
        GlobalContext.showToast("WebView 설치가 필요합니다.");
      }
      mainActivity.finish();
      return null;
    }
    webView = root.findViewById(R.id.webView);
    WebViewSettings.configure(webView);
    ProgressBar progressBar = root.findViewById(R.id.webProgressBar);
    AppCompatImageButton closeButton = root
            .findViewById(R.id.webViewClose);

    closeButton.setOnClickListener(new NavigationClickListener(7, this));
    webView.setWebViewClient(
            new PayWebViewClient(mainActivity, progressBar, closeButton));
    webView.setWebChromeClient(new PopupChromeClient(2, this));
    webView.setDownloadListener(new FileDownloadListener(this));
    webView.loadUrl(getString(R.string.pay_server));

    webView.setOnKeyListener(new BackKeyListener(1, this));
    mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    // SOFT_INPUT_ADJUST_RESIZE shrinks the window when the keyboard opens, so form fields in the
    // page stay visible above it.
    mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    return root;
  }

  @Override
  public final void onDestroy() {
    // mCalled is the flag the fragment framework checks after onDestroy, set here without calling
    // the superclass. The WebView is then destroyed and the field nulled, so later code finds no
    // WebView.
    mCalled = true;
    if (webView != null) {
      webView.destroy();
      webView = null;
    }
  }
}
