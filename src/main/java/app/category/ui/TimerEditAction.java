/*
 * Defines the fixed set of messages that the timer edit reducer handles. Some are edits (start,
 * name, category, note, timestamp, Save, Delete) and some are outcomes (TimerLoaded, Saved,
 * Deleted, the two already-exists signals, CategoriesUpdated). Each subclass is an immutable value
 * with value equality. The reducer matches payload-carrying actions with instanceof and
 * payload-free ones by equality against their INSTANCE singleton. Payload constructors reject
 * null, except Init's id and TimerLoaded's timer, where null is a case the reducer branches on.
 */
package app.category.ui;

import java.util.List;

import app.timer.domain.Category;
import app.timer.domain.TimerId;
import app.timer.domain.TimerWithCategory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;

public abstract class TimerEditAction {

    /**
     * Starts an edit session: a null id means a new timer is being created, and a non-null id
     * names the timer to load; the reducer branches on exactly that.
     */
    public static final class Init extends TimerEditAction {
        /**
         * Raw string form of a TimerId; equality, hashing and text go through TimerId's static
         * helpers rather than String's own methods.
         */
        private final String id;

        /**
         * The marker only makes this signature distinct from the private one-argument constructor;
         * its value is never read.
         */
        public Init(String id, DefaultConstructorMarker marker) {
            this(id);
        }

        // Bit 0 of the mask means the id was left out.
        public Init(String id, int mask, DefaultConstructorMarker marker) {
            // The id is null whenever bit 0 is set, whatever id holds.
            this((mask & 1) != 0 ? null : id, null);
        }

