/*
 * Sends every link a popup web view tries to open to WebPageFragment.handleUrl, through both the
 * request-based callback and the older string-based one. A true result stops the web view from
 * loading the link; false lets it load normally.
 */
package app.screens;

import android.app.Dialog;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlHandlingWebViewClient extends WebViewClient {
  public final PopupChromeClient fragmentHolder;
  public final Dialog dialog;

  public UrlHandlingWebViewClient(PopupChromeClient chromeClient, Dialog dialog) {
    fragmentHolder = chromeClient;
    this.dialog = dialog;
  }

  @Override
  public boolean shouldOverrideUrlLoading(
          WebView view, WebResourceRequest request) {
    return WebPageFragment.handleUrl((WebPageFragment) fragmentHolder.fragment, dialog, request.getUrl()
            .toString());
  }

  /**
   * @noinspection deprecation
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return WebPageFragment.handleUrl((WebPageFragment) fragmentHolder.fragment, dialog, url);
  }
}
