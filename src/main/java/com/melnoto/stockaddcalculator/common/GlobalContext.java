/*
 * Application subclass that holds app-wide static state: the app context, the input method
 * manager, three calculator settings, and the rewarded and interstitial ad slots. onCreate sets
 * the context, replaces the setting defaults with values stored in default shared preferences, and
 * starts the ads settings manager once. It then builds a request configuration with validated tags
 * and a fixed test device list, applies it, and requests a rewarded ad. The static helpers read
 * `context`, so they depend on onCreate having run first. showPermissionSnackbar finds a host
 * layout above a WebView, builds a notice bar in it and queues that bar with the notice manager.
 */
package com.melnoto.stockaddcalculator.common;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.H8;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.ub;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.melnoto.stockaddcalculator.R;

import compat.CompatComponent;

import adrequest.LoadRequest;
import adrequest.RequestBuilder;
import ads.PersonalizationState;
import ads.RequestSettings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adsclient.AdsSettingManager;
import adsclient.FlagRegistry;
import adsclient.InitCallback;
import adsclient.InitTask;
import adsclient.SettingManagerClient;

import adcallbacks.InitCompleteListener;
import adcallbacks.RewardedLoadCallback;

import adsutil.AdExecutors;
import adsutil.AdsLog;

import fullscreen.FullScreenAd;

import notice.NoticeBar;
import notice.NoticeCallback;
import notice.NoticeManager;
import notice.NoticeRecord;

import platform.AccessibilityHelper;

import reward.RewardListener;

public class GlobalContext extends Application {
    /**
     * Assigned in onCreate; getScreenHeight, loadRewardedAd and showPermissionSnackbar-free
     * helpers like showToast all use it, and the first two dereference it directly, so they throw
     * NullPointerException if called before the Application is created.
     */
    public static GlobalContext context;
    public static InputMethodManager inputMethodManager;

    /**
     * Defaults that stay in use only until onCreate overwrites them with the stored preference
     * values; the settings screen shows these fields as its starting text.
     */
    public static Double commissionRate = 0.015;
    public static Double taxRate = 0.23;
    public static Integer purchaseLimit = 30;
    public static boolean adsEnabled = false;
    public static CompatComponent compatComponent = null;

    public static RewardedAd rewardedAd = null;
    public static FullScreenAd interstitialAd = null;
    public static RewardListener rewardListener = null;

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void loadRewardedAd() {
        RequestBuilder builder = new RequestBuilder();
        LoadRequest adRequest = new LoadRequest(builder);
        // The load completes asynchronously and its outcome goes to RewardedLoadCallback; this
        // method itself never assigns rewardedAd.
        RewardedAd.load(context, context.getString(R.string.rewarded_ad_id), adRequest,
                new RewardedLoadCallback());
    }

    /**
     * Example: "1234567" is parsed to 1234567 and formatted as "1,234,567", while "1,234" first
     * becomes "1234" and comes back as "1,234"; any other non-digit character, or a value beyond
     * the long range, makes Long.parseLong throw NumberFormatException.
     */
    public static String formatNumber(String number){
        if(number == null || number.isEmpty()) return "";

        // , 제거한 상태로 먼저 전환해야 함(입력)
        number = number.replace(",", "");

        // Input made only of commas, such as ",,", is empty after stripping and returns "" here
        // instead of failing in parseLong.
        if(number.length() == 0) return "";
        // The pattern groups digits in threes with no decimal part, and the separator symbol comes
        // from the default locale.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(Long.parseLong(number));
    }

