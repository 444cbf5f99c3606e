/*
 * Declares an empty abstract Room DAO that WidgetTemplateDao extends.
 */
package app.storage;

import androidx.room.Dao;

@Dao
public abstract class BaseDao {
}
