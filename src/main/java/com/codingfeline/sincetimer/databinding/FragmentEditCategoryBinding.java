// Written by hand in the form viewbinding 8.x generates; layout res/layout/fragment_edit_category.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.codingfeline.sincetimer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Connects the edit-category screen layout to an app bar, its toolbar and a text input container.
 * inflate builds the tree and passes the root to bind. bind searches for each view by id under the
 * root, stops at the first one absent and throws an exception naming it. Otherwise it builds the
 * instance through the private constructor, and getRoot then returns the root LinearLayout.
 */
public final class FragmentEditCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up from the root rather than from appBarLayout, so the lookup does not depend on where
   * the toolbar sits under the root.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only the input container is bound; any edit field inside it has no id lookup here and must be
   * reached through this view.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  private FragmentEditCategoryBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching with attachToParent true
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks follow field order, and id always holds the id being searched, so a missing
    // toolbar gives a message ending in id/toolbar even when the app bar was found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentEditCategoryBinding((LinearLayout) rootView, appBarLayout, toolbar, textInputLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
