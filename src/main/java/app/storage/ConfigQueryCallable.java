/*
 * Wraps two unrelated jobs in one Callable, picked by the constructor used: a DAO with a Room
 * query reads at most one row into a WidgetBaseTemplate, while a service context with a package
 * name builds a map of platform and version values. call() casts first and second back according
 * to kind, so each constructor and its branch must stay paired.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import E1.P0_2;
import E1.a1_2;
import E1.e4_2;
import E1.o0_2;
import E1.u_2;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;

import app.stories.WidgetBaseTemplate;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ConfigQueryCallable implements Callable {
    // Selects which of the two tasks call() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfigQueryCallable(P0_2 serviceContext, String packageName) {
        this.kind = 1;
        this.second = serviceContext;
        this.first = packageName;
    }

    /**
     * Sets kind 0. call() reads the query's first four columns by position as mode,
     * baseWidgetJsUrl, baseTemplateLastHash and hasNext, so their order in the query matters.
     */
    public ConfigQueryCallable(WidgetTemplateDao widgetTemplateDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.kind = 0;
        this.first = widgetTemplateDao;
        this.second = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                StorifymeDatabase_Impl storifymeDatabase_Impl = ((WidgetTemplateDao) this.first).database;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) this.second;
                String baseTemplateLastHash = null;
                Cursor cursor = DBUtil.query(storifymeDatabase_Impl, roomSQLiteQuery, false, null);
                try {
                    // Only the first row is used, and an empty result returns null instead of a
                    // template.
                    if (cursor.moveToFirst()) {
                        String mode = cursor.isNull(0) ? null : cursor.getString(0);
                        String baseWidgetJsUrl = cursor.isNull(1) ? null : cursor.getString(1);
                        if (!cursor.isNull(2)) {
                            baseTemplateLastHash = cursor.getString(2);
                        }
                        boolean hasNext = false;
                        // Any nonzero value counts as true, e.g. 1 gives true and 0 gives false.
                        if (cursor.getInt(3) != 0) {
                            hasNext = true;
                        }
                        return new WidgetBaseTemplate(mode, baseWidgetJsUrl, baseTemplateLastHash, hasNext);
                    }
                    return null;
                } finally {
                    // Runs on every exit, including the null return and exceptions, so the cursor
                    // is always closed and the query released.
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            default: {
                P0_2 serviceContext = (P0_2) this.second;
                u_2 store = serviceContext.b.c;
                e4_2.L(store);
                String packageName = (String) this.first;
                o0_2 app = store.g0(packageName);
                HashMap hashMap = new HashMap();
                hashMap.put("platform", "android");
                hashMap.put("package_name", packageName);
                ((a1_2) serviceContext.a).g.q();
                hashMap.put("gmp_version", 119002L);
                // With no record for the package, the map holds only platform, package_name and
                // gmp_version.
                if (app != null) {
                    String appVersion = app.e();
                    if (appVersion != null) {
                        hashMap.put("app_version", appVersion);
                    }
                    hashMap.put("app_version_int", app.S());
                    hashMap.put("dynamite_version", app.T());
                }
                return hashMap;
            }
        }
    }
}
