/*
 * Wraps logAnalyticsEvent of a LeafletDetailVM as a three-argument function object bound to the
 * given target, so it can be passed wherever an analytics callback is expected. Invoking it casts
 * the bound receiver and forwards all three arguments.
 */
package cz.welnorex.portmonka.leaflets.detail

import android.os.Bundle
import app.analytics.AnalyticsDestination
import kotlin.jvm.internal.FunctionReferenceImpl

class LogAnalyticsEventRef(target: Any?) : FunctionReferenceImpl(
    3, target, LeafletDetailVM::class.java, "logAnalyticsEvent",
    "logAnalyticsEvent(Ljava/lang/String;Landroid/os/Bundle;Ljava/util/List;)V", 0
), (String, Bundle?, List<AnalyticsDestination>) -> Any? {
    override fun invoke(name: String, bundle: Bundle?, destinations: List<AnalyticsDestination>) {
        (receiver as LeafletDetailVM).logAnalyticsEvent(name, bundle, destinations)
    }
}