        public final String getId() {
            return this.id;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Init)) {
                return false;
            }
            Init init = (Init) other;
            String id = this.id;
            String otherId = init.id;
            boolean equal = false;
            // Two null ids are equal and a null and a non-null id never are; only when both are
            // present does TimerId.equalsValue decide.
            if (id == null) {
                if (otherId == null) {
                    equal = true;
                }
            } else if (otherId != null) {
                equal = TimerId.equalsValue(id, otherId);
            }
            return equal;
        }

        public int hashCode() {
            String id = this.id;
            // Null hashes to 0, which stays consistent with equals treating all null-id Inits as
            // equal.
            if (id == null) {
                return 0;
            }
            return TimerId.hashCodeImpl(id);
        }

        public String toString() {
            String id = this.id;
            // The id is printed through TimerId.toStringImpl, so the text follows TimerId's format
            // rather than the bare string.
            return "Init(id=" + (id == null ? "null" : TimerId.toStringImpl(id)) + ")";
        }

        /**
         * Every public path ends here; super(null) reaches the marker-taking base constructor
         * because the no-argument one is private.
         */
        private Init(String id) {
            super(null);
            this.id = id;
        }
    }

    /**
     * Carries the text typed for the timer name; the reducer applies it only when a current timer
     * exists and flags a blank value such as "   " as a name error.
     */
    public static final class UpdateName extends TimerEditAction {
        private final String name;

        public final String getName() {
            return this.name;
        }

        public UpdateName(String name) {
            super(null);
            // Null is rejected with an exception at construction, so getName never returns null;
            // an empty string still passes.
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateName)) {
                return false;
            }
            return Intrinsics.areEqual(this.name, ((UpdateName) other).name);
        }

        public int hashCode() {
            // Needs no null guard because the constructor already rejected null.
            return this.name.hashCode();
        }

        public String toString() {
            return "UpdateName(name=" + this.name + ")";
        }
    }

    /**
     * Carries the chosen category; the reducer writes both the category object and its id into the
     * current timer.
     */
    public static final class UpdateCategory extends TimerEditAction {
        private final Category category;

        public final Category getCategory() {
            return this.category;
        }

        public UpdateCategory(Category category) {
            super(null);
            Intrinsics.checkNotNullParameter(category, "category");
            this.category = category;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateCategory)) {
                return false;
            }
            return Intrinsics.areEqual(this.category, ((UpdateCategory) other).category);
        }

        public int hashCode() {
            return this.category.hashCode();
        }

        public String toString() {
            return "UpdateCategory(category=" + this.category + ")";
        }
    }

    /**
     * The reducer replaces only the note text of the history draft and keeps the draft's
     * timestamp.
     */
    public static final class UpdateNote extends TimerEditAction {
        private final String note;

        public final String getNote() {
            return this.note;
        }

        public UpdateNote(String note) {
            super(null);
            Intrinsics.checkNotNullParameter(note, "note");
            this.note = note;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateNote)) {
                return false;
            }
            return Intrinsics.areEqual(this.note, ((UpdateNote) other).note);
        }

        public int hashCode() {
            return this.note.hashCode();
        }

        public String toString() {
            return "UpdateNote(note=" + this.note + ")";
        }
    }

    /**
     * The reducer replaces only the draft's timestamp and, with it, clears the timestamp-exists
     * flag.
     */
    public static final class UpdateTimestamp extends TimerEditAction {
        private final ZonedDateTime timestamp;

        public final ZonedDateTime getTimestamp() {
            return this.timestamp;
        }

        public UpdateTimestamp(ZonedDateTime timestamp) {
            super(null);
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            this.timestamp = timestamp;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateTimestamp)) {
                return false;
            }
            // ZonedDateTime equality compares local date-time, offset and zone, so the same
            // instant expressed in two zones gives two unequal actions.
            return Intrinsics.areEqual(this.timestamp, ((UpdateTimestamp) other).timestamp);
        }

        public int hashCode() {
            return this.timestamp.hashCode();
        }

        public String toString() {
            return "UpdateTimestamp(timestamp=" + this.timestamp + ")";
        }
    }

    /**
     * Has no payload; the private constructor leaves INSTANCE as the only object, so an equality
     * check against it identifies the action.
     */
    public static final class Save extends TimerEditAction {
        public static final Save INSTANCE = new Save();

        private Save() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any Save equals any other Save, which, given the private constructor, means only
            // INSTANCE itself.
            return !(other instanceof Save) ? false : true;
        }

        public int hashCode() {
            // A fixed constant keeps hashing consistent with equals, since all Save values are
            // equal.
            return 2068833187;
        }

        public String toString() {
            return "Save";
        }
    }

    /**
     * After a save, the reducer answers with a TimerSaved effect and a fresh empty history draft.
     */
    public static final class Saved extends TimerEditAction {
        public static final Saved INSTANCE = new Saved();

        private Saved() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof Saved) ? false : true;
        }

        public int hashCode() {
            return -290680543;
        }

        public String toString() {
            return "Saved";
        }
    }

    /**
     * Sets the state's timestamp-exists flag; a later UpdateTimestamp clears it.
     */
    public static final class HistoryTimestampAlreadyExists extends TimerEditAction {
        public static final HistoryTimestampAlreadyExists INSTANCE = new HistoryTimestampAlreadyExists();

        private HistoryTimestampAlreadyExists() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof HistoryTimestampAlreadyExists) ? false : true;
        }

        public int hashCode() {
            return 1843234732;
        }

        public String toString() {
            return "HistoryTimestampAlreadyExists";
        }
    }

    /**
     * Result of loading a timer; a null timer, which this constructor allows, makes the reducer
     * emit NoTimer and keep the state.
     */
    public static final class TimerLoaded extends TimerEditAction {
        private final TimerWithCategory timer;

        public final TimerWithCategory getTimer() {
            return this.timer;
        }

        public TimerLoaded(TimerWithCategory timerWithCategory) {
            super(null);
            this.timer = timerWithCategory;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TimerLoaded)) {
                return false;
            }
            // Two null payloads are equal here through Intrinsics.areEqual.
            return Intrinsics.areEqual(this.timer, ((TimerLoaded) other).timer);
        }

        public int hashCode() {
            TimerWithCategory timerWithCategory = this.timer;
            // Null hashes to 0, so an empty load result can still be hashed and compared.
            if (timerWithCategory == null) {
                return 0;
            }
            return timerWithCategory.hashCode();
        }

        public String toString() {
            return "TimerLoaded(timer=" + this.timer + ")";
        }
    }

    /**
     * Sets the state's name-exists flag; a later UpdateName or TimerLoaded clears it.
     */
    public static final class TimerNameAlreadyExists extends TimerEditAction {
        public static final TimerNameAlreadyExists INSTANCE = new TimerNameAlreadyExists();

        private TimerNameAlreadyExists() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof TimerNameAlreadyExists) ? false : true;
        }

        public int hashCode() {
            return 1686670826;
        }

        public String toString() {
            return "TimerNameAlreadyExists";
        }
    }

    /**
     * After deletion, the reducer drops both timers, starts a new draft and emits TimerDeleted.
     */
    public static final class Deleted extends TimerEditAction {
        public static final Deleted INSTANCE = new Deleted();

        private Deleted() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof Deleted) ? false : true;
        }

        public int hashCode() {
            return -493480909;
        }

        public String toString() {
            return "Deleted";
        }
    }

    /**
     * Replaces the whole category list in the state; the list is stored as given, so equality and
     * hashing follow the list's own methods.
     */
    public static final class CategoriesUpdated extends TimerEditAction {
        private final List<Category> categories;

        public final List<Category> getCategories() {
            return this.categories;
        }

        public CategoriesUpdated(List<Category> categories) {
            super(null);
            Intrinsics.checkNotNullParameter(categories, "categories");
            this.categories = categories;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CategoriesUpdated)) {
                return false;
            }
            return Intrinsics.areEqual(this.categories, ((CategoriesUpdated) other).categories);
        }

        public int hashCode() {
            return this.categories.hashCode();
        }

        public String toString() {
            return "CategoriesUpdated(categories=" + this.categories + ")";
        }
    }

    /**
     * Has no payload; the reducer returns the state unchanged for it.
     */
    public static final class Delete extends TimerEditAction {
        public static final Delete INSTANCE = new Delete();

        private Delete() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return !(other instanceof Delete) ? false : true;
        }

        public int hashCode() {
            return -847202735;
        }

        public String toString() {
            return "Delete";
        }
    }

    /**
     * Private, so subclasses construct through the public marker-taking constructor below.
     */
    private TimerEditAction() {
    }

    /**
     * Every subclass calls this with null; the marker's value is never read.
     */
    public TimerEditAction(DefaultConstructorMarker marker) {
        this();
    }
}
