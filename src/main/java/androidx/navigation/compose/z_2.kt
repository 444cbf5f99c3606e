/*
 * Puts zero-argument suppliers behind one Function0. [a] picks the branch, and [b] is the single
 * captured value that each branch casts to the type it expects. Results include a
 * serializer-derived hash, a new DAO, a view-model state, the captured fragment itself, or a
 * polymorphic descriptor.
 */
package androidx.navigation.compose

import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.navigation.serialization.generateHashCode
import androidx.room.InvalidationTracker
import cz.welnorex.portmonka.data.news.NewsDaoImpl
import cz.welnorex.portmonka.database.PortmonkaDatabase_Impl
import cz.welnorex.portmonka.leaflets.campaign.LeafletCampaignVM
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

/** Shared one-argument supplier; [a] selects which body runs. */
class z_2(val b: Any?, val a: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        val b = this.b
        return when (a) {
            0 -> NavHostKt.D(b as State<*>)
            1 -> (b as KSerializer<*>).generateHashCode()
            2 -> InvalidationTracker.a(b as InvalidationTracker)
            // Returns the captured fragment unchanged after the cast.
            3 -> b as Fragment
            4 -> {
                val version = PortmonkaDatabase_Impl.version
                // A new DAO is created on every call rather than cached.
                NewsDaoImpl(b as PortmonkaDatabase_Impl)
            }
            5 -> LeafletCampaignVM.createState(b as LeafletCampaignVM)
            6 -> {
                (b as () -> Any?).invoke()
                Unit
            }
            else -> {
                val serializer = b as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor with no type parameters. Its serial name
                // is the same for every base class.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, *emptyArray<SerialDescriptor>(),
                    androidx.work.impl.model.a_2(serializer, 6)
                )
                val context = serializer.baseClass
                // withContext attaches the base class, so descriptors for different base classes
                // are not equal despite sharing a serial name.
                descriptor.withContext(context)
            }
        }
    }
}
