package cz.welnorex.portmonka.passes.model

import app.pass.db.PassEntity
import app.pass.db.PassFieldEntity

/**
 * One pass that its issuer updated, for the update notification: the new pass, its changed (or
 * new) fields, each with changedText set, and the fields it lost.
 */
class PassNotificationData(
    val passEntity: PassEntity?,
    val passes: List<PassFieldEntity>,
    val messages: List<PassFieldEntity>,
) {
    /**
     * The changed fields whose issuer gave a change message to show.
     */
    val actions: List<PassFieldEntity>
        get() = passes.filter { it.changeMessage != null }
}

/**
 * The field's change message with its new value in place of "%@", or [default] without one.
 */
fun PassFieldEntity.mapAndAttach(default: String): String =
    changeMessage?.replace("%@", changedText ?: value) ?: default
