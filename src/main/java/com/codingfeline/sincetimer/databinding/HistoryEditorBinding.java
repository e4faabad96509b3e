// Written by hand in the form viewbinding 8.x generates; layout res/layout/history_editor.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.codingfeline.sincetimer.R;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the views of the history_editor layout under a LinearLayout root. The constructor is
 * private and both inflate methods end in bind, so every instance comes from bind with each field
 * set once and non-null.
 */
public final class HistoryEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyDate;

  @NonNull
  public final TextView historyTime;

  @NonNull
  public final TextInputLayout historyInput;

  @NonNull
  public final TextView historyHint;

  private HistoryEditorBinding(@NonNull LinearLayout rootView, @NonNull TextView historyDate, @NonNull TextView historyTime, @NonNull TextInputLayout historyInput, @NonNull TextView historyHint) {
    this.rootView = rootView;
    this.historyDate = historyDate;
    this.historyTime = historyTime;
    this.historyInput = historyInput;
    this.historyHint = historyHint;
  }

  /**
   * Returns the same view that bind was given, already cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static HistoryEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent and leaves
    // attaching to the next step. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.history_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the four views in a fixed order: historyDate, historyTime, historyInput, then
   * historyHint. The first one that is absent ends the search.
   */
  @NonNull
  public static HistoryEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.historyDate;
      TextView historyDate = ViewBindings.findChildViewById(rootView, id);
      if (historyDate == null) {
        break missingId;
      }

      id = R.id.historyTime;
      TextView historyTime = ViewBindings.findChildViewById(rootView, id);
      if (historyTime == null) {
        break missingId;
      }

      id = R.id.historyInput;
      TextInputLayout historyInput = ViewBindings.findChildViewById(rootView, id);
      if (historyInput == null) {
        break missingId;
      }

      id = R.id.historyHint;
      TextView historyHint = ViewBindings.findChildViewById(rootView, id);
      if (historyHint == null) {
        break missingId;
      }

      return new HistoryEditorBinding((LinearLayout) rootView, historyDate, historyTime, historyInput, historyHint);
    }
    // id still holds the view that was not found. For example, if historyTime is absent, the
    // message gives R.id.historyTime's resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
