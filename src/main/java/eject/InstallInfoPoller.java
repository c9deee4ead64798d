/*
 * Runs the first-open install-info flow on a private HandlerThread: it fetches attribution data
 * from the server, caches it, then uploads it, retrying until the upload is recorded as
 * successful. start() checks the cache and the static running flag so that only one poller loops
 * at a time. The Runnable task decides the next step each time it runs; it re-posts itself, and it
 * is also re-posted by requestInfo's response handler and by the upload callback. Progress is
 * persisted in CacheManager as the cached install info, a fetch counter capped at 30, and the
 * upload-success flag.
 */
package eject;

import android.os.Handler;
import android.os.HandlerThread;

import com.blankj.utilcode.util.NetworkUtils;

import fenrevel.InstallReferrerManager;

import mnemonic.CacheKeys;
import mnemonic.CacheManager;

public class InstallInfoPoller {

    public static final String INSTALL_INFO_PATH = "/prod/api/first_open/af_install_info";

    public final String installInfoUrl = norrilia.covenanter_2.INSTANCE.covenanter(INSTALL_INFO_PATH);

    public final HandlerThread thread;
    public final Handler handler;

    /**
     * Set just before each fetch so that handleResponse can tell how long the server took to
     * answer.
     */
    public long lastRequestTime = 0L;

    /**
     * Static so that it guards across instances. start() returns early while it is set, and only
     * stop(), through resetRunning, clears it.
     */
    public static volatile boolean running = false;

    public final int retryDelayMs = 5000;

    /**
     * When nothing is cached and 30 fetches have already been counted, this first asks
     * InstallInfoStore to build a fallback record. It returns without creating a poller only if
     * info is cached and already uploaded; otherwise the first task run comes after 5 s.
     */
    public static void start() {
        reloan.InstallInfo installInfo =
                CacheManager.get("file_key_install_info", null, reloan.InstallInfo.class);

        int retryCount = CacheManager.getInt("sp_key_home_request_info_count", 0);
        if (installInfo == null) {
            if (retryCount >= 30) {
                fenrevel.InstallInfoStore.buildFallbackInstallInfo();
            }
        }

        boolean uploaded = CacheManager.getBoolean(CacheKeys.reportInstallCallSuccessful, false);
        if (installInfo != null && uploaded) {
            return;
        }

        if (running) return;
        running = true;

        new InstallInfoPoller().scheduleNext();
    }

