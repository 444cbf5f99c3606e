/*
 * Adapts a stored SupportSQLiteQuery to a generic four-argument callback. invoke casts its
 * arguments in a fixed order: the framework SQLiteDatabase, cursor driver, edit-table name and
 * compiled SQLiteQuery. It then passes them, after the stored query, to FrameworkSQLiteDatabase.l
 * and returns that result unchanged, so a caller passing arguments in another order fails with
 * ClassCastException.
 */
package androidx.sqlite.db.framework;

import functions.QuadFunction;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class b_2 implements QuadFunction {
    public final SupportSQLiteQuery query;

    public b_2(SupportSQLiteQuery query) {
        this.query = query;
    }

    @Override
    public final Object invoke(Object databaseArg, Object driverArg, Object editTableArg, Object sqliteQueryArg) {
        SQLiteDatabase database = (SQLiteDatabase) databaseArg;
        SQLiteCursorDriver driver = (SQLiteCursorDriver) driverArg;
        String editTable = (String) editTableArg;
        SQLiteQuery sqliteQuery = (SQLiteQuery) sqliteQueryArg;
        return FrameworkSQLiteDatabase.l(this.query, database, driver, editTable, sqliteQuery);
    }
}
