package androidx.navigation.compose

import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.navigation.serialization.RouteSerializerKt
import androidx.room.InvalidationTracker
import cz.welnorex.portmonka.data.news.NewsDaoImpl
import cz.welnorex.portmonka.database.PortmonkaDatabase_Impl
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignVM
import h7.d_2
import j7.i

/** Shared one-argument supplier; [a] selects which body runs. */
class z_2(val b: Any?, val a: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // This local copy lets each branch cast the same value.
        val b = this.b
        return when (a) {
            0 -> NavHostKt.D(b as State<*>)
            1 -> RouteSerializerKt.b(b as h7.b_2)
            2 -> InvalidationTracker.a(b as InvalidationTracker)
            3 -> b as Fragment
            4 -> {
                val version = PortmonkaDatabase_Impl.version
                NewsDaoImpl(b as PortmonkaDatabase_Impl)
            }
            5 -> LeafletCampaignVM.createState(b as LeafletCampaignVM)
            6 -> {
                (b as () -> Any?).invoke()
                Unit
            }
            else -> {
                val serializer = b as d_2
                // The descriptor is built with no element descriptors, only the serial name and
                // the trailing builder.
                val descriptor = i.e(
                    "kotlinx.serialization.Polymorphic", j7.c_2.a_2.a, *emptyArray<j7.e>(),
                    androidx.work.impl.model.a_2(serializer, 6)
                )
                val context = serializer.a
                j7.b_2(descriptor, context)
            }
        }
    }
}
