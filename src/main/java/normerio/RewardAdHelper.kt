/*
 * Shows a rewarded ad through RewardedAdManager and reports on close whether a reward was granted.
 * When the manager is not ready, adNotAvailableCallBack is invoked first and the show call is
 * still made.
 */
package normerio

import android.app.Activity

import hemihydrate.RewardAdListener

import admanager.RewardedAdManager

object RewardAdHelper {

    /**
     * 展示激励视频广告
     */
    fun showRewardAd(
        activity: Activity,
        adScenes: String,
        adNotAvailableCallBack: () -> Unit,
        adCallBack: (reward: Boolean) -> Unit,
    ) {
        // Captured by the listener; reward callbacks set it and onAdClosed reads it, so the result
        // depends on which of them ran before closing.
        var element = false
        if (!RewardedAdManager.isReady(activity)) {
            adNotAvailableCallBack()
        }
        RewardedAdManager.showRewarded(activity, adScenes, null, object : RewardAdListener() {
            override fun onAdShown(source: String?, unitId: String?, scene: String?) {
            }

            override fun onAdClosed(source: String?, unitId: String?, scene: String?) {
                // Reports false if neither reward callback ran, or if onRewardFailed was the last
                // to run.
                adCallBack(element)
            }

            override fun onAdError(
                source: String?,
                unitId: String?,
                scene: String?,
                code: Int,
                msg: String?,
            ) {
                // Errors are handled only by the base class; adCallBack is not invoked from here.
                super.onAdError(source, unitId, scene, code, msg)
            }

            override fun onRewardFailed(source: String?, unitId: String?, scene: String?) {
                element = false
            }

            override fun onRewarded(source: String?, unitId: String?, scene: String?) {
                element = true
            }

            override fun onAdClicked(source: String?, unitId: String?, scene: String?) {
            }

        })
    }
}
