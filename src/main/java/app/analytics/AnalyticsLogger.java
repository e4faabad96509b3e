/*
 * Defines the analytics event set and the single log method that analytics backends implement.
 * Each Event carries a name fixed at construction and an optional Bundle of params. Events without
 * data are singletons reached through INSTANCE, while NewHistory and DeleteTimer are value types
 * tied to the ScreenName they come from. Their one-argument constructors fill params with that
 * screen's route under the key "screen", so a logger gets both name and params from the event
 * alone. Singletons equal any instance of their own class; the screen-bearing events compare
 * screen and params.
 */
package app.analytics;

import android.os.Bundle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface AnalyticsLogger {
    /**
     * Each call hands over one event, and implementations read its name and params from the event
     * itself.
     */
    void log(app.analytics.AnalyticsLogger.Event event);

    /**
     * Each subclass constructor sets the name once and it never changes; getParams returns null
     * unless a subclass overrides it, as NewHistory and DeleteTimer do.
     */
    abstract class Event {
        private final String name;

        /**
         * Subclasses call this with a null marker; the marker is ignored and only the name is
         * forwarded to the private constructor.
         */
        public Event(String name, DefaultConstructorMarker marker) {
            this(name);
        }

        private Event(String name) {
            this.name = name;
        }

        /**
         * Null here means the event is logged with no parameters.
         */
        public Bundle getParams() {
            return null;
        }

        public final String getName() {
            return name;
        }

        /**
         * Event without data logged under the name delete_category; the private constructor means
         * callers use INSTANCE.
         */
        public static final class DeleteCategory extends Event {
            public static final DeleteCategory INSTANCE = new DeleteCategory();

            private DeleteCategory() {
                super("delete_category", null);
            }

            /**
             * Every DeleteCategory equals every other regardless of identity, so the fixed hash
             * below keeps equals and hashCode consistent.
             */
            public boolean equals(Object other) {
                return this == other || other instanceof DeleteCategory;
            }

            public int hashCode() {
                return -1571318784;
            }

            public String toString() {
                return "DeleteCategory";
            }
        }

        /**
         * Same singleton pattern as DeleteCategory, logged as delete_history.
         */
        public static final class DeleteHistory extends Event {
            public static final DeleteHistory INSTANCE = new DeleteHistory();

            private DeleteHistory() {
                super("delete_history", null);
            }

            public boolean equals(Object other) {
                return this == other || other instanceof DeleteHistory;
            }

            public int hashCode() {
                return -95214254;
            }

            public String toString() {
                return "DeleteHistory";
            }
        }

        public static final class DeleteTimer extends Event {
            private final ScreenName screen;
            private final Bundle params;

            /**
             * Passing mask 2 makes the next constructor build params from the screen route, so
             * DeleteTimer(ScreenName.TIMER_DETAIL) carries a bundle with screen = "timer_detail".
             */
            public DeleteTimer(ScreenName screen) {
                this(screen, null, 2, null);
            }

            /**
             * When bit 2 is clear the given params are kept as they are, null included; the marker
             * is never read.
             */
            public DeleteTimer(ScreenName screen, Bundle params, int mask, DefaultConstructorMarker marker) {
                // Bit 2 of the mask replaces the params with the screen route
                this(screen, (mask & 2) != 0 ? androidx.core.os.BundleKt.bundleOf(TuplesKt.to("screen", screen.getRoute())) : params);
            }

            @Override
            public Bundle getParams() {
                return params;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof DeleteTimer)) {
                    return false;
                } else {
                    DeleteTimer that = (DeleteTimer) other;
                    // Screens are enum constants, so comparing by reference is exact. Params are
                    // compared through Intrinsics.areEqual.
                    if (screen != that.screen) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(params, that.params);
                    }
                }
            }

            /**
             * Multiplies the screen hash by 31 and adds the params hash, or 0 for null params, so
             * two events that are equal under equals hash alike.
             */
            public int hashCode() {
                int result = screen.hashCode();
                result = result * 31 + (params == null ? 0 : params.hashCode());
                return result;
            }

            public String toString() {
                // Labels the screen as from, the same name the null check in the main constructor
                // reports.
                return "DeleteTimer(from=" + screen + ", params=" + params + ")";
            }

            /**
             * Main constructor: rejects a null screen, then stores the params unchanged, so a null
             * bundle here means the event is logged without params.
             */
            public DeleteTimer(ScreenName screen, Bundle params) {
                super("delete_timer", null);
                Intrinsics.checkNotNullParameter(screen, "from");
                this.screen = screen;
                this.params = params;
            }
        }

        /**
         * Singleton event logged as edit_category; equality and hashing follow the DeleteCategory
         * pattern.
         */
        public static final class EditCategory extends Event {
            public static final EditCategory INSTANCE = new EditCategory();

            private EditCategory() {
                super("edit_category", null);
            }

            public boolean equals(Object other) {
                return this == other || other instanceof EditCategory;
            }

            public int hashCode() {
                return 2010140447;
            }

            public String toString() {
                return "EditCategory";
            }
        }

        /**
         * Singleton event logged as edit_history.
         */
        public static final class EditHistory extends Event {
            public static final EditHistory INSTANCE = new EditHistory();

            private EditHistory() {
                super("edit_history", null);
            }

            public boolean equals(Object other) {
                return this == other || other instanceof EditHistory;
            }

            public int hashCode() {
                return -2057893293;
            }

            public String toString() {
                return "EditHistory";
            }
        }

        /**
         * Singleton event logged as export_database.
         */
        public static final class ExportDatabase extends Event {
            public static final ExportDatabase INSTANCE = new ExportDatabase();

            private ExportDatabase() {
                super("export_database", null);
            }

            public boolean equals(Object other) {
                return this == other || other instanceof ExportDatabase;
            }

            public int hashCode() {
                return 1455054214;
            }

            public String toString() {
                return "ExportDatabase";
            }
        }

        /**
         * Singleton event logged as import_database.
         */
        public static final class ImportDatabase extends Event {
            public static final ImportDatabase INSTANCE = new ImportDatabase();

            private ImportDatabase() {
                super("import_database", null);
            }

            public boolean equals(Object other) {
                return this == other || other instanceof ImportDatabase;
            }

            public int hashCode() {
                return -1634714505;
            }

            public String toString() {
                return "ImportDatabase";
            }
        }

        /**
         * Singleton event logged as new_category.
         */
        public static final class NewCategory extends Event {
            public static final NewCategory INSTANCE = new NewCategory();

            private NewCategory() {
                super("new_category", null);
            }

            public boolean equals(Object other) {
                return this == other || other instanceof NewCategory;
            }

            public int hashCode() {
                return 734340583;
            }

            public String toString() {
                return "NewCategory";
            }
        }

        /**
         * Same structure as DeleteTimer under the event name new_history;
         * NewHistory(ScreenName.MAIN) carries a bundle with screen = "main".
         */
        public static final class NewHistory extends Event {
            private final ScreenName screen;
            private final Bundle params;

            /**
             * Mask 2 makes the screen route the params, exactly as in DeleteTimer.
             */
            public NewHistory(ScreenName screen) {
                this(screen, null, 2, null);
            }

            public NewHistory(ScreenName screen, Bundle params, int mask, DefaultConstructorMarker marker) {
                // Bit 2 of the mask replaces the params with the screen route
                this(screen, (mask & 2) != 0 ? androidx.core.os.BundleKt.bundleOf(TuplesKt.to("screen", screen.getRoute())) : params);
            }

            @Override
            public Bundle getParams() {
                return params;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof NewHistory)) {
                    return false;
                } else {
                    NewHistory that = (NewHistory) other;
                    // Screens compare by reference as enum constants; params go through Intrinsics.areEqual.
                    if (screen != that.screen) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(params, that.params);
                    }
                }
            }

            /**
             * Same 31-multiplier combination as DeleteTimer, with 0 standing in for null params.
             */
            public int hashCode() {
                int result = screen.hashCode();
                result = result * 31 + (params == null ? 0 : params.hashCode());
                return result;
            }

            public String toString() {
                return "NewHistory(from=" + screen + ", params=" + params + ")";
            }

            /**
             * Rejects a null screen and stores the params as given, null included.
             */
            public NewHistory(ScreenName screen, Bundle params) {
                super("new_history", null);
                Intrinsics.checkNotNullParameter(screen, "from");
                this.screen = screen;
                this.params = params;
            }
        }

        /**
         * Singleton event logged as new_timer.
         */
        public static final class NewTimer extends Event {
            public static final NewTimer INSTANCE = new NewTimer();

            private NewTimer() {
                super("new_timer", null);
            }

            public boolean equals(Object other) {
                return this == other || other instanceof NewTimer;
            }

            public int hashCode() {
                return -1172869380;
            }

            public String toString() {
                return "NewTimer";
            }
        }

        /**
         * Singleton event logged as share.
         */
        public static final class Share extends Event {
            public static final Share INSTANCE = new Share();

            private Share() {
                super("share", null);
            }

            public boolean equals(Object other) {
                return this == other || other instanceof Share;
            }

            public int hashCode() {
                return 1637948872;
            }

            public String toString() {
                return "Share";
            }
        }
    }

    /**
     * Screens an event can come from; the route string, not the constant name, goes into the
     * params bundle, so MAIN_TIMER_MENU becomes "main_timer_menu".
     */
    enum ScreenName {
        MAIN("main"),
        MAIN_TIMER_MENU("main_timer_menu"),
        TIMER_DETAIL("timer_detail");

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String route;

        ScreenName(String route) {
            this.route = route;
        }

        public final String getRoute() {
            return route;
        }
    }
}
