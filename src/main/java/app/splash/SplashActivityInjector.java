package app.splash;

import gdpr.Gdpr;

import com.codingfeline.sincetimer.presentation.splash.SplashActivity;

import usecase.ObserveBillingErrors;
import usecase.ObservePlusMode;

/**
 * Each setter assigns exactly one activity field, the one that matches its argument's type, and
 * nothing else.
 */
public abstract class SplashActivityInjector {
   public static void setRouter(SplashActivity activity, Gdpr gdpr) {
      activity.gdpr = gdpr;
   }

   public static void setStateHolder(SplashActivity activity, ObservePlusMode observePlusMode) {
      activity.observePlusMode = observePlusMode;
   }

   public static void setViewModelFactory(SplashActivity activity, ObserveBillingErrors observeBillingErrors) {
      activity.observeBillingErrors = observeBillingErrors;
   }
}
