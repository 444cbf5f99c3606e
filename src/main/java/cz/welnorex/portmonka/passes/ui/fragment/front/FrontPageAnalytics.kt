package cz.welnorex.portmonka.passes.ui.fragment.front

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent
import cz.welnorex.portmonka.passes.model.enums.ActionType

/**
 * Events of the pass front: a pass deleted from its front page, or moved to another category.
 */
enum class FirebaseAnalyticEvent(val value: AnalyticsEvent) {
    PASS_FRONT_PAGE(AnalyticsEvent("pk_pass_front_page")),
    PASS_CATEGORIZE(AnalyticsEvent("pk_pass_categorize")),
}

/**
 * Parameter names of the passes events.
 */
enum class FirebaseParam(val value: String) {
    ACTION_TYPE("action_type"),
}

object AnalyticsUtils {
    /**
     * The action type as the events report it, e.g. "trash".
     */
    fun fromActionType(actionType: ActionType): String = actionType.name.lowercase()
}

/**
 * A copy of the event with the parameters the block puts added to its bundle.
 */
fun AnalyticsEvent.clone(params: MutableMap<String, Any?>.() -> Unit): AnalyticsEvent {
    val added = mutableMapOf<String, Any?>().apply(params)
    val bundle = bundle?.let { android.os.Bundle(it) } ?: bundleOf()
    bundle.putAll(bundleOf(*added.toList().toTypedArray()))
    return copy(bundle = bundle)
}

/**
 * Shows the message with an OK button that runs onOk.
 */
fun Activity.showOkAlertDialog(message: String, onOk: (DialogInterface, Int) -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, onOk)
        .setCancelable(false)
        .show()
}
