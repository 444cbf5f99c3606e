/*
 * Callable reference of arity 1 to MapVM.onUpdateDistances that forwards each Location to its
 * receiver, which must be a MapVM.
 */
package cz.welnorex.portmonka.cards.detail.map

import android.location.Location
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateDistancesRef(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    MapVM::class.java,
    "onUpdateDistances",
    "onUpdateDistances(Landroid/location/Location;)V",
    0,
), (Location) -> Unit {
    override fun invoke(p1: Location) {
        (receiver as MapVM).onUpdateDistances(p1)
    }
}
