/*
 * Shows a 24-hour TimePickerDialog whose start time comes from a seconds-of-day argument, and
 * stores the confirmed time back as seconds of the day under "time_picker_result". Arguments are
 * parsed lazily on the first getArgs call, so they must be set before onCreateDialog runs. The
 * dialog callback forwards through the stored three-argument function into the static onTimeSet.
 * Seconds are dropped along the way: 34245 (09:30:45) opens at 09:30, and confirming returns
 * 34200.
 */
package com.codingfeline.sincetimer.presentation.base.widget;

import app.ui.extensions.NavigationExtensionsKtKt;

import navargs.TimePickerDialogFragmentArgs;

import org.threeten.bp.LocalTime;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class TimePickerDialogFragment extends DialogFragment {
    public static final TimePickerCompanion companion = new TimePickerCompanion(null);

    /**
     * Parsed on the first getValue call, from the Bundle handed over by
     * TimePickerArgumentsSupplier, which throws if the fragment has no arguments.
     */
    private final NavArgsLazy args =
            new NavArgsLazy(
                    Reflection.getOrCreateKotlinClass(TimePickerDialogFragmentArgs.class),
                    new TimePickerArgumentsSupplier(this)
            );

    private final Function3 onTimeSetListener =
            (picker, hourOfDay, minute) -> onTimeSet(this, (TimePicker) picker, (Integer) hourOfDay, (Integer) minute);

    private final TimePickerDialogFragmentArgs getArgs() {
        return (TimePickerDialogFragmentArgs) args.getValue();
    }

    public TimePickerDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ofSecondOfDay accepts 0 to 86399, and any other value throws DateTimeException.
        LocalTime time = LocalTime.ofSecondOfDay(this.getArgs().getInitialTime());
        Context context = this.getContext();
        int theme = this.getTheme();
        Function3 listener = this.onTimeSetListener;
        // The final true selects the 24-hour view whatever the locale prefers.
        return new TimePickerDialog(context, theme,
                (picker, hourOfDay, minute) -> dispatchTimeSet(listener, picker, hourOfDay, minute),
                time.getHour(), time.getMinute(), true);
    }

    private static final void dispatchTimeSet(Function3 listener, TimePicker picker, int hourOfDay, int minute) {
        listener.invoke(picker, hourOfDay, minute);
    }

    private static final Unit onTimeSet(TimePickerDialogFragment fragment, TimePicker picker, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(picker, "<unused var>");
        // Saves whole minutes as seconds since midnight: 09:30 gives 9*3600 + 30*60 = 34200.
        NavigationExtensionsKtKt.setSavedValue(fragment, "time_picker_result", LocalTime.of(hourOfDay, minute).toSecondOfDay());
        return Unit.INSTANCE;
    }

    public static final class TimePickerCompanion {
        private TimePickerCompanion() {
        }

        public TimePickerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
