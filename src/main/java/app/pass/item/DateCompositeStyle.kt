/*
 * Room value that groups the date style, time style and relative flag, each stored in its own
 * named column.
 */
package app.pass.item

import androidx.room.ColumnInfo

import cz.welnorex.portmonka.passes.model.enums.DateTimeStyle

data class DateCompositeStyle(
    @ColumnInfo(name = "dateStyle")
    var dateStyle: DateTimeStyle,
    @ColumnInfo(name = "timeStyle")
    var timeStyle: DateTimeStyle,
    @ColumnInfo(name = "isRelative")
    var isRelative: Boolean
)