    /**
     * Each poller owns its own looper thread, and every retry is posted to it. stop() quits that
     * thread, so a later start() builds a new instance.
     */
    public InstallInfoPoller() {
        thread = new HandlerThread("common-task");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Each run takes one step. With no network it retries in 5 s. With no cached info it fetches
     * while fewer than 30 fetches have been counted; at 30 or more it builds the fallback and
     * uploads whatever loadSavedInfo returns. With info cached but not uploaded it uploads, and
     * once both hold it stops. Every branch returns, so only one follow-up is scheduled.
     */
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (!NetworkUtils.isConnected()) {
                handler.postDelayed(this, retryDelayMs);
                return;
            }

            reloan.InstallInfo installInfo =
                    CacheManager.get("file_key_install_info", null, reloan.InstallInfo.class);

            if (installInfo == null) {
                int retryCount = CacheManager.getInt("sp_key_home_request_info_count", 0);
                if (retryCount >= 30) {
                    fenrevel.InstallInfoStore.buildFallbackInstallInfo();
                    reloan.InstallInfo retryInstallInfo = InstallReferrerManager.loadSavedInfo();
                    if (retryInstallInfo != null) {
                        uploadInstallInfo(retryInstallInfo);
                    } else {
                        // Still no saved record even after the fallback, so this step is retried
                        // later.
                        handler.postDelayed(task, retryDelayMs);
                    }
                } else {
                    requestInfo();
                }
                return;
            }

            boolean isUploaded = CacheManager.getBoolean(CacheKeys.reportInstallCallSuccessful, false);
            if (!isUploaded) {
                uploadInstallInfo(installInfo);
                return;
            }

            stop();
        }
    };

    /**
     * Copies the install record field by field into an upload request. On success the callback
     * stops the poller; on failure it re-runs task at once, which checks the network and cache
     * again before the next attempt.
     */
    public final void uploadInstallInfo(reloan.InstallInfo installInfo) {
        reloan.InstallInfoUploadRequest request = new reloan.InstallInfoUploadRequest();

        // 原始业务字段
        request.appsFlyerId = installInfo.getAppsFlyerId();
        request.infoSource = installInfo.getInfoSource();
        request.installTime = installInfo.getInstallTime();
        request.clickTime = installInfo.getClickTime();
        request.afStatus = installInfo.getAfStatus();
        request.setCnl(installInfo.getChannel());   // 渠道
        request.setCountry(installInfo.getCountry());

        // UTM 参数
        request.setUtmSource(installInfo.getUtmSource());  //utm_source
        request.setUtmCampaign(installInfo.getUtmCampaign());
        request.setUtmCampaignName(installInfo.getUtmCampaignName());
        request.setUtmMedium(installInfo.getUtmMedium());
        request.setUtmMediumName(installInfo.getUtmMediumName());
        request.setUtmContent(installInfo.getUtmContent());
        request.setUtmCountry(installInfo.getUtmCountry());
        request.setUtmCreativeId(installInfo.getUtmCreativeId());
        request.setUtmCreativeName(installInfo.getUtmCreativeName());
        request.setRawData(installInfo.getRawData());

        InstallInfoUploader.upload(request, new InstallInfoUploader.Callback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    stop();
                } else {
                    handler.post(task);
                }
            }
        });
    }

    public final void scheduleNext() {
        handler.postDelayed(task, retryDelayMs);
    }

    /**
     * Clears the task and every other queued message before quitting the looper, then lets start()
     * run again.
     */
    public final void stop() {
        handler.removeCallbacks(task);
        // 清理后续可能注册的回调/消息
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
        resetRunning();
    }

    public static void resetRunning() {
        running = false;
    }

    /**
     * Increments the persisted counter before each fetch, so the count survives restarts. For
     * example, a counter of 29 becomes 30 and this request still goes out; on the next call the
     * counter is already 30, so task is posted instead and takes the fallback branch.
     */
    public final void requestInfo() {
        String userId = InstallReferrerManager.getPendingValue();
        String customerUserId = InstallReferrerManager.getAppsFlyerUid();

        reloan.InstallInfoQuery request = new reloan.InstallInfoQuery();
        request.setUserId(userId);
        request.setCustomerUserId(customerUserId);

        int count = CacheManager.getInt("sp_key_home_request_info_count", 0);
        if (count >= 30) {
            handler.post(task);
            return;
        }
        count += 1;
        CacheManager.put("sp_key_home_request_info_count", count);
        lastRequestTime = System.currentTimeMillis();
        synenia.RequestManager.getInstance().postCommon(installInfoUrl, request,
                reloan.InstallInfoResponse.class, this::handleResponse);
    }

    /**
     * On failure or empty data, a response that took more than 3 s is retried at once and a faster
     * one after 3 s, so fetches start at least about 3 s apart. On success the payload is saved,
     * reloaded and uploaded; if reloading yields nothing, task is retried in 5 s.
     */
    private void handleResponse(reticently.BaseResult<reloan.InstallInfoResponse> result) {
        if (!result.isSuccess() || result.getData() == null) {
            long secondsSince = (System.currentTimeMillis() - lastRequestTime) / 1000L;
            if (secondsSince > 3) {
                handler.post(task); // 立即重试
            } else {
                handler.postDelayed(task, 3 * 1000L);
            }
            return;
        }
        InstallReferrerManager.saveCurrentInfo(result.getData().getData());
        reloan.InstallInfo installInfo = InstallReferrerManager.loadSavedInfo();
        if (installInfo != null) {
            uploadInstallInfo(installInfo);
        } else {
            handler.postDelayed(task, retryDelayMs);
        }

    }

}
