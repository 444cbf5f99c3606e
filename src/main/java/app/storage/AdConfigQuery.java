/*
 * Reads one ad configuration row and turns it into an AdsConfigEntity, returned through
 * Callable.call so the caller decides where it runs. The caller supplies the prepared query and
 * the DAO whose database field it runs on. call opens a transaction, resolves every column by
 * name, maps only the first row and marks the transaction successful before returning. Once the
 * cursor exists, it is closed and the statement released in a finally block, and an outer finally
 * ends the transaction.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.AdProvider;
import app.story.AdsConfigEntity;

import java.util.concurrent.Callable;

public final class AdConfigQuery implements Callable<AdsConfigEntity> {

    /**
     * Prepared query supplied by the caller; call runs it, and release at the end of call returns
     * it to Room's statement pool.
     */
    public final RoomSQLiteQuery _statement;

    /**
     * Only its database field is read, to get the database the query runs against.
     */
    public final WidgetConfigDao dao;

    public AdConfigQuery(final WidgetConfigDao dao, final RoomSQLiteQuery _statement) {
        this.dao = dao;
        this._statement = _statement;
    }

    @Override
    public final AdsConfigEntity call() {

        final RoomSQLiteQuery _statement = this._statement;
        final WidgetConfigDao dao = this.dao;

        final RoomDatabase __db = dao.database;
        // The transaction opens before the query, and the outer finally ends it. It counts as
        // successful only if setTransactionSuccessful was reached, so an exception while mapping,
        // such as an unknown provider, leaves it unmarked.
        __db.beginTransaction();

        try {
            // Execute the query within the transaction
            // Query the database
            final Cursor cursor = DBUtil.query(__db, _statement, false, null);

            try {
                // Get the column indices for the required columns
                int colWidgetId = CursorUtil.getColumnIndexOrThrow(cursor, "widgetId");
                int colProvider = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
                int colStartAdsAt = CursorUtil.getColumnIndexOrThrow(cursor, "startAdsAt");
                int colFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
                int colMaxCount = CursorUtil.getColumnIndexOrThrow(cursor, "maxCount");
                int colEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
                int colAdLabel = CursorUtil.getColumnIndexOrThrow(cursor, "adLabel");
                int colAdLabelBg = CursorUtil.getColumnIndexOrThrow(cursor, "adLabelBackground");
                int colAdLabelColor = CursorUtil.getColumnIndexOrThrow(cursor, "adLabelColor");
                int colAllowSkip = CursorUtil.getColumnIndexOrThrow(cursor, "allowAdSkip");
                int colMinAdvance = CursorUtil.getColumnIndexOrThrow(cursor, "minAutoAdvance");
                int colFontSize = CursorUtil.getColumnIndexOrThrow(cursor, "adLabelFontSize");
                int colAdUnitPath = CursorUtil.getColumnIndexOrThrow(cursor, "adUnitPath");

                final AdsConfigEntity _result;
                // Only the first row is mapped and any further rows are ignored. An empty result
                // makes call return null rather than throw.
                if (cursor.moveToFirst()) {

                    final long widgetId = cursor.getLong(colWidgetId);

                    final AdProvider provider;
                    final String provider2 = cursor.getString(colProvider);
                    // A SQL NULL provider gives a null provider. The switch compares exact text,
                    // so anything other than the four upper-case names throws: "adsense" in lower
                    // case fails just like an unknown name.
                    if (provider2 == null) {
                        provider = null;
                    } else {
                        switch (provider2) {
                            case "STORIFYME":
                                provider = AdProvider.STORIFYME;
                                break;
                            case "ADSENSE":
                                provider = AdProvider.ADSENSE;
                                break;
                            case "ADMANAGER":
                                provider = AdProvider.ADMANAGER;
                                break;
                            case "CUSTOM":
                                provider = AdProvider.CUSTOM;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + provider2);
                        }
                    }

                    final int startAdsAt = cursor.getInt(colStartAdsAt);
                    final int frequency = cursor.getInt(colFrequency);
                    final int maxCount = cursor.getInt(colMaxCount);
                    final int _tmp = cursor.getInt(colEnabled);
                    // Integer flags become booleans by comparing with zero, so 1 gives true, 0
                    // gives false and any other non-zero value such as 2 also gives true.
                    final boolean enabled = _tmp != 0;
                    final String adLabel;
                    // Nullable text columns are checked with isNull first, so SQL NULL reaches the
                    // entity as Java null.
                    if (cursor.isNull(colAdLabel)) {
                        adLabel = null;
                    } else {
                        adLabel = cursor.getString(colAdLabel);
                    }
                    final String adLabelBg;
                    if (cursor.isNull(colAdLabelBg)) {
                        adLabelBg = null;
                    } else {
                        adLabelBg = cursor.getString(colAdLabelBg);
                    }
                    final String adLabelColor;
                    if (cursor.isNull(colAdLabelColor)) {
                        adLabelColor = null;
                    } else {
                        adLabelColor = cursor.getString(colAdLabelColor);
                    }
                    final int _tmp_1 = cursor.getInt(colAllowSkip);
                    final boolean allowSkip = _tmp_1 != 0;
                    final int minAdvance = cursor.getInt(colMinAdvance);
                    final int fontSize = cursor.getInt(colFontSize);
                    final String adUnitPath;
                    if (cursor.isNull(colAdUnitPath)) {
                        adUnitPath = null;
                    } else {
                        adUnitPath = cursor.getString(colAdUnitPath);
                    }
                    _result = new AdsConfigEntity(widgetId, provider, startAdsAt, frequency, maxCount, enabled, adLabel, adLabelBg, adLabelColor, allowSkip, minAdvance, fontSize, adUnitPath);
                } else {
                    _result = null;
                }

                // Reached only when mapping finished, which includes the empty-result case that
                // returns null.
                __db.setTransactionSuccessful();

                return _result;

            } finally {
                // Runs even when mapping throws, so the cursor is closed and the statement goes
                // back to Room's pool on both the normal and the failing path.
                cursor.close();
                _statement.release();
            }

        } finally {
            __db.endTransaction();
        }
    }
}
