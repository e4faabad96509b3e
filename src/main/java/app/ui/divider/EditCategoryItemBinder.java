/*
 * Function object that converts an inflated row view into a VhCategorymenuTitleBinding through
 * that binding's static bind method; EditCategoryItem passes the single INSTANCE to its
 * superclass.
 */
package app.ui.divider;

import android.view.View;

import com.codingfeline.sincetimer.databinding.VhCategorymenuTitleBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class EditCategoryItemBinder extends FunctionReferenceImpl implements Function1 {
   public static final EditCategoryItemBinder INSTANCE = new EditCategoryItemBinder();

   EditCategoryItemBinder() {
      // Arity 1, the owner class, the name and the JVM signature describe the bind method being
      // referenced, for Kotlin reflection and printing.
      super(1, VhCategorymenuTitleBinding.class, "bind", "bind(Landroid/view/View;)Lcom/codingfeline/sincetimer/databinding/VhCategorymenuTitleBinding;", 0);
   }

   @Override
   public Object invoke(Object view) {
      // The argument arrives untyped and is cast; a non-View throws ClassCastException.
      return this.bindItemView((View)view);
   }

   public final VhCategorymenuTitleBinding bindItemView(View view) {
      Intrinsics.checkNotNullParameter(view, "p0");
      return VhCategorymenuTitleBinding.bind(view);
   }
}
