// Written by hand in the form viewbinding 8.x generates; layout res/layout/category_form.xml.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds a small form layout with a text input, its edit field and a category label. The other
 * bindings here also use it on an included child: BottomsheetAddTimerBinding and
 * FragmentTimerDetailBinding pass that child to bind, so its lookups cover only that subtree. bind
 * throws at the first of the three views it cannot find, naming that view.
 */
public final class CategoryFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The outer input container, found by its own id; nameInput is found on its own and is not read
   * through this field.
   */
  @NonNull
  public final TextInputLayout timerName;

  @NonNull
  public final TextInputEditText nameInput;

  /**
   * Plain text view, a separate lookup from the input pair.
   */
  @NonNull
  public final TextView categoryName;

  private CategoryFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout timerName, @NonNull TextInputEditText nameInput, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.timerName = timerName;
    this.nameInput = nameInput;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout parameters; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.category_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first, so the exception names the first view absent; if nameInput
    // is missing, categoryName is never looked for.
    missingId: {
      id = R.id.timerName;
      TextInputLayout timerName = ViewBindings.findChildViewById(rootView, id);
      if (timerName == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // When the form is bound through an include, the included child's root must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new CategoryFormBinding((LinearLayout) rootView, timerName, nameInput, categoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
