package app.pass.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A stored pass with everything that hangs off its uuid: its fields, locations and location
 * importance, the localized field texts, the associated store apps and the time of its last
 * update.
 */
data class PassWithFields(
    @Embedded
    val passEntity: PassEntity,
    @Relation(parentColumn = "uuid", entityColumn = "passId")
    val fields: List<PassFieldEntity>,
    @Relation(parentColumn = "uuid", entityColumn = "passId")
    val locations: List<PassLocationEntity>,
    @Relation(parentColumn = "uuid", entityColumn = "passId")
    val locationImportance: PassLocationImportanceEntity?,
    @Relation(parentColumn = "uuid", entityColumn = "passId")
    val localeFields: List<PassLocaleFieldEntity>,
    @Relation(parentColumn = "uuid", entityColumn = "passId")
    val associatedStores: List<PassAssociatedStoreIdentifier>,
    @Relation(parentColumn = "uuid", entityColumn = "passId")
    val lastUpdate: PassLastUpdateEntity?,
)
