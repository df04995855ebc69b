/*
 * Handles the Back key for the two web screens, and mode picks which fragment type the stored
 * Fragment is cast to. Mode 0 expects a WebViewFragment and any other mode a WebPageFragment, so a
 * wrong pairing fails at the cast. On a Back key-down, a page that counts as a home page first has
 * its history cleared. The key then goes to the activity if the start drawer is open or the page
 * cannot go back; otherwise the WebView goes back one page.
 */
package app.screens;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.melnoto.stockaddcalculator.R;

public final class BackKeyListener implements View.OnKeyListener {
    public final Fragment fragment;
    public final int mode;

    public BackKeyListener(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        WebViewFragment page = (WebViewFragment) fragment;
                        String url = page.webView.getUrl();
                        if (url != null) {
                            if (url.equalsIgnoreCase("https://m.finance.daum.net/") || url.equalsIgnoreCase("https://m.finance.daum.net/myfeed")) {
                                // Clearing history on the home page makes canGoBack false below,
                                // so Back leaves the screen instead of returning to pages visited
                                // before it.
                                page.webView.clearHistory();
                            }
                        }
                        View drawer = page.mainActivity.drawerLayout.findDrawerWithGravity(GravityCompat.START);
                        // An open drawer takes priority, so Back reaches the activity and is not
                        // spent on web history.
                        if ((drawer != null && DrawerLayout.isDrawerOpen(drawer))
                                || !page.webView.canGoBack()) {
                            page.mainActivity.onBackPressed();
                        } else {
                            page.webView.goBack();
                        }
                    } else {
                        // Other keys on key-down return false and go on to the WebView. Every
                        // key-up event falls through to return true and is consumed.
                        return false;
                    }
                }
                return true;
            }
            default: {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        WebPageFragment page = (WebPageFragment) fragment;
                        String url = page.webView.getUrl();
                        if (url != null) {
                            // Here the home pages come from string resources instead of fixed
                            // addresses.
                            if (url.equalsIgnoreCase(page.getString(R.string.mg_503)) || url.equalsIgnoreCase(page.getString(R.string.mg_502)) || url.equalsIgnoreCase(page.getString(R.string.mg_504))) {
                                page.webView.clearHistory();
                            }
                        }
                        View drawer = page.mainActivity.drawerLayout.findDrawerWithGravity(GravityCompat.START);
                        if ((drawer != null && DrawerLayout.isDrawerOpen(drawer))
                                || !page.webView.canGoBack()) {
                            page.mainActivity.onBackPressed();
                        } else {
                            page.webView.goBack();
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            }
        }
    }
}
