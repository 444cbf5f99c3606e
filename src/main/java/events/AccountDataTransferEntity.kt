/*
 * Room table account_data_transfer whose rows hold only an id key, which defaults to 1.
 */
package events

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AccountDataTransferEntity.TABLE_NAME)
internal class AccountDataTransferEntity {
    @PrimaryKey
    var id: Long = 1L

    companion object {
        const val TABLE_NAME = "account_data_transfer"
    }
}
