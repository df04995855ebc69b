/*
 * Hosts several fragment screens inside a navigation drawer and carries banner, interstitial and
 * app-open ads. onCreate installs the toolbar as the action bar, wires the drawer toggle, sizes
 * and loads the banner, may show a shared interstitial, starts loading an app-open ad and counts
 * launches in default preferences. Drawer picks swap the fragment in the content frame.
 * GlobalContext.adsEnabled is cleared in onCreate, set in onRestart and consumed in onResume, so
 * the app-open ad is only weighed when the activity comes back from being stopped. Back closes an
 * open drawer, or else asks for confirmation before the superclass's Back handling runs.
 */
package com.melnoto.stockaddcalculator;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.navigation.NavigationView;
import com.melnoto.stockaddcalculator.common.GlobalContext;
import com.melnoto.stockaddcalculator.dialog.SettingDialog;

import compat.ActivityDelegate;
import compat.AlertParams;
import compat.BaseActivity;
import compat.DecorSupportBar;
import compat.SupportBar;
import compat.ToggleDelegate;
import compat.ToolbarSupportBar;

import graphics.ArrowDrawable;

import adview.BannerSize;
import adview.BannerView;
import adrequest.LoadRequest;
import adrequest.RequestBuilder;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import navmenu.ItemSelectedListener;

import home.AdDismissCallback;
import home.DrawerToggle;
import home.ExitDialogListener;

import app.actions.NavigationClickListener;

import app.screens.AveragePriceFragment;
import app.screens.FortuneFragment;
import app.screens.InfoFragment;
import app.screens.LimitPriceFragment;
import app.screens.ProfitRateFragment;
import app.screens.WebPageFragment;
import app.screens.WebViewFragment;

import app.ads.AppOpenAdManager;
import app.ads.AppOpenContentCallback;

/**
 * Gets drawer item clicks through ItemSelectedListener, which onCreate registers on the
 * NavigationView.
 */
public class MainActivity extends BaseActivity implements ItemSelectedListener {

    /**
     * Created and told to load in onCreate; onResume reads its showing state, cached ad, load time
     * and current activity to decide whether to show the ad.
     */
    public AppOpenAdManager appOpenAdManager;

    public BannerView adView;

    /**
     * Pairs showing with resume() and hiding with pause(), so the banner is only active while
     * visible, and GONE also frees its layout space. adView is null until onCreate has run.
     */
    public final void setAdViewVisible(boolean visible) {
        if (visible) {
            this.adView.setVisibility(View.VISIBLE);
            this.adView.resume();
        }
        else {
            this.adView.setVisibility(View.GONE);
            this.adView.pause();
        }
    }

    /**
     * Found in onCreate and installed there as the action bar; setToolbarVisible and
     * setButtonVisible need onCreate to have run first.
     */
    public Toolbar toolbar;

    public AppCompatImageButton menuButton;

    public final void setToolbarVisible(boolean visible) {
        if (visible) {
            this.toolbar.setVisibility(View.VISIBLE);
        }
        else {
            this.toolbar.setVisibility(View.GONE);
        }
    }

    public final void setButtonVisible(boolean visible) {
        if (visible) {
            this.menuButton.setVisibility(View.VISIBLE);
        }
        else {
            this.menuButton.setVisibility(View.GONE);
        }
    }

    //DrawerLayout
    public DrawerLayout drawerLayout;

