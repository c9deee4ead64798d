package adconfig;

import android.app.Activity;

/** The outcome of a rewarded show: whether the reward was earned, with the last fail and reward times. */
public interface RewardResultListener {
    void onRewardResult(boolean rewarded, long lastFailTime, long lastRewardTime, Activity activity);
}
