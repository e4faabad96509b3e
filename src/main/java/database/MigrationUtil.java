package database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MigrationUtil {
    private MigrationUtil() {
    }

    /** Runs the block in one transaction on db; it is committed only if the block returns. */
    public static void runInTransaction(SupportSQLiteDatabase db, Function1<? super SupportSQLiteDatabase, Unit> block) {
        db.beginTransaction();
        try {
            block.invoke(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
