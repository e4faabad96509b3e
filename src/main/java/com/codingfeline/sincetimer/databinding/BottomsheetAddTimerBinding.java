// Written by hand in the form viewbinding 8.x generates; layout res/layout/bottomsheet_add_timer.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.codingfeline.sincetimer.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Connects the add-timer bottom sheet layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by id, wraps the two included
 * sub-layouts in their own bindings and builds the instance through the private constructor. bind
 * stops at the first missing view and throws an exception that names that view's resource.
 */
public final class BottomsheetAddTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding that CategoryFormBinding.bind built from the included child view, so the
   * form's own fields are reached through it.
   */
  @NonNull
  public final CategoryFormBinding timerEditor;

  /**
   * Holds a nested binding that HistoryEditorBinding.bind built from the child with id
   * historyEditor.
   */
  @NonNull
  public final HistoryEditorBinding historyEditor;

  @NonNull
  public final Button saveNewTimer;

  private BottomsheetAddTimerBinding(@NonNull LinearLayout rootView, @NonNull CategoryFormBinding timerEditor, @NonNull HistoryEditorBinding historyEditor, @NonNull Button saveNewTimer) {
    this.rootView = rootView;
    this.timerEditor = timerEditor;
    this.historyEditor = historyEditor;
    this.saveNewTimer = saveNewTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters; the addView below attaches the
    // root when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_add_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores id before it searches, so a break leaves id naming the absent view; a
    // missing save button gives a message ending in id/saveNewTimer.
    missingId: {
      id = R.id.timerEditor;
      View timerEditor = ViewBindings.findChildViewById(rootView, id);
      if (timerEditor == null) {
        break missingId;
      }
      // The nested bind runs before historyEditor is looked for, so a view missing inside the form
      // throws first, with the form's own message.
      CategoryFormBinding binding_timerEditor = CategoryFormBinding.bind(timerEditor);

      id = R.id.historyEditor;
      View historyEditor = ViewBindings.findChildViewById(rootView, id);
      if (historyEditor == null) {
        break missingId;
      }
      HistoryEditorBinding binding_historyEditor = HistoryEditorBinding.bind(historyEditor);

      id = R.id.saveNewTimer;
      Button saveNewTimer = ViewBindings.findChildViewById(rootView, id);
      if (saveNewTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BottomsheetAddTimerBinding((LinearLayout) rootView, binding_timerEditor, binding_historyEditor, saveNewTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
