package dao

import androidx.room.Dao

/**
 * VratnePenizeDatabase's DAO of its cash-back and transaction tables; no caller queries them.
 */
@Dao
interface CashbackDao
