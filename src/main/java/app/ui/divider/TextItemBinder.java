/*
 * Function object that turns an inflated row view into a VhCategorymenuTextBinding through that
 * binding's static bind method; TextItem passes the single INSTANCE to its superclass.
 */
package app.ui.divider;

import android.view.View;

import com.codingfeline.sincetimer.databinding.VhCategorymenuTextBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class TextItemBinder extends FunctionReferenceImpl implements Function1 {
   public static final TextItemBinder INSTANCE = new TextItemBinder();

   TextItemBinder() {
      // Arity 1, owner class, name and JVM signature describe the bind method being referenced,
      // for Kotlin reflection.
      super(1, VhCategorymenuTextBinding.class, "bind", "bind(Landroid/view/View;)Lcom/codingfeline/sincetimer/databinding/VhCategorymenuTextBinding;", 0);
   }

   @Override
   public Object invoke(Object view) {
      // The untyped argument is cast, so a non-View throws ClassCastException.
      return this.bindItemView((View)view);
   }

   public final VhCategorymenuTextBinding bindItemView(View view) {
      Intrinsics.checkNotNullParameter(view, "p0");
      return VhCategorymenuTextBinding.bind(view);
   }
}
