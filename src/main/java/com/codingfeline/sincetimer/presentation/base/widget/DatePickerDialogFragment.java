/*
 * Shows a platform DatePickerDialog whose start date comes from an epoch-day argument, and stores
 * the confirmed date back as an epoch day. Arguments are parsed lazily on the first getArgs call,
 * so they must be set before onCreateDialog runs. The dialog's callback forwards through the
 * stored four-argument function into the static onDateSet, which rebuilds a LocalDate and saves it
 * with setSavedValue.
 */
package com.codingfeline.sincetimer.presentation.base.widget;

import app.ui.extensions.NavigationExtensionsKtKt;

import navargs.DatePickerDialogFragmentArgs;

import org.threeten.bp.LocalDate;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

/**
 * A date picker dialog. The initial date is read from the fragment arguments, and the chosen
 * date is handed back under "date_picker_result".
 */
public final class DatePickerDialogFragment extends DialogFragment {
    public static final DatePickerCompanion companion = new DatePickerCompanion(null);

    /**
     * Parsed on the first getValue call, from the Bundle handed over by
     * DatePickerArgumentsSupplier, which throws if the fragment has no arguments.
     */
    private final NavArgsLazy args =
            new NavArgsLazy(
                    Reflection.getOrCreateKotlinClass(DatePickerDialogFragmentArgs.class),
                    new DatePickerArgumentsSupplier(this)
            );

    /**
     * Unboxes the generic arguments and passes this fragment explicitly to the static onDateSet.
     */
    private final Function4 onDateSetListener =
            (picker, year, month, dayOfMonth) -> onDateSet(this, (DatePicker) picker, (Integer) year, (Integer) month, (Integer) dayOfMonth);

    private final DatePickerDialogFragmentArgs getArgs() {
        return (DatePickerDialogFragmentArgs) args.getValue();
    }

    public DatePickerDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The epoch day becomes a date, and requireContext throws if the fragment is not attached.
        LocalDate date = LocalDate.ofEpochDay(this.getArgs().getInitialDate());
        Context context = this.requireContext();
        int theme = this.getTheme();
        Function4 listener = this.onDateSetListener;
        // LocalDate months run 1 to 12 but the dialog's run 0 to 11, hence the minus one; epoch
        // day 0 opens at year 1970, month 0, day 1.
        return new DatePickerDialog(context, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                dispatchDateSet(listener, datePicker, year, month, dayOfMonth);
            }
        }, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    private static final void dispatchDateSet(Function4 listener, DatePicker picker, int year, int month, int dayOfMonth) {
        listener.invoke(picker, year, month, dayOfMonth);
    }

    // The picker's month is zero-based.
    private static final Unit onDateSet(DatePickerDialogFragment fragment, DatePicker picker, int year, int month, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(picker, "<unused var>");
        // Reverses the month shift; choosing 1970, month 0, day 2 saves LocalDate 1970-01-02,
        // which is epoch day 1.
        NavigationExtensionsKtKt.setSavedValue(fragment, "date_picker_result", LocalDate.of(year, month + 1, dayOfMonth).toEpochDay());
        return Unit.INSTANCE;
    }

    public static final class DatePickerCompanion {
        private DatePickerCompanion() {
        }

        public DatePickerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
