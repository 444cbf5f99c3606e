package cz.welnorex.portmonka

import androidx.room.Room
import cz.welnorex.portmonka.net.client.NewsState
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDatabase

class KoinModuleDefinition(val caseIndex: Int) : Function2<q8.a_2, m8.a_2, Any?> {
    override fun invoke(p: q8.a_2, parameters: m8.a_2): Any? {
        return when (caseIndex) {
            0 -> Y3.a_2()
            1 -> (p.a(E8.I_2::class, null, null) as E8.I_2).b(NewsState::class.java) as NewsState
            else -> Room.inMemoryDatabaseBuilder(E1.L_2.b(p), PassItemSettingsDatabase::class.java).build()
        }
    }
}
