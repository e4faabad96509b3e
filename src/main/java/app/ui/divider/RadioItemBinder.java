/*
 * Function object that turns an inflated row view into a VhCategorymenuRadiobuttonBinding via that
 * class's static bind; RadioItem gives the shared INSTANCE to its superclass.
 */
package app.ui.divider;

import android.view.View;

import com.codingfeline.sincetimer.databinding.VhCategorymenuRadiobuttonBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RadioItemBinder extends FunctionReferenceImpl implements Function1 {
   public static final RadioItemBinder INSTANCE = new RadioItemBinder();

   RadioItemBinder() {
      // Arity 1, owner class, name and JVM signature identify the referenced bind method for
      // Kotlin reflection and printing.
      super(1, VhCategorymenuRadiobuttonBinding.class, "bind", "bind(Landroid/view/View;)Lcom/codingfeline/sincetimer/databinding/VhCategorymenuRadiobuttonBinding;", 0);
   }

   @Override
   public Object invoke(Object view) {
      // The argument is cast from Object, so passing anything but a View throws
      // ClassCastException.
      return this.bindItemView((View)view);
   }

   public final VhCategorymenuRadiobuttonBinding bindItemView(View view) {
      Intrinsics.checkNotNullParameter(view, "p0");
      return VhCategorymenuRadiobuttonBinding.bind(view);
   }
}
