// Stand-in for user-messaging-platform's ConsentForm (see UserMessagingPlatform): only its dismissal callback.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
