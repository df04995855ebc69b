package app.screens;

import android.app.Dialog;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.Wf;

/**
 * Both overloads forward to WebPageFragment.handleUrl, so newer and older WebView versions treat
 * links the same way. Returning true stops the WebView from loading the URL.
 */
public final class UrlHandlingWebViewClient extends WebViewClient {
  public final Wf fragmentHolder;
  public final Dialog dialog;

  public UrlHandlingWebViewClient(Wf wf, Dialog dialog) {
    fragmentHolder = wf;
    this.dialog = dialog;
  }

  @Override
  public boolean shouldOverrideUrlLoading(
          WebView view, WebResourceRequest request) {
    return WebPageFragment.handleUrl((WebPageFragment) fragmentHolder.b, dialog, request.getUrl()
            .toString());
  }

  /**
   * @noinspection deprecation
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Deprecated String variant, used by WebView versions older than the request-based callback.
    return WebPageFragment.handleUrl((WebPageFragment) fragmentHolder.b, dialog, url);
  }
}
