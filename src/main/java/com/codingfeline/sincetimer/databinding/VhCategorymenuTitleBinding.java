// Written by hand in the form viewbinding 8.x generates; layout res/layout/vh_categorymenu_title.xml.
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
 * Binding for the vh_categorymenu_title layout. The root is a single TextView with no children, so
 * bind only checks it for null and casts it.
 */
public final class VhCategorymenuTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VhCategorymenuTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategorymenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhCategorymenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params only. addView attaches the TextView when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_categorymenu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategorymenuTitleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this guard stops null before it reaches the cast.
    // The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new VhCategorymenuTitleBinding((TextView) rootView);
  }
}