    public static void showPermissionSnackbar(WebView webView) {
        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout on the way
        View candidate = webView;
        ViewGroup parentGroup = null;
        // If the root is reached without finding a CoordinatorLayout or the content frame, the
        // loop ends on a null parent and the highest FrameLayout seen on the way is used.
        while (true) {
            if (candidate instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) candidate;
                break;
            }
            if (candidate instanceof FrameLayout) {
                parentGroup = (ViewGroup) candidate;
                if (candidate.getId() == android.R.id.content) {
                    break;
                }
            }
            if (candidate != null) {
                ViewParent parent = candidate.getParent();
                candidate = parent instanceof View ? (View) parent : null;
            }
            if (candidate == null) {
                break;
            }
        }
        // Reached only when neither the view nor any of its ancestors is a CoordinatorLayout or
        // FrameLayout.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context viewContext = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(viewContext);
        // Two theme attributes are read, and the styled layout is chosen only when both resolve to
        // a resource; -1 marks an unset attribute.
        TypedArray styleAttrs = viewContext.obtainStyledAttributes(NoticeBar.STYLE_ATTRS);
        int backgroundStyle = styleAttrs.getResourceId(0, -1);
        int textStyle = styleAttrs.getResourceId(1, -1);
        styleAttrs.recycle();
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(
                backgroundStyle != -1 && textStyle != -1 ? R.layout.notice_bar_styled : R.layout.notice_bar, parentGroup, false);
        NoticeBar noticeBar = new NoticeBar(viewContext, parentGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) noticeBar.view.getChildAt(0)).getMessageView()
                .setText("파일 다운로드 권한이 필요합니다.");
        noticeBar.duration = 0;

        NoticeManager manager = NoticeManager.getInstance();
        int duration = noticeBar.duration;
        // Only durations other than -2 go through the accessibility helper on API 29 and later, so
        // the 0 set above is adjusted there.
        if (duration != -2 && Build.VERSION.SDK_INT >= 29) {
            duration = AccessibilityHelper.recommendedTimeout(noticeBar.accessibilityManager, duration);
        }
        NoticeCallback callback = noticeBar.managerCallback;
        // Under the manager lock, a bar whose callback is already current only gets a new duration
        // and timeout; any other bar becomes the next record, reusing the existing record when it
        // already belongs to this callback.
        synchronized (manager.lock) {
            if (manager.isCurrent(callback)) {
                NoticeRecord current = manager.currentRecord;
                current.duration = duration;
                // Pending messages keyed to the current record are removed first so the old
                // timeout cannot fire after rescheduling.
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeout(manager.currentRecord);
            } else {
                NoticeRecord next = manager.nextRecord;
                if (next != null && callback != null && next.callback.get() == callback) {
                    manager.nextRecord.duration = duration;
                } else {
                    manager.nextRecord = new NoticeRecord(duration, callback);
                }
                NoticeRecord current = manager.currentRecord;
                // When there is no current record, or cancelling it returns false, the current
                // slot is cleared and the next record is shown at once.
                if (current == null || !manager.cancelRecord(current, 4)) {
                    manager.currentRecord = null;
                    manager.showNextRecord();
                }
            }
        }
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before the preference reads below and before any static helper can run.
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Settings are stored as strings, so a stored value that is not a number makes parseDouble
        // or parseInt throw during startup; each default is the same value as the field's
        // initializer.
        commissionRate = Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString("setting_commission", Double.valueOf(0.015).toString()));
        taxRate = Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString("setting_tax_0.23", Double.valueOf(0.23).toString()));
        purchaseLimit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("setting_limit", Integer.valueOf(30).toString()));

        final InitCompleteListener listener = new InitCompleteListener();
        AdsSettingManager manager = AdsSettingManager.getInstance();
        // Only the first caller starts initialization; later callers are queued or see the finished state
        boolean startInit = false;
        synchronized (manager.lock) {
            // A caller arriving while initialization runs is only queued, and once initialization
            // has finished getStatus is called and its result is discarded.
            if (manager.initializing) {
                manager.listeners.add(listener);
            } else if (!manager.initialized) {
                manager.initializing = true;
                manager.listeners.add(listener);
                startInit = true;
            } else {
                manager.getStatus();
            }
        }
        // The actual start runs outside the first lock but under managerLock, and only for the
        // caller that set initializing.
        if (startInit) {
            synchronized (manager.managerLock) {
                try {
                    manager.ensureManager(this);
                    ((SettingManagerClient) manager.client).setInitCallback(new InitCallback(manager));
                    ((SettingManagerClient) manager.client).registerAdapterFactory(new ub());
                    RequestSettings configuration = (RequestSettings) manager.requestConfiguration;
                    // The stored configuration is pushed to the client only when one of its two
                    // tags has been changed from -1.
                    if (configuration.childDirectedTag != -1 || configuration.underAgeTag != -1) {
                        manager.applyConfiguration(configuration);
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
                f8.a(this);
                // The flag pairs read here decide whether the remaining setup runs on the
                // background executor, on the shared executor, or directly on the calling thread.
                if ((Boolean) H8.a.m() && (Boolean) FlagRegistry.instance.reader.read(f8.ha)) {
                    AdsLog.info("Initializing on bg thread");
                    AdExecutors.backgroundExecutor.execute(new InitTask(manager, this, 0));
                } else if ((Boolean) H8.b.m() && (Boolean) FlagRegistry.instance.reader.read(f8.ha)) {
                    AdExecutors.sharedExecutor.execute(new InitTask(manager, this, 1));
                } else {
                    AdsLog.info("Initializing on calling thread");
                    manager.initializeNow(this);
                }
            }
        }

        // The manager's current configuration is read, each field is checked, and a new
        // configuration is built from the checked values.
        RequestSettings rc = (RequestSettings) AdsSettingManager.getInstance().requestConfiguration;

        ArrayList<String> testDeviceIds = new ArrayList<>();
        PersonalizationState code = PersonalizationState.DEFAULT;
        int tagForChildDirectedTreatment = rc.childDirectedTag;
        // Only -1, 0 and 1 are accepted, so a value such as 5 is logged and replaced by -1.
        if (tagForChildDirectedTreatment == -1 ||
                tagForChildDirectedTreatment == 0 ||
                tagForChildDirectedTreatment == 1) {
        } else {
            AdsLog.warn("Invalid value passed to setTagForChildDirectedTreatment: " +
                    tagForChildDirectedTreatment);
            tagForChildDirectedTreatment = -1;
        }
        int tagForUnderAgeOfConsent = rc.underAgeTag;
        if (tagForUnderAgeOfConsent == -1 ||
                tagForUnderAgeOfConsent == 0 ||
                tagForUnderAgeOfConsent == 1) {
        } else {
            AdsLog.warn("Invalid value passed to setTagForUnderAgeOfConsent: " +
                    tagForUnderAgeOfConsent);
            tagForUnderAgeOfConsent = -1;
        }
        // Only "G", "PG", "T" and "MA" are kept; null, "" or any other string such as "R" becomes
        // null.
        String sanitizedMaxAdContentRating = rc.maxAdContentRating;
        if (sanitizedMaxAdContentRating != null &&
                !"".equals(sanitizedMaxAdContentRating)) {
            if ("G".equals(sanitizedMaxAdContentRating) ||
                    "PG".equals(sanitizedMaxAdContentRating) ||
                    "T".equals(sanitizedMaxAdContentRating) ||
                    "MA".equals(sanitizedMaxAdContentRating)) {
            } else {
                AdsLog.warn("Invalid value passed to setMaxAdContentRating: " +
                        sanitizedMaxAdContentRating);
                sanitizedMaxAdContentRating = null;
            }
        } else {
            sanitizedMaxAdContentRating = null;
        }
        List<String> testDevices = rc.testDeviceIds;
        testDeviceIds.clear();
        if (testDevices != null) {
            testDeviceIds.addAll(testDevices);
        }
        // Test device hash codes
        String[] test_hash = {
                "B3EEABB8EE11C2BE770B684D95219ECB",
                "5BBDC001068CD0B035063307A5101F06",
                "D99E90C8D6D2B91B3EF190DDBC9CD132",
                "6277F5BB66E3AD7EB43213B6BDB83DF7"
        };
        // After this clear the configuration holds exactly these four IDs, and any IDs copied from
        // the previous configuration are dropped.
        List<String> hashList = Arrays.asList(test_hash);
        testDeviceIds.clear();
        if (hashList != null) {
            testDeviceIds.addAll(hashList);
        }
        RequestSettings requestConfiguration =
                new RequestSettings(
                        tagForChildDirectedTreatment,
                        tagForUnderAgeOfConsent,
                        sanitizedMaxAdContentRating,
                        testDeviceIds,
                        code);

        // The configuration is applied before loadRewardedAd, so the first rewarded request is
        // made after it is set.
        MobileAds.setRequestConfiguration(requestConfiguration);
        MobileAds.getRequestConfiguration();

        loadRewardedAd();
    }
}
