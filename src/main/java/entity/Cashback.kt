package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cash-back request's table of VratnePenizeDatabase. No screen reads it: the account screens
 * read requests from the backend.
 */
@Entity
data class Cashback(@PrimaryKey val id: Int)
