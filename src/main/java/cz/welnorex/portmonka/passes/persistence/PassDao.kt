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
import cz.welnorex.portmonka.passes.model.enums.UserCustomType

/**
 * Room generates this DAO. Every insert uses REPLACE except insertPassUpdate, which uses IGNORE so
 * that a pass type already queued in pass_update keeps its existing row.
 */
@Dao
abstract class PassDao {

    @Transaction
    @Query("SELECT * FROM pass_table ORDER BY description")
    abstract fun getAllPasses(): O4.n_2<List<PassWithFields>>

    @Transaction
    @Query("SELECT * FROM pass_table WHERE uuid = :uuid  LIMIT 1")
    abstract fun getPassWithDetailsByUuid(uuid: String): O4.j<PassWithFields>

    @Query("SELECT * FROM pass_table WHERE uuid = :uuid")
    abstract fun getPassDetailsByUuid(uuid: String): O4.g<PassWithFields>

    @Query("SELECT * FROM pass_table WHERE uuid = :uuid")
    @Transaction
    abstract fun observePassDetailsByUuid(uuid: String): O4.t<PassWithFields>

    @Query("SELECT * FROM pass_location_table WHERE passId = :passId")
    abstract fun getLocationsByPassId(passId: String): O4.t<List<PassLocation>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPassEntities(fields: List<PassFieldEntity>): O4.b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFieldLocales(locales: List<PassLocaleFieldEntity>): O4.b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLocations(locations: List<PassLocationEntity>): O4.b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPass(pass: PassEntity): O4.b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLastUpdate(lastUpdate: PassLastUpdateEntity): O4.b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPassTypeLastUpdate(lastUpdate: PassTypeLastUpdateEntity): O4.b_2

    /**
     * This clears the last-update row of every pass. Use deleteLastUpdateByPassId to remove the
     * row of a single pass.
     */
    @Query("DELETE FROM pass_last_update")
    abstract fun deleteAllLastUpdates(): O4.b_2

    /**
     * An unknown id matches no row and changes nothing, without raising an error.
     */
    @Query("UPDATE pass_table SET userCustomType = :type  WHERE uuid = :id")
    abstract fun updateUserCustomType(type: UserCustomType, id: String): O4.b_2

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAssociatedStores(stores: List<PassAssociatedStoreIdentifier>): O4.b_2

    @Query("SELECT * FROM pass_update")
    abstract fun getAllUpdates(): O4.t<List<PassUpdateEntity>>

    /**
     * On a conflicting row the existing one is kept, so queuing the same pass type twice leaves a
     * single entry.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertPassUpdate(passUpdate: PassUpdateEntity): O4.b_2

    @Query("DELETE FROM pass_update")
    abstract fun deleteAllUpdates(): O4.b_2

    @Query("DELETE FROM pass_table")
    abstract fun deleteAllPasses(): O4.b_2

    /**
     * This is a blocking call with no return value. AutoUpdateWriter runs this same statement on a
     * raw connection.
     */
    @Query("\n        UPDATE pass_table\n        SET autoUpdate = :autoUpdate\n        WHERE uuid = :uuid\n    ")
    abstract fun updateAutoUpdate(uuid: String, autoUpdate: Boolean)


    @Query("DELETE FROM pass_last_update WHERE pass_last_update.passId = :passId")
    abstract fun deleteLastUpdateByPassId(passId: String): O4.b_2


    @Query("DELETE FROM pass_table WHERE pass_table.uuid = :uuid")
    abstract fun deletePassByUuid(uuid: String): O4.b_2

    /**
     * The parameter is named passId, but it is compared against the passTypeId column.
     */
    @Query("DELETE FROM pass_update WHERE pass_update.passTypeId = :passId")
    abstract fun deleteUpdatesByPassTypeId(passId: String): O4.b_2


    /**
     * Returns null when no timestamp has been stored for the pass type.
     */
    @Query("SELECT timestamp FROM pass_type_last_update WHERE passTypeId = :passTypeId  LIMIT 1")
    abstract fun getTimestampByPassTypeId(passTypeId: String): String?

    @Query("SELECT * FROM pass_last_update WHERE passId = :passId LIMIT 1")
    abstract fun getLastUpdateByPassId(passId: String): O4.j<PassLastUpdateEntity>

    /**
     * Several passes can share a pass type. With no ORDER BY, which of them is returned is not
     * defined.
     */
    @Query("SELECT * FROM pass_table WHERE passTypeIdentifier = :passTypeId  LIMIT 1")
    abstract fun getPassByTypeId(passTypeId: String): PassEntity?

    @Query("SELECT * FROM pass_table WHERE uuid = :uuid  LIMIT 1")
    abstract fun loadPassByUuid(uuid: String): PassEntity?

    @Query("SELECT * FROM pass_table WHERE uuid = :uuid  LIMIT 1")
    abstract fun observePassByUuid(uuid: String): O4.j<PassEntity>

    /**
     * This is the same query as loadPassByUuid. It returns null when no pass has the uuid.
     */
    @Query("SELECT * FROM pass_table WHERE uuid = :uuid  LIMIT 1")
    abstract fun getPassByUuid(uuid: String): PassEntity?

    @Transaction
    @Query("SELECT * FROM pass_table WHERE pass_table.userCustomType = :type ORDER BY description")
    abstract fun getPassesByCustomType(type: UserCustomType): O4.n_2<List<PassWithFields>>
}
