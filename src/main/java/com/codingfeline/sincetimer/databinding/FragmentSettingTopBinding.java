// Written by hand in the form viewbinding 8.x generates; layout res/layout/fragment_setting_top.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.codingfeline.sincetimer.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Connects the settings screen layout to fifteen typed views. The scrolling root is kept as
 * content, and fourteen children are found by id: clickable rows, the text views that show their
 * current values, and single-line entries. inflate builds the tree and passes the root to bind.
 * bind checks the children in field order and throws at the first one missing, naming it.
 * Otherwise it passes all fifteen views, in order, to the private constructor.
 */
public final class FragmentSettingTopBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, so content and getRoot are interchangeable; no id lookup produces it.
   */
  @NonNull
  public final NestedScrollView content;

  /**
   * Clickable row container; the text view that shows its current value is nightModeValue, which
   * is found separately, so changing one does not change the other.
   */
  @NonNull
  public final LinearLayout nightMode;

  @NonNull
  public final TextView nightModeValue;

  /**
   * Row container paired with timerFormatValue the same way as nightMode and nightModeValue.
   */
  @NonNull
  public final LinearLayout timerFormat;

  @NonNull
  public final TextView timerFormatValue;

  @NonNull
  public final TextView exportData;

  @NonNull
  public final TextView importData;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Row container looked up separately from labelAppVersion, the text view used for its label.
   */
  @NonNull
  public final LinearLayout appVersion;

  @NonNull
  public final TextView labelAppVersion;

  @NonNull
  public final TextView ossLicense;

  @NonNull
  public final TextView followDeveloper;

  @NonNull
  public final TextView googlePlay;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView updateConsent;

  /**
   * Arguments are positional and mostly TextViews, so swapping two of them still compiles but
   * binds the wrong views; the order must match the field assignments below.
   */
  private FragmentSettingTopBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView content, @NonNull LinearLayout nightMode, @NonNull TextView nightModeValue, @NonNull LinearLayout timerFormat, @NonNull TextView timerFormatValue, @NonNull TextView exportData, @NonNull TextView importData, @NonNull TextView privacyPolicy, @NonNull LinearLayout appVersion, @NonNull TextView labelAppVersion, @NonNull TextView ossLicense, @NonNull TextView followDeveloper, @NonNull TextView googlePlay, @NonNull TextView share, @NonNull TextView updateConsent) {
    this.rootView = rootView;
    this.content = content;
    this.nightMode = nightMode;
    this.nightModeValue = nightModeValue;
    this.timerFormat = timerFormat;
    this.timerFormatValue = timerFormatValue;
    this.exportData = exportData;
    this.importData = importData;
    this.privacyPolicy = privacyPolicy;
    this.appVersion = appVersion;
    this.labelAppVersion = labelAppVersion;
    this.ossLicense = ossLicense;
    this.followDeveloper = followDeveloper;
    this.googlePlay = googlePlay;
    this.share = share;
    this.updateConsent = updateConsent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true, addView below
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_setting_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view absent; if
    // exportData is missing, nothing after it is searched and the message ends in id/exportData.
    missingId: {
      // Cast before id is ever set, so a wrong root type throws ClassCastException here and never
      // reaches the missing-view message, which would otherwise read an unset id.
      NestedScrollView content = (NestedScrollView) rootView;

      id = R.id.nightMode;
      LinearLayout nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.nightModeValue;
      TextView nightModeValue = ViewBindings.findChildViewById(rootView, id);
      if (nightModeValue == null) {
        break missingId;
      }

      id = R.id.timerFormat;
      LinearLayout timerFormat = ViewBindings.findChildViewById(rootView, id);
      if (timerFormat == null) {
        break missingId;
      }

      id = R.id.timerFormatValue;
      TextView timerFormatValue = ViewBindings.findChildViewById(rootView, id);
      if (timerFormatValue == null) {
        break missingId;
      }

      id = R.id.exportData;
      TextView exportData = ViewBindings.findChildViewById(rootView, id);
      if (exportData == null) {
        break missingId;
      }

      id = R.id.importData;
      TextView importData = ViewBindings.findChildViewById(rootView, id);
      if (importData == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.appVersion;
      LinearLayout appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.labelAppVersion;
      TextView labelAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (labelAppVersion == null) {
        break missingId;
      }

      id = R.id.ossLicense;
      TextView ossLicense = ViewBindings.findChildViewById(rootView, id);
      if (ossLicense == null) {
        break missingId;
      }

      id = R.id.followDeveloper;
      TextView followDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (followDeveloper == null) {
        break missingId;
      }

      id = R.id.googlePlay;
      TextView googlePlay = ViewBindings.findChildViewById(rootView, id);
      if (googlePlay == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.updateConsent;
      TextView updateConsent = ViewBindings.findChildViewById(rootView, id);
      if (updateConsent == null) {
        break missingId;
      }

      // The root is cast again for the constructor; the cast already succeeded at the start of the
      // block, so this one cannot fail.
      return new FragmentSettingTopBinding((NestedScrollView) rootView, content, nightMode, nightModeValue, timerFormat, timerFormatValue, exportData, importData, privacyPolicy, appVersion, labelAppVersion, ossLicense, followDeveloper, googlePlay, share, updateConsent);
    }
    // getResourceName yields package:type/entry, so the message gives the full id of the view that
    // stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
