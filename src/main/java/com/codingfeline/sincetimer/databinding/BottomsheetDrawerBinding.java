// Written by hand in the form viewbinding 8.x generates; layout res/layout/bottomsheet_drawer.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.codingfeline.sincetimer.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed access to the drawer bottom sheet layout, whose root view is the RecyclerView
 * itself. bind casts that root and keeps it both as getRoot's value and as recyclerView, so
 * callers reach one object either way, and it never searches for children.
 */
public final class BottomsheetDrawerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomsheetDrawerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching with attachToParent
    // true needs it non-null.
    View root = inflater.inflate(R.layout.bottomsheet_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDrawerBinding bind(@NonNull View rootView) {
    // Turns a null root into an immediate error that names the parameter, instead of a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new BottomsheetDrawerBinding((RecyclerView) rootView, recyclerView);
  }
}
