// Written by hand in the form viewbinding 8.x generates; layout res/layout/fragment_timer_detail.xml.
package com.codingfeline.sincetimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.codingfeline.sincetimer.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Connects the timer detail screen layout to typed fields: app bar parts, an included form wrapped
 * in CategoryFormBinding, a container view meant to hold a fragment, and a record button. inflate
 * builds the tree and passes the root to bind. bind checks the six children in field order, turns
 * the included form into its own binding when it finds it, and throws at the first view missing.
 * Otherwise it builds the instance through the private constructor with the CoordinatorLayout
 * root.
 */
public final class FragmentTimerDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found from the root by its own id, separate from appBarLayout, which holds no reference to it
   * here.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Built by CategoryFormBinding.bind on the included child, so the form's name input and category
   * label are reached through this field rather than looked up here.
   */
  @NonNull
  public final CategoryFormBinding timerDetailHeaderEditor;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A container view only; this binding does not create or look up the fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView historyFragment;

  @NonNull
  public final MaterialButton recordTimer;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentTimerDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CategoryFormBinding timerDetailHeaderEditor, @NonNull MaterialToolbar toolbar, @NonNull FragmentContainerView historyFragment, @NonNull MaterialButton recordTimer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.timerDetailHeaderEditor = timerDetailHeaderEditor;
    this.toolbar = toolbar;
    this.historyFragment = historyFragment;
    this.recordTimer = recordTimer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout parameters; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_timer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every search, so a break leaves it naming the absent view; a missing record
    // button gives a message ending in id/recordTimer after all five earlier checks pass.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.timerDetailHeaderEditor;
      // Kept as a plain View because it is not stored itself; only its nested binding is stored.
      View timerDetailHeaderEditor = ViewBindings.findChildViewById(rootView, id);
      if (timerDetailHeaderEditor == null) {
        break missingId;
      }
      // The nested bind checks the form's three views first, so a form view that is missing throws
      // with the form's message before toolbar, historyFragment or recordTimer are searched.
      CategoryFormBinding binding_timerDetailHeaderEditor = CategoryFormBinding.bind(timerDetailHeaderEditor);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.historyFragment;
      FragmentContainerView historyFragment = ViewBindings.findChildViewById(rootView, id);
      if (historyFragment == null) {
        break missingId;
      }

      id = R.id.recordTimer;
      MaterialButton recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentTimerDetailBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, binding_timerDetailHeaderEditor, toolbar, historyFragment, recordTimer);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
