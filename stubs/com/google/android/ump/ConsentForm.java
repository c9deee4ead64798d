// Stand-in for Google's User Messaging Platform (consent; not served here): only the members the
// app calls. Consent is answered as not required: the update succeeds, no form is shown, ads may be
// requested.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
