package renteria

import android.app.Activity
import android.content.Context

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** Manages solicitation of consent information. */
class ConsentManager private constructor(context: Context) {

  /**
   * Fetched once per instance; the singleton keeps the first Context it was given, so pass an
   * application or long-lived context.
   */
  private val consentInformation: ConsentInformation =
    UserMessagingPlatform.getConsentInformation(context)

  interface OnConsentGatheringCompleteListener {
    fun onComplete(consentError: FormError?)
  }

  /**
   * Requests a consent information update and then loads and shows the consent form if required.
   *
   * A non-blank [testDeviceId] is registered as a test device with the debug geography set to the
   * EEA; otherwise the request is tagged as not under the age of consent.
   *
   * The listener receives the form error of whichever step fails, or null.
   */
  fun showConsentForm(
    activity: Activity,
    onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    testDeviceId: String?,
  ) {
    // A blank or null testDeviceId counts as absent, so debug geography is applied only for a real
    // hashed id.
    val params =
      if (testDeviceId.isNullOrBlank()) {
        ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
      } else {
        val debugSettings =
          ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId(testDeviceId)
            .build()
        ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
      }

    // The form is loaded only after the consent info update succeeds, because whether a form is
    // required depends on that fresh status.
    consentInformation.requestConsentInfoUpdate(
      activity,
      params,
      {
        // The listener is called exactly once: either here after the form step, or by the failure
        // callback below.
        loadAndShowForm(activity, onConsentGatheringCompleteListener)
      },
      { consentError -> notifyConsentError(onConsentGatheringCompleteListener, consentError) },
    )
  }

  /**
   * Whether you can request ads.
   *
   * If true, you can request ads.
   *
   * For more information, check [ConsentInformation.canRequestAds].
   */
  fun canRequestAds(): Boolean {
    return consentInformation.canRequestAds()
  }

  /**
   * Whether privacy options are required.
   *
   * If true, there are privacy options available to the user.
   *
   * For more information, check [ConsentInformation.getPrivacyOptionsRequirementStatus].
   */
  fun isPrivacyOptionsRequired(): Boolean {
    // Any status other than REQUIRED, including not yet known before an update, yields false.
    return consentInformation.privacyOptionsRequirementStatus ==
      ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
  }

  private fun loadAndShowForm(
    activity: Activity,
    onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
  ) {
    // Loads a consent form if one is available, and shows the
    // consent form.
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { consentError ->
      notifyFormResult(onConsentGatheringCompleteListener, consentError)
    }
  }

  private fun notifyFormResult(
    onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    consentError: FormError?,
  ) {
    onConsentGatheringCompleteListener.onComplete(consentError)
  }

  /**
   * Same as notifyFormResult; kept separate so update failures and form results can diverge.
   */
  private fun notifyConsentError(
    onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener,
    consentError: FormError?,
  ) {
    onConsentGatheringCompleteListener.onComplete(consentError)
  }

  companion object {
    /**
     * Volatile so the double-checked read outside the lock sees a fully constructed instance.
     */
    @Volatile private var instance: ConsentManager? = null

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    fun getInstance(context: Context): ConsentManager {
      return instance
        ?: synchronized(this) { instance ?: ConsentManager(context).also { instance = it } }
    }
  }
}
