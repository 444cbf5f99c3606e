/*
 * Room entity that stores one row of ad settings per widget in the adConfigs table.
 */
package app.story

import app.widget.AdProvider
import androidx.room.Entity

/**
 * Because widgetId is the sole primary key, each widget has at most one ad configuration row.
 */
@Entity(tableName = "adConfigs", primaryKeys = ["widgetId"])
data class AdsConfigEntity(
    val widgetId: Long,
    val provider: AdProvider,
    val startAdsAt: Int,
    val frequency: Int,
    val maxCount: Int,
    val enabled: Boolean,
    val adLabel: String,
    val adLabelBackground: String,
    val adLabelColor: String,
    val allowAdSkip: Boolean,
    val minAutoAdvance: Int,
    val adLabelFontSize: Int,
    val adUnitPath: String,
)
