// Written by hand in the form viewbinding 8.x generates; layout res/layout/vh_categorymenu_text.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.codingfeline.sincetimer.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for the vh_categorymenu_text layout, whose root is itself a TextView. There are no child
 * views to find, so getRoot is the only view it exposes.
 */
public final class VhCategorymenuTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VhCategorymenuTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategorymenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhCategorymenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the TextView layout params for that parent.
    View root = inflater.inflate(R.layout.vh_categorymenu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategorymenuTextBinding bind(@NonNull View rootView) {
    // Java callers can pass null despite @NonNull, so this check fails at once with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view is not a TextView.
    return new VhCategorymenuTextBinding((TextView) rootView);
  }
}
