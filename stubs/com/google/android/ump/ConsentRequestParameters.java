// Stand-in for Google's User Messaging Platform (consent; not served here): only the members the
// app calls. Consent is answered as not required: the update succeeds, no form is shown, ads may be
// requested.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * These setters drop their values here.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
