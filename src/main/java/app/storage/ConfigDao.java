/*
 * Empty abstract Room DAO type that TemplateDao extends.
 */
package app.storage;

import androidx.room.Dao;

@Dao
public abstract class ConfigDao {}
