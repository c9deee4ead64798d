/*
 * Computes four flags when initialize receives a UserAttributesConfig: China by locale, language
 * or SIM operator; a listed MCC; an installer other than the Play Store; and an expired window
 * since first open. Each check runs only if its label is in limitLabels, otherwise its flag is
 * false. In debug builds a non-null debugState overrides the result. Flags keep their values until
 * initialize runs again.
 */
package sight

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.InstallSourceInfo
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fenrevel.InstallReferrerManager
import norravia.UserAttributesConfig
import mnemonic.CacheKeys
import mnemonic.CacheManager
import seldador.DeviceIds
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object RestrictionGate {
    private val TAG: String = RestrictionGate::class.java.getSimpleName()

    var isChinese: Boolean = false
        private set
    var isMccListed: Boolean = false
        private set
    var isExpired: Boolean = false
        private set
    var isSideloaded: Boolean = false
        private set

    /**
     * Set by initialize before any check runs. The checks dereference it with !!, so they depend
     * on that order.
     */
    private var appContext: Context? = null
    private var config: UserAttributesConfig = UserAttributesConfig()

    /**
     * The match is a case-insensitive substring test on the source. A configured entry is compared
     * as written, so an entry with upper-case letters never matches the lowercased source.
     */
    fun isOrganicSource(utmSource: String): Boolean =
        if (config.gpUtmSourceProbability.isEmpty()) {
            utmSource.lowercase(Locale.getDefault()).contains("organic") ||
                    utmSource.lowercase(Locale.getDefault()).contains("google-play") ||
                    utmSource.lowercase(Locale.getDefault()).contains("empty") ||
                    utmSource.lowercase(Locale.getDefault()).contains("not%20set")

        } else {
            config.gpUtmSourceProbability.any { source ->
                utmSource.lowercase(Locale.getDefault()).contains(source)
            }
        }

    /**
     * Narrower than isOrganicSource. The defaults are only organic and google-play, and a
     * non-empty gpUtmSource list replaces them entirely.
     */
    fun isOrganicOrGooglePlay(utmSource: String): Boolean =
        if (config.gpUtmSource.isEmpty()) {
            utmSource.lowercase(Locale.getDefault()).contains("organic") ||
                    utmSource.lowercase(Locale.getDefault()).contains("google-play")

        } else {
            config.gpUtmSource.any { source ->
                utmSource.lowercase(Locale.getDefault()).contains(source)
            }
        }

    /**
     * appContext and config must be set before the checks. The four checks are independent, and
     * each overwrites only its own flag.
     */
    fun initialize(context: Context, userAttributesConfig: UserAttributesConfig) {
        this.appContext = context
        this.config = userAttributesConfig

        checkChina()
        checkMcc()
        checkInstaller()
        checkInstallTime()
    }

    // Private check methods
    private fun checkChina() {
        // The when stops at the first match on country, language or SIM operator. With no match,
        // isChinese is left unchanged.
        if (config.limitLabels.contains(config.userLabel.forbiddenRegion.common.label)) {
            val chineseCountries = listOf("CN")
            val chineseLangCodes = listOf("zh")
            val chineseSims = listOf<String>()

            val locale = DeviceIds.getLocale(appContext!!)
            val userCountry = locale?.country ?: ""
            val userLang = DeviceIds.getLanguage(appContext!!)
            val userSim = DeviceIds.getSimOperator(appContext!!)

            when {
                chineseCountries.matchesAny(userCountry) -> isChinese = true
                chineseLangCodes.matchesAny(userLang) -> isChinese = true
                chineseSims.matchesAny(userSim) -> isChinese = true
            }

            // debugState has three states: true or false forces the flag in debug builds, and null
            // keeps the computed value.
            if (AppUtils.isAppDebug()) {
                isChinese = when (config.userLabel.forbiddenRegion.common.debugState) {
                    true -> true
                    false -> false
                    else -> isChinese
                }
            }
        } else {
            isChinese = false
        }
    }

    private fun checkMcc() {
        if (config.limitLabels.contains(config.userLabel.limitRegion.common.label)) {
            val mccList = config.userLabel.limitRegion.rule.limitMcc
            val userMcc = DeviceIds.getMcc(appContext!!)
            // An empty limitMcc makes the flag false. Otherwise the device MCC must equal one
            // entry exactly; for example, a list of ["123"] with MCC "123" gives true.
            isMccListed = when (mccList.any()) {
                true -> mccList.matchesAny(userMcc)
                else -> false
            }

            if (AppUtils.isAppDebug()) {
                isMccListed = when (config.userLabel.limitRegion.common.debugState) {
                    true -> true
                    false -> false
                    else -> isMccListed
                }
            }
        } else {
            isMccListed = false
        }
    }

    /**
     * TextUtils.equals counts only exact string equality, and a null never equals a non-null
     * string.
     */
    private fun List<String>.matchesAny(value: String): Boolean = this.any {
        TextUtils.equals(it, value)
    }

    private fun checkInstaller() {
        if (config.limitLabels
                .contains(config.userLabel.notGpInstall.common.label)
        ) {
            runCatching {
                val source = appContext!!.packageName
                var installerPackage =
                    appContext!!.packageManager.getInstallerPackageName(source)

                // On Android R and later, getInstallSourceInfo's installing package replaces the
                // older installer name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val sourceInfo: InstallSourceInfo =
                        appContext!!.packageManager.getInstallSourceInfo(source)
                    installerPackage = sourceInfo.installingPackageName
                }

                // Sideloaded is the default. Only an installer equal to com.android.vending clears
                // it, so a null or any other installer keeps it true.
                isSideloaded = true

                if (!TextUtils.isEmpty(installerPackage) && installerPackage == "com.android.vending") {
                    isSideloaded = false
                }
            }.onFailure { exception ->
                FirebaseCrashlytics.getInstance().recordException(exception)
                // Any exception while querying the installer is reported to Crashlytics and
                // treated as sideloaded.
                isSideloaded = true
            }

            if (AppUtils.isAppDebug()) {
                isSideloaded =
                    when (config.userLabel.notGpInstall.common.debugState) {
                        true -> true
                        false -> false
                        else -> isSideloaded
                    }
            }
        } else {
            isSideloaded = false
        }
    }

    private fun checkInstallTime() {
        if (config.limitLabels.contains(config.userLabel.oldUser.common.label)) {
            // Check if first check
            if (CacheManager.getLong(
                    CacheKeys.firstOpenTs,
                    0L
                ) == 0L
            ) {
                // A stored 0 means no first-open time yet, so the current time is saved and the
                // first run is never expired.
                CacheManager.put(CacheKeys.firstOpenTs, System.currentTimeMillis())
                isExpired = false
            } else {
                // A valid install referrer source selects gpSourceLimit, otherwise
                // notGpSourceLimit. Either value is a number of days.
                val windowDays = when (useShortWindow()) {
                    true -> config.userLabel.oldUser.rule.gpSourceLimit
                    else -> config.userLabel.oldUser.rule.notGpSourceLimit
                }
                // Converts days to milliseconds; for example, 7 days gives 7 × 86,400,000 =
                // 604,800,000 ms.
                val expirationWindowMillis = windowDays * 24 * 60 * 60 * 1000
                val intallTimePlus7days = CacheManager.getLong(
                    CacheKeys.firstOpenTs,
                    -1L
                ) + expirationWindowMillis
                // For example, with first open at T and a 7-day window, the flag becomes true once
                // the current time passes T + 604,800,000 ms.
                isExpired = System.currentTimeMillis() > intallTimePlus7days

                if (AppUtils.isAppDebug()) {
                    isExpired =
                        when (config.userLabel.oldUser.common.debugState) {
                            true -> true
                            false -> false
                            else -> isExpired
                        }
                }
            }
        } else {
            isExpired = false
        }
    }

    private fun useShortWindow(): Boolean = InstallReferrerManager.hasValidSource()
}
