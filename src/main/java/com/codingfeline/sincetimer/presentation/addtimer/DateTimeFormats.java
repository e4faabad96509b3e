package com.codingfeline.sincetimer.presentation.addtimer;

import b6.DateTimeFormatter;
import b6.FormatStyle;

/**
 * Both formatters are created once, when the class loads, and shared by every caller.
 */
public abstract class DateTimeFormats {
    private static final DateTimeFormatter fullFormatter = DateTimeFormatter.g(FormatStyle.FULL);
    private static final DateTimeFormatter shortFormatter = DateTimeFormatter.i(FormatStyle.SHORT);

    public static final DateTimeFormatter getFullFormatter() {
        return fullFormatter;
    }

    public static final DateTimeFormatter getShortFormatter() {
        return shortFormatter;
    }
}
