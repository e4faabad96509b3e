/*
 * Contract for filling a SplashActivity's dependencies in one call.
 */
package app.splash;

import com.codingfeline.sincetimer.presentation.splash.SplashActivity;

public interface SplashInjector {
   void inject(SplashActivity activity);
}
