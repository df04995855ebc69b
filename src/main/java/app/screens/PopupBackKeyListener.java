/*
 * Handles the back key in a popup web view: it steps back through the page history and dismisses
 * the dialog once there is none left.
 */
package app.screens;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class PopupBackKeyListener implements View.OnKeyListener {
  public final WebView webView;
  public final Dialog dialog;

  public PopupBackKeyListener(WebView webView, Dialog dialog) {
    this.webView = webView;
    this.dialog = dialog;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Every non-down event, including the up half of other keys, is consumed here, so only down
    // events reach the back-key check.
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      return true;
    }

    if (keyCode == KeyEvent.KEYCODE_BACK) {
      WebView webView = this.webView;
      if (webView.canGoBack()) {
        webView.goBack();
      } else {
        dialog.dismiss();
      }
      return true;
    }
    return false;
  }
}
