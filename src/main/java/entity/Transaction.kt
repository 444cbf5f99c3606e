package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cash-back transaction's table of VratnePenizeDatabase. No screen reads it: the transaction
 * history reads the backend.
 */
@Entity
data class Transaction(@PrimaryKey val transactionId: Int)