    //ads
    public FrameLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_drawerlayout);

        // Cleared so the resume that follows creation skips the app-open ad; only onRestart sets
        // it again.
        GlobalContext.adsEnabled = false;

        //Toolbar
        toolbar = findViewById(R.id.toolbar);
        // Use the toolbar as the action bar
        ActivityDelegate delegate = (ActivityDelegate) getDelegate();
        // The toolbar replaces the action bar only when the delegate's host is an Activity.
        if (delegate.host instanceof Activity) {
            delegate.initActionBar();
            SupportBar currentBar = delegate.actionBar;
            // A bar that comes from the window decor cannot be swapped for a toolbar, so this
            // fails at once with advice on the theme.
            if (currentBar instanceof DecorSupportBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The old bar's inflater is cleared and the old bar destroyed before the toolbar bar
            // takes its place.
            delegate.menuInflater = null;
            if (currentBar != null) {
                currentBar.destroy();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                // The bar's title comes from the Activity when the host is one, else from the
                // delegate's stored title.
                ToolbarSupportBar toolbarBar = new ToolbarSupportBar(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.title,
                        delegate.windowCallback);
                delegate.actionBar = toolbarBar;
                // Menu callbacks from the window go to the new toolbar bar; with no toolbar that
                // route is cleared instead.
                delegate.windowCallback.actionBarCallback = toolbarBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            }
            else {
                delegate.windowCallback.actionBarCallback = null;
            }
            // Rebuilds the options menu so onCreateOptionsMenu inflates into the new bar.
            delegate.invalidateOptionsMenu();
        }

        //drawerlayout
        this.drawerLayout = this.findViewById(R.id.drawerlayout);

        NavigationView navigationView = findViewById(R.id.navigationView);
        DrawerToggle actionBarDrawerToggle = new DrawerToggle(
                this, this, this.drawerLayout, this.toolbar);
        // The toggle listens to drawer slides so its indicator tracks the drawer position.
        this.drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Sync the toggle indicator with the drawer state
        DrawerLayout toggleDrawer = actionBarDrawerToggle.drawer;
        View drawerView = toggleDrawer.findDrawerWithGravity(GravityCompat.START);
        // Starts the indicator at 1.0 if the start drawer is already open, else 0.0, so it matches
        // a drawer left open across recreation.
        actionBarDrawerToggle.setPosition(drawerView != null && DrawerLayout.isDrawerOpen(drawerView) ? 1.0F : 0.0F);
        if (actionBarDrawerToggle.indicatorEnabled) {
            ArrowDrawable arrow = actionBarDrawerToggle.arrow;
            View openDrawerView = toggleDrawer.findDrawerWithGravity(GravityCompat.START);
            // The icon's content description names the action a tap will take: close while the
            // drawer is open, open while it is closed.
            int descriptionRes = openDrawerView != null && DrawerLayout.isDrawerOpen(openDrawerView)
                    ? actionBarDrawerToggle.closeDescription : actionBarDrawerToggle.openDescription;
            boolean warned = actionBarDrawerToggle.warnedNavigationIcon;
            ToggleDelegate toggleDelegate = actionBarDrawerToggle.delegate;
            // The warning is logged at most once per toggle, remembered in warnedNavigationIcon.
            if (!warned && !toggleDelegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                actionBarDrawerToggle.warnedNavigationIcon = true;
            }
            toggleDelegate.setNavigationIcon(arrow, descriptionRes);
        }
        navigationView.setNavigationItemSelectedListener(this);
        //menuButton
        this.menuButton = this.findViewById(R.id.main_button_menu);
        this.menuButton.setOnClickListener(
                new NavigationClickListener(6, this));
        //WebView data directory per process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P, WebView cannot share one data directory between processes, so a
            // process other than the main one gets its own suffix.
            String processNameToSet = null;
            final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = activityManager.getRunningAppProcesses();
            // Finds this process's name by matching its pid in the running-process list; with no
            // match the name stays null.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfo) {
                if (processInfo.pid == Process.myPid()) {
                    processNameToSet = processInfo.processName;
                    break;
                }
            }

            // The main process, whose name equals the package name, keeps the default directory.
            if (!getPackageName().equals(processNameToSet))
                WebView.setDataDirectorySuffix(processNameToSet);
        }

        adContainer = findViewById(R.id.adContainer);
        // Clears any earlier view before the new banner is added.
        adContainer.removeAllViews();
        adView = new BannerView(this);
        adView.setAdUnitId(getString(R.string.ADMOB_UNIT_BANNER));
        adContainer.addView(adView);

        //Interstitial ad
        if (GlobalContext.interstitialAd == null) {
            Log.d("TestAd", "showInterstitialAd: interstitialAd is null");
        }
        else {
            // Random gap of 20 to 30 minutes: nextLong(1200000, 1800000) lies in 1200000 to
            // 1799999 ms, and adding 1 gives 1200001 to 1800000.
            final long INTERVAL_BETWEEN_EACH_AD = ThreadLocalRandom.current().nextLong(1000 * 60 * 20, 1000 * 60 * 30) + 1;

            final long now = System.currentTimeMillis();
            // A missing timestamp reads as 0, so the elapsed time is huge and the first show is
            // allowed.
            final long lastAdTime = PreferenceManager.getDefaultSharedPreferences(GlobalContext.context).getLong("full_ad_show_time", 0);

            // Example: last show 25 minutes ago (1500000 ms) with a gap of 1320001 passes; with a
            // gap of 1680001 it logs the remaining 180001 ms.
            if (now - lastAdTime >= INTERVAL_BETWEEN_EACH_AD)
                GlobalContext.interstitialAd.show(this);
            else
                Log.d("TestAd", "showInterstitialAd: INTERVAL_BETWEEN_EACH_AD(" + (INTERVAL_BETWEEN_EACH_AD - (now - lastAdTime)) + ")");
        }

        RequestBuilder builder = new RequestBuilder();

        LoadRequest request = new LoadRequest(builder);

        // Adaptive banner size from the screen width in dp
        int widthPixels = GlobalContext.context.getResources().getDisplayMetrics().widthPixels;
        // Width in dp, truncated by the cast: for example 1080 px at density 2.75 gives 392.7,
        // which becomes 392.
        float scale = GlobalContext.context.getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels/scale);

        BannerSize standardSize = BannerSize.STANDARD;
        // Height is read from the application context's resources when there is one, else from
        // this activity's.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        // -1 marks missing metrics or configuration, and it leads to the INVALID size below.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // Screen height in dp, rounded: for example 2200 px at density 2.75 gives 800.
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        }
        else {
            screenHeight = -1;
        }
        BannerSize adSize;
        if (screenHeight == -1) {
            adSize = BannerSize.INVALID;
        }
        else {
            // At most 15% of the screen height, capped at 90 and never below 50
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int height;
            // Each width band follows a standard banner shape: the 728x90 ratio above 655 dp, a
            // fixed 81 for 633 to 655, the 468x60 ratio for 527 to 632, a fixed 68 for 433 to 526,
            // and the 320x50 ratio below that.
            if (adWidth > 655) {
                height = Math.round(adWidth / 728.0F * 90.0F);
            }
            else if (adWidth > 632) {
                height = 81;
            }
            else if (adWidth > 526) {
                height = Math.round(adWidth / 468.0F * 60.0F);
            }
            else if (adWidth > 432) {
                height = 68;
            }
            else {
                // For example a width of 392 gives round(392 / 320 * 50) = round(61.25) = 61.
                height = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The cap comes first and the floor of 50 last, so 50 wins when 15% of a short screen
            // is less. For example an 800 dp screen gives maxHeight min(90, 120) = 90, and 61
            // stays 61.
            int adHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new BannerSize(adWidth, adHeight);
        }

        adSize.isAdaptive = true;

        // The size is set before load() so the request uses it.
        adView.setAdSize(adSize);

        adView.load(request);

        appOpenAdManager = new AppOpenAdManager(GlobalContext.context, this, getString(R.string.ADMOB_AD_UNIT_ID));
        // Starts loading now, so an ad may be cached by the time onResume first weighs it after a
        // restart.
        appOpenAdManager.loadAd();

        // show ProfitRateFragment
        Fragment curFragment = new ProfitRateFragment();
        // ProfitRateFragment is the starting screen and also the fallback in
        // onNavigationItemSelected.
        replaceFragment(curFragment);

        // Launch counter: each creation adds one, and the write is skipped once the new count
        // would pass 100000, so the stored value never goes above 100000. For example, a stored
        // 100000 becomes 100001, which is not saved. onResume needs more than 5.
        int APP_OPEN_COUNT = PreferenceManager.getDefaultSharedPreferences(this).getInt("app_open_count", 0);
        APP_OPEN_COUNT++;
        if (100000 >= APP_OPEN_COUNT) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("app_open_count", APP_OPEN_COUNT).apply();
        }
    }

    /**
     * Puts the fragment into contentFrame with op 2, the replace operation in androidx's
     * BackStackRecord. No back-stack entry is added, so Back never returns to an earlier screen.
     * commitInternal(false) acts like commit() and does not allow state loss.
     */
    public final void replaceFragment(Fragment curFragment) {
        FragmentManager fragmentManager = mFragments.getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(R.id.contentFrame, curFragment, null, 2);
        transaction.commitInternal(false);
    }

    /**
     * Shows the screen chosen in the drawer and closes the drawer.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Fragment fragment;
        if (id == R.id.nav_average) {
            fragment = new AveragePriceFragment();
        }
        else if (id == R.id.nav_limit) {
            fragment = new LimitPriceFragment();
        }
        else if (id == R.id.nav_fortune) {
            fragment = new FortuneFragment();
        }
        else if (id == R.id.nav_info) {
            fragment = new InfoFragment();
        }
        else if (id == R.id.nav_daum) {
            fragment = new WebViewFragment();
        }
        else if (id == R.id.nav_naver) {
            fragment = new WebPageFragment();
        }
        else {
            // Any other item id falls back to ProfitRateFragment.
            fragment = new ProfitRateFragment();
        }
        replaceFragment(fragment);
        // The drawer closes after every pick, including the fallback.
        drawerLayout.closeDrawers();
        // Returning true marks the item as handled.
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings opens SettingDialog as its own activity, with no transition animation.
            Intent intent = new Intent(this, SettingDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);

            return true;
        }

        // Any other item gets the superclass's handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // Releases the banner created in onCreate before the superclass tears down the activity.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // onRestart runs only when the activity returns from being stopped, so the next onResume
        // may weigh an app-open ad.
        GlobalContext.adsEnabled = true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The flag is used once: it is cleared here, so later resumes with no restart between them
        // skip the ad.
        if (!GlobalContext.adsEnabled) return;

        GlobalContext.adsEnabled = false;

        // Needs more than five recorded launches: the sixth launch stores 6, which passes.
        if (5 < PreferenceManager.getDefaultSharedPreferences(this).getInt("app_open_count", 0)) {
            PreferenceManager.getDefaultSharedPreferences(this).getLong("open_ad_show_time", 0);

            AppOpenAdManager manager = appOpenAdManager;
            AdDismissCallback callback = new AdDismissCallback(0, this);
            // Show the app open ad only if none is showing, it is fresh and no other ad was shown recently
            if (5 < PreferenceManager.getDefaultSharedPreferences(manager.application).getInt("app_open_count", 0)) {
                // Never stacks a second app-open ad over one that is already showing.
                if (manager.isShowingAd) {
                    Log.e("AppOpenAdManager", "Can't show the ad: Already showing the ad");
                }
                else if (manager.appOpenAd != null && System.currentTimeMillis() - manager.loadTimeMillis <= 14400000L) {
                    // One random gap of 20 to 30 minutes (1200001 to 1800000 ms) is shared by the
                    // rewarded and full-screen checks, which run in that order.
                    long interval = ThreadLocalRandom.current().nextLong(1200000L, 1800000L) + 1L;
                    Application application = manager.application;
                    long lastRewardedAdShowTime = PreferenceManager.getDefaultSharedPreferences(application)
                            .getLong("rewarded_ad_show_time", 0L);
                    String message;
                    // A rewarded ad shown within the gap blocks this ad, and its message is
                    // logged.
                    if (System.currentTimeMillis() - lastRewardedAdShowTime < interval) {
                        message = "Can't show the ad: INTERVAL_BETWEEN_EACH_AD - lastRewardedAdShowTime";
                    }
                    else {
                        long lastFullAdShowTime = PreferenceManager.getDefaultSharedPreferences(application)
                                .getLong("full_ad_show_time", 0L);
                        if (System.currentTimeMillis() - lastFullAdShowTime < interval) {
                            message = "Can't show the ad: INTERVAL_BETWEEN_EACH_AD - lastFullAdShowTime";
                        }
                        else {
                            long lastOpenAdShowTime = PreferenceManager.getDefaultSharedPreferences(application)
                                    .getLong("open_ad_show_time", 0L);
                            // The app-open ad has its own longer gap of 80 to 90 minutes (4800001
                            // to 5400000 ms) since its last show.
                            long openAdInterval = ThreadLocalRandom.current().nextLong(4800000L, 5400000L) + 1L;
                            if (System.currentTimeMillis() - lastOpenAdShowTime >= openAdInterval) {
                                // The content callback is attached before show(), so it receives
                                // the ad's events from the start.
                                AppOpenContentCallback contentCallback = new AppOpenContentCallback(manager, callback);
                                Activity activity = manager.currentActivity;
                                // With no current activity nothing is shown, and the method still
                                // returns without logging.
                                if (activity != null) {
                                    AppOpenAd openAd = manager.appOpenAd;
                                    openAd.callbacks.contentCallback = contentCallback;
                                    openAd.show(activity);
                                }
                                return;
                            }
                            message = "Can't show the ad: OPEN_AD_SHOW_INTERVAL";
                        }
                    }
                    // Logs whichever gap check blocked the ad.
                    Log.d("AppOpenAdManager", message);
                }
                else {
                    // With no cached ad, or only a stale one, a new load starts so a later resume
                    // can show it.
                    Log.d("AppOpenAdManager", "Can't show the ad: Ad not available");
                    manager.loadAd();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back only closes the start drawer when it is open.
        View drawerView = this.drawerLayout.findDrawerWithGravity(GravityCompat.START);
        if (drawerView != null && DrawerLayout.isDrawerOpen(drawerView)) {
            this.drawerLayout.closeDrawers();
        }
        else {
            // Otherwise an exit confirmation dialog is built, styled by ExitAlertTheme.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.ExitAlertTheme);
            AlertParams params = alertBuilder.P;
            params.title = "프로그램 종료";
            params.message = "종료 하시겠습니까?";
            // The cancel button's listener is built with 1 and the OK button's with 0.
            ExitDialogListener cancelListener = new ExitDialogListener(this, 1);
            params.negativeText = params.context.getText(android.R.string.cancel);
            params.negativeListener = cancelListener;

            ExitDialogListener okListener = new ExitDialogListener(this, 0);
            params.positiveText = params.context.getText(android.R.string.ok);
            params.positiveListener = okListener;

            alertBuilder.create().show();
        }
    }

    /**
     * Routes through superOnBackPressed so the superclass's Back handling runs instead of this
     * class's override, which would only show the dialog again.
     */
    public static void onExitConfirmed(MainActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * A super call can only be made from inside the instance, so this private wrapper lets the
     * static method reach it.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
