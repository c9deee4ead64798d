package hemihydrate;

/**
 * The events of one rewarded show as the app's reward helper takes them (source, unit, scene). It
 * is the scheduler's RewardedShowListener, so it can be handed to admanager.RewardedAdManager; a
 * failed show arrives as onAdError.
 */
public abstract class RewardAdListener implements adlistener.RewardedShowListener {
    /**
     * Every event has an empty default, so a subclass overrides only the ones it needs.
     */
    @Override
    public void onAdShown(String source, String unitId, String scene) {
    }

    @Override
    public void onAdClosed(String source, String unitId, String scene) {
    }

    @Override
    public void onAdClicked(String source, String unitId, String scene) {
    }

    @Override
    public void onRewarded(String source, String unitId, String scene) {
    }

    @Override
    public void onShowFailed(String source, String unitId, String scene) {
        // A failed show has no network code or message, so onAdError receives code 0 and a null
        // msg; overrides of onAdError must accept both.
        onAdError(source, unitId, scene, 0, null);
    }

    public void onAdError(String source, String unitId, String scene, int code, String msg) {
    }

    public void onRewardFailed(String source, String unitId, String scene) {
    }
}
