/*
 * Routes WebView navigation for a payment page. URLs that carry the app's pay scheme are unwrapped
 * and reloaded in the same view, store and shortcut links are swallowed, and intent-style links go
 * to an installed app or, if none can open them, to its Play Store page. Both
 * shouldOverrideUrlLoading overloads go through handleUrl, and a true result means the WebView
 * does not load the URL itself. The page start, finish and error callbacks hide the progress bar.
 * A finished page at the configured fallback URL leads to a load of the app URL scheme, and
 * requests to the configured host get an empty response.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;

import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

import java.io.ByteArrayInputStream;

public final class PayWebViewClient extends WebViewClient {
    public final boolean scrollOnStart;
    public final MainActivity activity;
    public final ProgressBar progressBar;

    public PayWebViewClient(MainActivity mainActivity, ProgressBar progressBar, AppCompatImageButton closeButton) {
        this.activity = mainActivity;
        this.progressBar = progressBar;
        scrollOnStart = false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        return handleUrl(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Older Android versions call the String overload, so both overloads delegate to apply
        // identical rules.
        return handleUrl(view, url);
    }

    // URL 스킴별 처리
    public boolean handleUrl(WebView view, String url) {
        Context appContext = this.activity;
        // 앱 URL 스킴이 포함되면 스킴 뒤의 URL을 로드
        String appUrlScheme = appContext.getString(R.string.pay_url_scheme);
        if (url.contains(appUrlScheme)) {
            // Takes everything after the first appUrlScheme.length() characters, which is the
            // embedded URL when the scheme is a prefix. A URL that is only the scheme leaves an
            // empty string, so nothing is loaded, but the URL is still consumed.
            String outSchemeUrl = url.substring(appUrlScheme.length());
            if (!outSchemeUrl.isEmpty()) {
                view.loadUrl(outSchemeUrl);
            }
            return true;
        }

        // 플레이스토어 마켓 링크
        if (url.startsWith("market://details?id=")) {
            // Consumed without opening anything, so the WebView stays on the current page; the
            // next two checks behave the same way.
            return true;
        }

        // 바로가기 추가 링크
        if (url.startsWith("intent://addshortcut?")) {
            return true;
        }
        // 네이버 페이 링크
        if (url.startsWith("https://play.google.com/store/apps/details?id=com.naverfin.payapp")) {
            return true;
        }

        if (url.startsWith("intent:")
                // 네이버 로그인
                || url.startsWith("nidlogin://")
                // daum_finance 파라미터
                || url.contains("=daum_finance")
        ) {
            try {
                // URI_INTENT_SCHEME parses the intent: form, including an embedded package field.
                // A malformed URI throws and ends in the catch below.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector and adding BROWSABLE means only activities
                // that accept browsable links can receive this intent.
                intent.setComponent(null);
                intent.setSelector(null);
                // 해당 인텐트를 처리할 앱이 있으면
                if (appContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    appContext.startActivity(intent);
                } else { // 설치된 앱이 없으면 Play Store 상세 페이지로 이동
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    String marketUrl;
                    if (url.startsWith("nidlogin://")) { // 네이버 로그인인 경우 바로 네이버 로그인 어플 링크로 이동
                        marketUrl = "market://details?id=" + appContext.getString(R.string.pay_package_naver_login);
                    } else { // 파라미터 중 package 이름을 찾아서 Play Store로
                        // The package comes from the package field of the parsed intent URI.
                        marketUrl = "market://details?id=" + intent.getPackage();
                    }
                    storeIntent.setData(Uri.parse(marketUrl));
                    GlobalContext.showToast("앱 설치가 필요합니다.");
                    appContext.startActivity(storeIntent);
                }
            } catch (Exception e) {
                GlobalContext.showToast("Play 스토어를 설치해 주세요.");
            }
            return true;
        }
        // Other URLs, including ordinary http and https pages, return false so the WebView loads
        // them itself.
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // 페이지 로딩 시작 시 ProgressBar 숨기기
        progressBar.setVisibility(View.GONE);
        // 설정된 경우 WebView 화면 내 특정 위치로 자동 이동
        if (scrollOnStart) {
            view.scrollTo(0, 350);
        }
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // ProgressBar 숨기기
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // 지정된 URL로 시작하는 페이지 로딩이 끝나면 다른 URL을 로드
        Context appContext = this.activity;
        if (url.startsWith(appContext.getString(R.string.pay_mobile_fallback_back_url))) {
            view.loadUrl(appContext.getString(R.string.app_url_scheme));
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view,
                                       String url, boolean isReload) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload fires for subresource errors as well, so any failing resource hides the
        // bar.
        progressBar.setVisibility(View.GONE);
    }

    // 지정된 호스트로 가는 요청은 빈 응답으로 차단
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null && request.getUrl() != null) {
            String host = request.getUrl().getHost();
            if (host != null && host.contains(this.activity.getString(R.string.pay_host_fallback))) {
                // A plain-text response with an empty body answers the request with no content.
                // Because the match uses contains, any host that includes the configured string is
                // answered this way.
                ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
                return new WebResourceResponse("text/plain", "utf-8", EMPTY);
            }
        }

        // The default result is null, so the WebView loads the request normally.
        return super.shouldInterceptRequest(view, request);
    }
}
