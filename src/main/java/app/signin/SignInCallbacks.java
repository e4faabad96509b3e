/*
 * Binder interface with one callback that receives a SignInCompletion.
 */
package app.signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {
    void onResult(SignInCompletion signInCompletion);
}
