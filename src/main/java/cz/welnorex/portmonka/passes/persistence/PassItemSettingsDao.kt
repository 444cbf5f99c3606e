/*
 * Room DAO for pass_list_settings_table, where each row links a pass id and a page category to a
 * visibility state. Reads are streamed as an Observable, and writes are exposed as Completable or
 * Single. PassItemSettingsDaoImpl implements these declarations.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.pass.db.PassListSettingsEntity

@Dao
abstract class PassItemSettingsDao {

    /**
     * Emits the current rows for the page and emits again whenever the table changes.
     */
    @Query("SELECT * FROM pass_list_settings_table WHERE pass_list_settings_table.category = :page")
    abstract fun observeByPage(page: Page): Observable<List<PassListSettingsEntity>>

    @Query("DELETE FROM pass_list_settings_table")
    abstract fun deleteAll(): Completable

    /**
     * A row that conflicts with an existing one is skipped silently, so inserting never overwrites
     * a stored state.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertSetting(passItemSettings: PassListSettingsEntity): Completable

    /**
     * The Single emits the number of rows changed, which is 0 when no row matches both id and
     * page.
     */
    @Query("UPDATE pass_list_settings_table SET passState = :state WHERE passId = :id AND category = :page")
    abstract fun updatePassState(page: Page, id: String, state: PassVisibilityState): Single<Int>

    /**
     * Removes the pass's rows on every page, unlike deleteByPassIdAndPage.
     */
    @Query("DELETE FROM pass_list_settings_table WHERE pass_list_settings_table.passId = :id" )
    abstract fun deleteByPassId(id: String): Completable

    @Query("DELETE FROM pass_list_settings_table WHERE pass_list_settings_table.passId = :id AND pass_list_settings_table.category = :page")
    abstract fun deleteByPassIdAndPage(id: String, page: Page): Completable
}
