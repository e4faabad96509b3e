/*
 * Holds two shared formatters, built once: a full-style localized date (weekday, day, month and
 * year) and a short-style localized time. DateTimeFormatter instances are immutable, so one static
 * copy can serve every caller.
 */
package com.codingfeline.sincetimer.presentation.addtimer;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public abstract class DateTimeFormats {
    private static final DateTimeFormatter fullFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL);
    private static final DateTimeFormatter shortFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);

    public static final DateTimeFormatter getFullFormatter() {
        return fullFormatter;
    }

    public static final DateTimeFormatter getShortFormatter() {
        return shortFormatter;
    }
}
