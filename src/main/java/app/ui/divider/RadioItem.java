/*
 * Describes a radio-button row of the category menu that pairs a display title and a checked state
 * with the sort option it stands for. The superclass gets the radiobutton layout and
 * RadioItemBinder; bindViewHolder casts the binding and bindView writes the title and the check
 * mark. Diffing keys rows by title, so changing only the checked flag counts as a content change
 * of the same row.
 */
package app.ui.divider;

import com.codingfeline.sincetimer.R;

import com.xwray.groupie.Item;

import app.list.BindingItem;

import com.codingfeline.sincetimer.presentation.main.categorymenu.CategoryMenuReducer.State.CategoryMenuSort;

import com.codingfeline.sincetimer.databinding.VhCategorymenuRadiobuttonBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class RadioItem extends BindingItem {
   private final String title;
   private final boolean checked;

   /**
    * Exposed to callers through getSortType; it takes no part in equality or binding.
    */
   private final CategoryMenuSort sortType;

   public RadioItem(String title, boolean checked, CategoryMenuSort sortType) {
      super(R.layout.vh_categorymenu_radiobutton, RadioItemBinder.INSTANCE);
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(sortType, "sortType");
      this.title = title;
      this.checked = checked;
      this.sortType = sortType;
   }

   public final CategoryMenuSort getSortType() {
      return this.sortType;
   }

   @Override
   public boolean hasSameContentAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if (!(other instanceof RadioItem)) {
         return false;
      } else {
         // Title and checked flag both count. For example, the same title going from checked to
         // unchecked returns false here while isSameAs stays true, so the row is rebound in place.
         return Intrinsics.areEqual(this.title, ((RadioItem)other).title) && this.checked == ((RadioItem)other).checked;
      }
   }

   @Override
   public boolean isSameAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if (!(other instanceof RadioItem)) {
         return false;
      } else {
         // Title alone is the identity, so two rows with equal titles but different sort types are
         // treated as one item.
         return Intrinsics.areEqual(this.title, ((RadioItem)other).title);
      }
   }

   @Override
   public void bindViewHolder(ViewBinding holder, int position) {
      // The cast holds only while RadioItemBinder is the binder passed in the constructor.
      this.bindView((VhCategorymenuRadiobuttonBinding)holder, position);
   }

   public void bindView(VhCategorymenuRadiobuttonBinding viewBinding, int position) {
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      viewBinding.title.setText(this.title);
      // Set on every bind so that a recycled view does not keep an older row's check state.
      viewBinding.radioButton.setChecked(this.checked);
   }
}
