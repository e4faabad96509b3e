// Written by hand in the form viewbinding 8.x generates; layout res/layout/bottomsheet_edit_history.xml.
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
 * Connects the edit-history bottom sheet layout to typed fields: an included editor wrapped in its
 * own NoteEditorBinding, plus delete and save buttons. inflate builds the tree and passes the root
 * to bind, which checks the three children in order, throws at the first one absent and otherwise
 * builds the instance through the private constructor.
 */
public final class BottomsheetEditHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed NoteEditorBinding even though its id is historyEditor, so the included
   * layout's views are reached through that class.
   */
  @NonNull
  public final NoteEditorBinding historyEditor;

  @NonNull
  public final Button deleteHistory;

  @NonNull
  public final Button saveHistory;

  private BottomsheetEditHistoryBinding(@NonNull LinearLayout rootView, @NonNull NoteEditorBinding historyEditor, @NonNull Button deleteHistory, @NonNull Button saveHistory) {
    this.rootView = rootView;
    this.historyEditor = historyEditor;
    this.deleteHistory = deleteHistory;
    this.saveHistory = saveHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the parent only supplies layout parameters; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bottomsheet_edit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEditHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that a break leaves it naming the absent view; a missing
    // delete button gives a message ending in id/deleteHistory.
    missingId: {
      id = R.id.historyEditor;
      View historyEditor = ViewBindings.findChildViewById(rootView, id);
      if (historyEditor == null) {
        break missingId;
      }
      // The nested bind runs before either button is looked for, so a view missing inside the
      // editor throws first, with the editor's own message.
      NoteEditorBinding binding_historyEditor = NoteEditorBinding.bind(historyEditor);

      id = R.id.deleteHistory;
      Button deleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistory == null) {
        break missingId;
      }

      id = R.id.saveHistory;
      Button saveHistory = ViewBindings.findChildViewById(rootView, id);
      if (saveHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BottomsheetEditHistoryBinding((LinearLayout) rootView, binding_historyEditor, deleteHistory, saveHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
