/*
 * Holds the database and a base-template insert adapter built on it, which
 * BaseTemplateInsertCallable and QueryOrInsertCallable use.
 */
package app.storage;

import com.calbedex.android_sdk.db.StorifymeDatabase_Impl;

/**
 * DAO for base templates.
 */
public final class TemplateDao extends ConfigDao {
  public final StorifymeDatabase_Impl database;
  public final BaseTemplateInsertAdapter templateInsert;

  public TemplateDao(StorifymeDatabase_Impl database) {
    this.database = database;
    // The adapter is bound to the same database on which the callables open transactions, so its
    // inserts run inside those transactions.
    this.templateInsert = new BaseTemplateInsertAdapter(database);
  }
}
