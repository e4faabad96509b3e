// Written by hand in the form viewbinding 8.x generates; layout res/layout/vh_categorymenu_radiobutton.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.codingfeline.sincetimer.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the two views of the vh_categorymenu_radiobutton layout, a RadioButton and a title
 * TextView, which are found under a LinearLayout root.
 */
public final class VhCategorymenuRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView title;

  private VhCategorymenuRadiobuttonBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.title = title;
  }

  /**
   * Returns the LinearLayout root, typed more narrowly than ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static VhCategorymenuRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhCategorymenuRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params. Attaching, when asked, is done by addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.vh_categorymenu_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up radioButton first, then title, and reports whichever is missing first. For example, a
   * layout lacking both reports radioButton.
   */
  @NonNull
  public static VhCategorymenuRadiobuttonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VhCategorymenuRadiobuttonBinding((LinearLayout) rootView, radioButton, title);
    }
    // Builds the NullPointerException message from the resource name of the id that broke out of
    // the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
