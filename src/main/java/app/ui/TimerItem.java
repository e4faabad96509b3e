/*
 * Shows one timer as a card in a Groupie list and wires its record and delete buttons to a
 * TimerListener. The superclass receives the layout and BindFunction, and bindViewHolder casts the
 * holder to VhTimerBinding before bind fills it in. bind measures the time from the timer's
 * history timestamp to the injected clock's now, then shows it either as a day count or as
 * year-month-day text, depending on format. isSameAs and hasSameContentAs let list diffing match
 * items by timer id and rebind only when shown inputs change.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.Item;

import org.threeten.bp.ZonedDateTime;

import com.codingfeline.sincetimer.R;
import app.timer.domain.FullTimer;
import app.timer.domain.TimerId;
import com.codingfeline.sincetimer.databinding.VhTimerBinding;
import app.duration.DurationFormat;
import app.duration.TimeSpan;
import app.duration.TimeSpanFormat;
import format.TimerFormat;
import app.list.BindingItem;
import time.Clock;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimerItem extends BindingItem {
   private final FullTimer timer;
   /**
    * Controls whether the control group is visible and whether the card uses the higher elevation.
    */
   private final boolean showControls;
   private final Clock clock;
   /**
    * bind handles DAY and YEAR_MONTH_DAY; any other value makes it throw.
    */
   private final TimerFormat format;
   private final TimerListener listener;

   public TimerItem(FullTimer timer, boolean showControls, Clock clock,
                    TimerFormat format, TimerListener listener) {
      super(R.layout.vh_timer, BindFunction.INSTANCE);
      Intrinsics.checkNotNullParameter(timer, "timer");
      Intrinsics.checkNotNullParameter(clock, "clock");
      Intrinsics.checkNotNullParameter(format, "format");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.timer = timer;
      this.showControls = showControls;
      this.clock = clock;
      this.format = format;
      this.listener = listener;
   }

   public final TimerListener getListener() {
      return this.listener;
   }

   public final FullTimer getTimer() {
      return timer;
   }

   @Override
   public boolean isSameAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if (!(other instanceof TimerItem)) {
         return false;
      }
      // Items count as the same entry when their timers share an id, even if other fields differ,
      // so an edited timer is updated in place rather than removed and added again.
      return TimerId.equalsValue(timer.getTimer().getId(), ((TimerItem) other).timer.getTimer().getId());
   }

   @Override
   public boolean hasSameContentAs(Item other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if (!(other instanceof TimerItem)) {
         return false;
      }
      // The clock is not compared, so the passing of time alone never causes a rebind; format is
      // compared by identity, which is sufficient for enum constants.
      return Intrinsics.areEqual(timer, ((TimerItem) other).timer)
         && this.showControls == ((TimerItem) other).showControls
         && this.format == ((TimerItem) other).format;
   }

   @Override
   public void bindViewHolder(ViewBinding holder, int index) {
      bind((VhTimerBinding) holder, index);
   }

   public void bind(VhTimerBinding viewBinding, int index) {
      Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
      Context context = viewBinding.getRoot().getContext();
      // With no history there is no start moment, so timeSpan stays null and both formats show the
      // overflow text.
      ZonedDateTime startMoment = timer.getHistory() != null ? timer.getHistory().getTimestamp() : null;
      // The time is measured once for each bind, and the shown values stay fixed until the item is
      // bound again.
      ZonedDateTime now = clock.now();
      TimeSpan timeSpan = startMoment != null ? TimeSpan.Companion.between(startMoment, now) : null;
      // This picks a dimension resource id, not a size; the next line converts it to pixels.
      int elevation = this.showControls ? R.dimen.material_shadow_z3 : R.dimen.material_shadow_z2;
      viewBinding.getRoot().setCardElevation(context.getResources().getDimensionPixelSize(elevation));
      String categoryName = timer.getCategory().getName();
      // A blank category name, whether empty or only spaces, shows the default category string
      // instead.
      viewBinding.timerCategory.setText(StringsKt.isBlank(categoryName) ? context.getString(R.string.timer_default_category_name) : categoryName);
      viewBinding.timerNote.setText(timer.getHistory() != null && timer.getHistory().getNote() != null
         ? timer.getHistory().getNote()
         : "");
      // The note view is hidden when there is no history, no note, or a note of only whitespace.
      viewBinding.timerNote.setVisibility(timer.getHistory() != null
         && timer.getHistory().getNote() != null
         && !StringsKt.isBlank(timer.getHistory().getNote())
         ? View.VISIBLE
         : View.GONE);

      viewBinding.timerName.setText(timer.getTimer().getName());
      switch (this.format) {
         case DAY:
            viewBinding.simpleDays.setVisibility(View.VISIBLE);
            viewBinding.detailedDays.setVisibility(View.GONE);
            // An overflowed span shows its overflow milliseconds with the precise format;
            // otherwise it shows the day count with the rounded format, or null when there is no
            // span.
            Pair<Long, DurationFormat> durationFormatPair = timeSpan != null && timeSpan.isOverflow()
               ? new Pair<>(timeSpan.getOverflowMillis(), DurationFormat.Companion.precise())
               : new Pair<>(timeSpan != null ? timeSpan.getDays() : null, DurationFormat.Companion.rounded());
            Object durationNum = durationFormatPair.getFirst();
            DurationFormat durationFormat = durationFormatPair.getSecond();
            // A null count shows the overflow text and formats the unit for 0; for example, a span
            // of 3 days shows 3 with the unit worded for 3.
            viewBinding.simpleDaysCount.setText(durationNum != null ? durationNum.toString() : context.getString(R.string.text_overflow));
            viewBinding.simpleDaysUnit.setText(durationFormat.format(context, durationNum != null ? ((Number) durationNum).intValue() : 0));
            break;
         case YEAR_MONTH_DAY:
            viewBinding.simpleDays.setVisibility(View.GONE);
            viewBinding.detailedDays.setVisibility(View.VISIBLE);
            // A null span shows the overflow text; otherwise the span is formatted for this format
            // and inserted into the days-offset string.
            viewBinding.detailedDaysText.setText(timeSpan == null
               ? context.getString(R.string.text_overflow)
               : context.getString(
               R.string.title_days_offset,
               TimeSpanFormat.formatSpan(this.format, context, timeSpan)));
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      viewBinding.timerControllerGroup.setVisibility(this.showControls ? View.VISIBLE : View.GONE);
      // New listeners are created on every bind, so click blocking starts fresh for each rebound
      // view, here for 1000 ms.
      viewBinding.timerRecordEvent.setOnClickListener(new RecordClickListener(1_000L, this));
      viewBinding.timerDelete.setOnClickListener(new DeleteClickListener(1_000L, this));
   }

   public interface TimerListener {
      void onRecord(FullTimer timer);

      void onDelete(FullTimer timer);
   }

   /**
    * Adapts VhTimerBinding.bind(View) as a Kotlin Function1 for the superclass; the single shared
    * INSTANCE serves every item.
    */
   static final class BindFunction extends FunctionReferenceImpl implements Function1 {
      public static final BindFunction INSTANCE = new BindFunction();
      BindFunction() {
         super(1, VhTimerBinding.class, "bind", "bind(Landroid/view/View;)Lcom/codingfeline/sincetimer/databinding/VhTimerBinding;", 0);
      }

      public final VhTimerBinding bind(View view) {
         Intrinsics.checkNotNullParameter(view, "p0");
         return VhTimerBinding.bind(view);
      }

      @Override
      public Object invoke(Object view) {
         return this.bind((View) view);
      }
   }

   // ignores further clicks until the delay has passed
   public static final class RecordClickListener implements View.OnClickListener {
      final long delayMillis;
      final TimerItem item;
      private boolean processing;

      public RecordClickListener(long delayMillis, TimerItem item) {
         this.delayMillis = delayMillis;
         this.item = item;
      }

      @Override
      public void onClick(View view) {
         Intrinsics.checkNotNullParameter(view, "view");
         // A click during the delay is dropped, not queued.
         if (this.processing) {
            return;
         }
         this.processing = true;
         // The reset is posted before the listener runs, so the block still ends after delayMillis
         // even if onRecord throws.
         view.postDelayed(() -> {
            this.processing = false;
         }, this.delayMillis);
         item.getListener().onRecord(item.getTimer());
      }
   }

   // ignores further clicks until the delay has passed
   public static final class DeleteClickListener implements View.OnClickListener {
      final long delayMillis;
      final TimerItem item;
      private boolean processing;

      public DeleteClickListener(long delayMillis, TimerItem item) {
         this.delayMillis = delayMillis;
         this.item = item;
      }

      @Override
      public void onClick(View view) {
         Intrinsics.checkNotNullParameter(view, "view");
         // Blocks repeat clicks in the same way as RecordClickListener, but reports onDelete.
         if (this.processing) {
            return;
         }
         this.processing = true;
         view.postDelayed(() -> {
            this.processing = false;
         }, this.delayMillis);
         item.getListener().onDelete(item.getTimer());
      }
   }
}
