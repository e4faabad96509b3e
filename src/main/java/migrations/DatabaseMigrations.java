/*
 * Gathers the Room migrations into a new array, ordered so that versions 1 through 4 chain in
 * sequence.
 */
package migrations;

import androidx.room.migration.Migration;

public abstract class DatabaseMigrations {
    public static Migration[] getMigrations() {
        return new Migration[] {
                new TimerMigration1To2(),
                new TimerMigration2To3(),
                new TimerMigration3To4()
        };
    }
}
