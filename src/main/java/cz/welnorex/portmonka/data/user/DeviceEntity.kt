/*
 * Room entity holding a device UUID, a Firebase token and a flag for whether that token was
 * updated.
 */
package cz.welnorex.portmonka.data.user

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Keep
@Entity(tableName = DeviceEntity.NAME)
class DeviceEntity {

    companion object {
        const val NAME = "device_entity"
    }

    /**
     * Defaults to 1, so rows saved without another id share that key.
     */
    @PrimaryKey
    var id: Long = 1

    var deviceId: UUID? = null
    var firebaseToken: String? = null
    var hasUpdatedToken: Boolean = false
}
