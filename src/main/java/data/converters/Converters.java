package data.converters;

import app.timer.domain.CategoryType;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * Column conversions of the DAOs: timestamps as epoch milliseconds (read back in the system zone),
 * category types as their codes.
 */
public final class Converters {
    public static final Converters INSTANCE = new Converters();

    private Converters() {
    }

    public final CategoryType toCategoryType(int code) {
        return CategoryType.Companion.fromCode(code);
    }

    public final ZonedDateTime toTimestamp(long epochMillis) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
    }

    public final long toEpochMillis(ZonedDateTime timestamp) {
        return timestamp.toInstant().toEpochMilli();
    }
}
