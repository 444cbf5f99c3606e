/*
 * Declares an empty abstract Room DAO with no queries of its own.
 */
package app.storage;

import androidx.room.Dao;

@Dao
public abstract class PlaceholderDao {
}
