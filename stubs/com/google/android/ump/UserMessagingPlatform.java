// Stand-in for Google's user-messaging-platform (com.google.android.ump), which is not served here. There is no
// consent service: every region is one where consent is not required, and no form is ever shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation information;
    private static Context owner;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        // One consent state per application, as the SDK keeps it in the app's storage.
        if (information == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            information = new ConsentInformation();
        }
        return information;
    }

    /** No form is required, so the listener is told at once that nothing was shown and nothing failed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    /** There is no privacy options form without a consent service; the listener hears of the error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No privacy options form."));
    }
}
