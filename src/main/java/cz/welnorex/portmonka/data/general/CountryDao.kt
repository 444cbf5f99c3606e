/*
 * Declares the Room queries for the country table and for the device record, which holds the
 * device UUID, the push token and a flag saying whether that token has been sent.
 * saveFirebaseToken writes a new token and resets the flag to 0 in one transaction, and
 * markTokenUpdated sets the flag back to 1.
 */
package cz.welnorex.portmonka.data.general

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cz.welnorex.portmonka.data.user.DeviceEntity
import java.util.UUID

@Dao
abstract class CountryDao {

    @Query("SELECT id FROM country_entity")
    abstract fun getCountryIds(): List<Long>

    /**
     * LIMIT 1 with no ORDER BY reads whichever device row SQLite returns first, and returns null
     * when the table is empty.
     */
    @Query("SELECT deviceId FROM device_entity LIMIT 1")
    abstract fun getDeviceUuid(): UUID?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCountries(countryEntities: List<CountryEntity>)

    /**
     * IGNORE leaves an existing row with the same primary key unchanged instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertDevice(deviceEntity: DeviceEntity)

    /**
     * There is no WHERE clause, so every row in device_entity gets the token.
     */
    @Query(
        """
        UPDATE device_entity
        SET firebaseToken = :token
    """
    )
    abstract fun updateFirebaseToken(token: String)

    @Query(
        """
        SELECT d.firebaseToken
        FROM device_entity d
        LIMIT 1
    """
    )
    abstract fun getFirebaseToken(): String?

    @Query(
        """
        SELECT d.hasUpdatedToken
        FROM device_entity d
        LIMIT 1
    """
    )
    abstract fun hasUpdatedToken(): Boolean

    @Query(
        """
        UPDATE device_entity
        SET hasUpdatedToken = 0
    """
    )
    abstract fun clearUpdatedFlag()

    // Stores the new token and marks it as not yet sent to the server.
    @Transaction
    open fun saveFirebaseToken(token: String) {

        updateFirebaseToken(token)

        clearUpdatedFlag()

    }

    @Query(
        """
        UPDATE device_entity
        SET deviceId = :uuid
    """
    )
    abstract fun updateDeviceUuid(uuid: UUID)

    @Query(
        """
        UPDATE device_entity
        SET hasUpdatedToken = 1
    """
    )
    abstract fun markTokenUpdated()
}
