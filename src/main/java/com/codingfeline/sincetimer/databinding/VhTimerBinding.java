// Written by hand in the form viewbinding 8.x generates; layout res/layout/vh_timer.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.codingfeline.sincetimer.R;
import com.google.android.material.card.MaterialCardView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds eleven child views of the vh_timer layout under a MaterialCardView root: TextViews,
 * LinearLayout groups and two Buttons. bind requires every one of them to be found.
 */
public final class VhTimerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView timerName;

  @NonNull
  public final TextView timerCategory;

  @NonNull
  public final TextView timerNote;

  /**
   * simpleDays and detailedDays are separate containers. Each is bound along with its inner
   * TextViews (simpleDaysCount and simpleDaysUnit, or detailedDaysText), so code can reach a group
   * and its text separately.
   */
  @NonNull
  public final LinearLayout simpleDays;

  @NonNull
  public final TextView simpleDaysCount;

  @NonNull
  public final TextView simpleDaysUnit;

  @NonNull
  public final LinearLayout detailedDays;

  @NonNull
  public final TextView detailedDaysText;

  /**
   * timerControllerGroup is a LinearLayout bound in its own right, in addition to the Buttons
   * timerDelete and timerRecordEvent.
   */
  @NonNull
  public final LinearLayout timerControllerGroup;

  @NonNull
  public final Button timerDelete;

  @NonNull
  public final Button timerRecordEvent;

  private VhTimerBinding(@NonNull MaterialCardView rootView, @NonNull TextView timerName, @NonNull TextView timerCategory, @NonNull TextView timerNote, @NonNull LinearLayout simpleDays, @NonNull TextView simpleDaysCount, @NonNull TextView simpleDaysUnit, @NonNull LinearLayout detailedDays, @NonNull TextView detailedDaysText, @NonNull LinearLayout timerControllerGroup, @NonNull Button timerDelete, @NonNull Button timerRecordEvent) {
    this.rootView = rootView;
    this.timerName = timerName;
    this.timerCategory = timerCategory;
    this.timerNote = timerNote;
    this.simpleDays = simpleDays;
    this.simpleDaysCount = simpleDaysCount;
    this.simpleDaysUnit = simpleDaysUnit;
    this.detailedDays = detailedDays;
    this.detailedDaysText = detailedDaysText;
    this.timerControllerGroup = timerControllerGroup;
    this.timerDelete = timerDelete;
    this.timerRecordEvent = timerRecordEvent;
  }

  /**
   * Returns the MaterialCardView root, so callers get the card's methods without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static VhTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView below attaches the card when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.vh_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all eleven ids in field order and builds the binding only if every lookup succeeds.
   * Any null exits the labeled block with id set to that view's id.
   */
  @NonNull
  public static VhTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.timerName;
      TextView timerName = ViewBindings.findChildViewById(rootView, id);
      if (timerName == null) {
        break missingId;
      }

      id = R.id.timerCategory;
      TextView timerCategory = ViewBindings.findChildViewById(rootView, id);
      if (timerCategory == null) {
        break missingId;
      }

      id = R.id.timerNote;
      TextView timerNote = ViewBindings.findChildViewById(rootView, id);
      if (timerNote == null) {
        break missingId;
      }

      // Containers are looked up before their inner TextViews, so a layout lacking both simpleDays
      // and simpleDaysCount reports simpleDays.
      id = R.id.simpleDays;
      LinearLayout simpleDays = ViewBindings.findChildViewById(rootView, id);
      if (simpleDays == null) {
        break missingId;
      }

      id = R.id.simpleDaysCount;
      TextView simpleDaysCount = ViewBindings.findChildViewById(rootView, id);
      if (simpleDaysCount == null) {
        break missingId;
      }

      id = R.id.simpleDaysUnit;
      TextView simpleDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (simpleDaysUnit == null) {
        break missingId;
      }

      id = R.id.detailedDays;
      LinearLayout detailedDays = ViewBindings.findChildViewById(rootView, id);
      if (detailedDays == null) {
        break missingId;
      }

      id = R.id.detailedDaysText;
      TextView detailedDaysText = ViewBindings.findChildViewById(rootView, id);
      if (detailedDaysText == null) {
        break missingId;
      }

      id = R.id.timerControllerGroup;
      LinearLayout timerControllerGroup = ViewBindings.findChildViewById(rootView, id);
      if (timerControllerGroup == null) {
        break missingId;
      }

      id = R.id.timerDelete;
      Button timerDelete = ViewBindings.findChildViewById(rootView, id);
      if (timerDelete == null) {
        break missingId;
      }

      id = R.id.timerRecordEvent;
      Button timerRecordEvent = ViewBindings.findChildViewById(rootView, id);
      if (timerRecordEvent == null) {
        break missingId;
      }

      // The cast needs the layout root to be a MaterialCardView; otherwise it throws
      // ClassCastException after every child has been found.
      return new VhTimerBinding((MaterialCardView) rootView, timerName, timerCategory, timerNote, simpleDays, simpleDaysCount, simpleDaysUnit, detailedDays, detailedDaysText, timerControllerGroup, timerDelete, timerRecordEvent);
    }
    // This is reached only by break, and id names the first missing view. For example, it is
    // timerDelete when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
