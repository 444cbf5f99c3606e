/*
 * Records, per list page and per pass, the visibility state of that pass. The composite key of
 * category and passId allows one row per pass on each page. Value equality is hand-written over
 * all three columns.
 */
package app.pass.db

import androidx.room.Entity

import cz.welnorex.portmonka.passes.model.enums.Page
import cz.welnorex.portmonka.passes.model.enums.PassVisibilityState

/**
 * Entity storing the visibility state of a pass in the [category] list.
 */
@Entity(
    tableName = PassListSettingsEntity.NAME,
    primaryKeys = ["category", "passId"]
)
/**
 * A row built without an explicit state starts as COLLAPSED.
 */
class PassListSettingsEntity(
    val category: Page,
    val passId: String,
    val passState: PassVisibilityState = PassVisibilityState.COLLAPSED
) {

    override fun toString(): String {
        // The printed name differs from the class name, so log output shows
        // PassItemSettingsEntity.
        return "PassItemSettingsEntity(category=$category, passId=$passId, passState=$passState)"
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + passId.hashCode()
        result = 31 * result + passState.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassListSettingsEntity) return false

        if (category != other.category) return false
        if (passId != other.passId) return false
        if (passState != other.passState) return false
        return true
    }

    companion object {
        const val NAME = "pass_list_settings_table"
    }
}
