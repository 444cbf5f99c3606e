/*
 * Keeps the Room database and an insert adapter bound to it. The callables read both fields
 * directly to query or write templates.
 */
package app.storage;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;

public final class WidgetTemplateDao extends BaseDao {
    public final StorifymeDatabase_Impl database;
    public final WidgetTemplateInsertAdapter insertAdapter;

    public WidgetTemplateDao(StorifymeDatabase_Impl database) {
        this.database = database;
        insertAdapter = new WidgetTemplateInsertAdapter(database);
    }
}
