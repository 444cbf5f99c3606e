/*
 * Packs several callbacks into one class, with caseIndex selecting the branch and captured
 * supplying its fixed object. The branches cover Koin startup for the App, storing a layout size,
 * updating cards, deleting a pass by UUID, closing a back-page dialog or front page, and building
 * a sealed-class serial descriptor. Each branch casts its inputs, so a wrong pairing throws
 * ClassCastException. Only branch 2 returns a result, from CardRepository.updateCards; all others
 * return Unit.
 */
package cz.welnorex.portmonka

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import cz.welnorex.portmonka.data.card.CardRepository
import cz.welnorex.portmonka.passes.ui.fragment.back.BackPageDialogFragment
import cz.welnorex.portmonka.passes.ui.fragment.front.FrontPageFragment

class MultiActionLambda(val captured: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> invoke(p as d8.b_2)
            1 -> invoke(p as LayoutCoordinates)
            2 -> return invoke(p as List<*>)
            3 -> invoke(captured as String, p as SQLiteConnection)
            4 -> invoke(captured as BackPageDialogFragment)
            5 -> invoke(captured as FrontPageFragment)
            else -> {
                val builder = p as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                // Each subclass serial name becomes one element carrying that subclass's
                // descriptor, in the map's iteration order.
                for (entry in (captured as kotlinx.serialization.SealedClassSerializer<*>).serialName2Serializer.entries) {
                    builder.element(entry.key as String, (entry.value as kotlinx.serialization.KSerializer<*>).descriptor)
                }
            }
        }
        return Unit
    }


    /**
     * Declares the Android context and loads the app modules, logging the load time.
     */
    private fun invoke(p: d8.b_2) {
        val app = captured as App
        val koin = p.a
        val logger = koin.a
        val level = i8.a_2.INFO
        // Logging and timing run only when the logger level compares at or below INFO. Both
        // branches load the same module list with the same flag.
        if ((logger.a as i8.a_2) <= level) {
            logger.q(level, "[init] declare Android Context")
        }
        val module = org.koin.core.module.Module(false)
        Z7.a_2(app, 0).invoke(module)
        koin.b(listOf(module), true)
        val modules = AppModules.getModules()
        if ((logger.a as i8.a_2) <= level) {
            val start = T6.d_2.a()
            koin.b(modules, p.b)
            val elapsed = T6.e.a(start)
            logger.p(
                level,
                "Started ${koin.d.b.size} definitions in ${T6.a_2.k(elapsed, T6.c_2.MICROSECONDS) / 1000.0} ms"
            )
        } else {
            koin.b(modules, p.b)
        }
    }


    /**
     * Stores the measured size of the layout.
     */
    private fun invoke(p: LayoutCoordinates) {
        (captured as MutableState<IntSize>).value = p.size
    }


    private fun invoke(p: List<*>): Any? {
        return CardRepository.updateCards(captured as CardRepository, p)
    }


    /**
     * Deletes the pass with the given UUID from the local database.
     * If no such pass exists, nothing is deleted.
     */
    private fun invoke(id: String, p: SQLiteConnection) {
        val statement: SQLiteStatement = p.prepare("DELETE FROM pass_table WHERE pass_table.uuid = ?")
        // The finally block closes the statement even when binding or stepping throws.
        try {
            statement.bindText(1, id)
            statement.step()
        } finally {
            statement.close()
        }
    }


    private fun invoke(p: BackPageDialogFragment) {
        p.dismiss()
    }


    private fun invoke(p: FrontPageFragment) {
        // When the fragment is not attached, activity is null and nothing is popped.
        p.activity?.supportFragmentManager?.popBackStack()
    }
}
