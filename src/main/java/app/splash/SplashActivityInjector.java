/*
 * Setters that write a GDPR manager, a plus-mode observer and a billing-error observer straight
 * into a SplashActivity's fields. Each value is stored as given, with no check.
 */
package app.splash;

import gdpr.GdprManager;

import com.codingfeline.sincetimer.presentation.splash.SplashActivity;

import app.plus.ObservePlusMode;

import billing.BillingErrorObserver;

public abstract class SplashActivityInjector {
   public static void setGdpr(SplashActivity activity, GdprManager gdpr) {
      activity.gdpr = gdpr;
   }

   public static void setObservePlusMode(SplashActivity activity, ObservePlusMode observePlusMode) {
      activity.observePlusMode = observePlusMode;
   }

   public static void setObserveBillingErrors(SplashActivity activity, BillingErrorObserver observeBillingErrors) {
      activity.observeBillingErrors = observeBillingErrors;
   }
}
