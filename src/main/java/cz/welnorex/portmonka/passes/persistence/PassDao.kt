/*
 * Declares the pass database access that Room implements: reads of passes with their related data,
 * inserts of passes, fields, locales, locations, stores and update markers, and deletes and
 * single-column updates. Methods that return RxJava types do nothing until a caller subscribes,
 * while those with plain return types run at once on the calling thread. Observable and Flowable
 * reads emit again whenever the tables they read change, while Single and Maybe emit once.
 */
package cz.welnorex.portmonka.passes.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.pass.db.PassAssociatedStoreIdentifier
import app.pass.db.PassEntity
import app.pass.db.PassFieldEntity
import app.pass.db.PassLastUpdateEntity
import app.pass.db.PassLocation
import app.pass.db.PassLocaleFieldEntity
import app.pass.db.PassLocationEntity
import app.pass.db.PassTypeLastUpdateEntity
import app.pass.db.PassUpdateEntity
import app.pass.db.PassWithFields
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import cz.welnorex.portmonka.passes.model.enums.UserCustomType

@Dao
abstract class PassDao {

    @Transaction
    @Query("SELECT * FROM pass_table ORDER BY description")
    abstract fun getAllPasses(): Observable<List<PassWithFields>>

    @Transaction
    @Query("SELECT * FROM pass_table WHERE uuid = :uuid  LIMIT 1")
    abstract fun getPassWithDetailsByUuid(uuid: String): Maybe<PassWithFields>

    @Query("SELECT * FROM pass_table WHERE uuid = :uuid")
    abstract fun getPassDetailsByUuid(uuid: String): Flowable<PassWithFields>

    /**
     * A Single emits one snapshot and errors if no row matches, while the Maybe from
     * getPassWithDetailsByUuid completes empty in that case.
     */
    @Query("SELECT * FROM pass_table WHERE uuid = :uuid")
    @Transaction
    abstract fun observePassDetailsByUuid(uuid: String): Single<PassWithFields>

    @Query("SELECT * FROM pass_location_table WHERE passId = :passId")
    abstract fun getLocationsByPassId(passId: String): Single<List<PassLocation>>

    /**
     * REPLACE: an incoming row that clashes on a key replaces the stored one, so saving a pass
     * again overwrites its fields and does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPassEntities(fields: List<PassFieldEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFieldLocales(locales: List<PassLocaleFieldEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLocations(locations: List<PassLocationEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPass(pass: PassEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLastUpdate(lastUpdate: PassLastUpdateEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPassTypeLastUpdate(lastUpdate: PassTypeLastUpdateEntity): Completable

    @Query("DELETE FROM pass_last_update")
    abstract fun deleteAllLastUpdates(): Completable

    @Query("UPDATE pass_table SET userCustomType = :type  WHERE uuid = :id")
    abstract fun updateUserCustomType(type: UserCustomType, id: String): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAssociatedStores(stores: List<PassAssociatedStoreIdentifier>): Completable

    @Query("SELECT * FROM pass_update")
    abstract fun getAllUpdates(): Single<List<PassUpdateEntity>>

    /**
     * IGNORE: a row that clashes on a key is skipped, so queuing the same update twice does not
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertPassUpdate(passUpdate: PassUpdateEntity): Completable

    @Query("DELETE FROM pass_update")
    abstract fun deleteAllUpdates(): Completable

    @Query("DELETE FROM pass_table")
    abstract fun deleteAllPasses(): Completable

    /**
     * Returns no Rx type, so the UPDATE runs immediately on the calling thread, and Room stores
     * the Boolean as 1 or 0.
     */
    @Query("\n        UPDATE pass_table\n        SET autoUpdate = :autoUpdate\n        WHERE uuid = :uuid\n    ")
    abstract fun updateAutoUpdate(uuid: String, autoUpdate: Boolean)


    @Query("DELETE FROM pass_last_update WHERE pass_last_update.passId = :passId")
    abstract fun deleteLastUpdateByPassId(passId: String): Completable


    @Query("DELETE FROM pass_table WHERE pass_table.uuid = :uuid")
    abstract fun deletePassByUuid(uuid: String): Completable

    /**
     * Clears the queued updates for one pass type; the parameter is matched against passTypeId.
     */
    @Query("DELETE FROM pass_update WHERE pass_update.passTypeId = :passId")
    abstract fun deleteUpdatesByPassTypeId(passId: String): Completable


    /**
     * Returns null when the type has no stored timestamp, and runs synchronously.
     */
    @Query("SELECT timestamp FROM pass_type_last_update WHERE passTypeId = :passTypeId  LIMIT 1")
    abstract fun getTimestampByPassTypeId(passTypeId: String): String?

    @Query("SELECT * FROM pass_last_update WHERE passId = :passId LIMIT 1")
    abstract fun getLastUpdateByPassId(passId: String): Maybe<PassLastUpdateEntity>

    /**
     * There is no ORDER BY, so when several passes share the type, which one is returned is not
     * defined.
     */
    @Query("SELECT * FROM pass_table WHERE passTypeIdentifier = :passTypeId  LIMIT 1")
    abstract fun getPassByTypeId(passTypeId: String): PassEntity?

    @Query("SELECT * FROM pass_table WHERE uuid = :uuid  LIMIT 1")
    abstract fun loadPassByUuid(uuid: String): PassEntity?

    @Query("SELECT * FROM pass_table WHERE uuid = :uuid  LIMIT 1")
    abstract fun observePassByUuid(uuid: String): Maybe<PassEntity>

    @Query("SELECT * FROM pass_table WHERE uuid = :uuid  LIMIT 1")
    abstract fun getPassByUuid(uuid: String): PassEntity?

    @Transaction
    @Query("SELECT * FROM pass_table WHERE pass_table.userCustomType = :type ORDER BY description")
    abstract fun getPassesByCustomType(type: UserCustomType): Observable<List<PassWithFields>>
}
