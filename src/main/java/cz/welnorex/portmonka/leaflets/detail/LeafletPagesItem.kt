/*
 * Holds the leaflet's title, validity dates and analytics callback, so that invoking the object
 * draws the header as a lazy list item.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.analytics.AnalyticsDestination
import org.threeten.bp.ZonedDateTime

/**
 * Adapter that connects [LeafletDetailHeader] to the list item rendering pipeline.
 */
internal class LeafletPagesItem(
    private val title:String,
    private val validFrom:ZonedDateTime,
    private val validTillTimestamp:ZonedDateTime,
    private val logAnalyticsEvent:(String, Bundle?, List<AnalyticsDestination>)->Unit
) {


 /**
  * The scope argument is ignored, so the header renders the same in any position.
  */
 @Composable
 operator fun invoke(scope: LazyItemScope){
     // The stored analytics callback is passed as the header's action handler.
     LeafletDetailHeader(
         title = title,
         validFrom = validFrom,
         validTill = validTillTimestamp,
         onAction = logAnalyticsEvent,
     )
 }

}
