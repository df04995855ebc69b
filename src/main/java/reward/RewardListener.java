package reward;

import app.screens.AdOfferClickListener;
import app.screens.FortuneFragment;

/**
 * The rewarded ad's reward: the fortune is drawn again, as the draw button does, while the result
 * button waits for the draw to end.
 */
public final class RewardListener {
    public final FortuneFragment fragment;

    public RewardListener(FortuneFragment fragment) {
        this.fragment = fragment;
    }

    public void onUserEarnedReward() {
        new AdOfferClickListener(fragment, 0).onClick(fragment.resultButton);
    }
}
