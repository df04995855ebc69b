/*
 * Handles two buttons on the fortune screen, and mode picks which one. Mode 0 disables the tapped
 * view and fades out the fortune image, with the fragment itself as the animation listener. Any
 * other mode hides the result and percent texts and shows the image again. It then shows the
 * shared rewarded ad if one is loaded, or only a toast if none is. Before the ad shows, the new
 * RewardListener is stored in GlobalContext, so the reward callback can be found there later.
 */
package app.screens;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.melnoto.stockaddcalculator.MainActivity;
import com.melnoto.stockaddcalculator.R;
import com.melnoto.stockaddcalculator.common.GlobalContext;

import reward.RewardListener;

public final class AdOfferClickListener implements View.OnClickListener {
    public final int mode;
    public final FortuneFragment fragment;

    public AdOfferClickListener(FortuneFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Disabling the button before the fade starts keeps another tap from restarting
                // the animation while it runs.
                v.setEnabled(false);
                final Animation fadeout = AnimationUtils.loadAnimation(fragment.mainActivity, R.anim.anim_4);
                fadeout.setAnimationListener(fragment);
                fragment.fortuneImage.startAnimation(fadeout);
                break;
            }
            default: {
                // Resetting the visible views happens before the ad check, so the screen returns
                // to the image even when no ad is available.
                fragment.resultText.setVisibility(View.GONE);
                fragment.percentText.setVisibility(View.GONE);
                fragment.fortuneImage.setVisibility(View.VISIBLE);
                RewardedAd adInstance = GlobalContext.rewardedAd;
                if (adInstance != null) {
                    RewardListener listener = new RewardListener(fragment);
                    MainActivity activity = fragment.mainActivity;
                    GlobalContext.rewardListener = listener;
                    adInstance.show(activity, listener);
                } else {
                    GlobalContext.showToast("잠시 후 시도해 주세요.");
                }
                break;
            }
        }
    }
}
