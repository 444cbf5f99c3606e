/*
 * Supplies Koin definitions chosen by caseIndex. 0 makes a new CardPhotoDialogState, and 1 asks
 * the scope for Retrofit and creates a NewsState service proxy from it. Any other value builds an
 * in-memory Room PassItemSettingsDatabase, whose rows live only while it is open.
 */
package cz.welnorex.portmonka

import androidx.room.Room
import app.cards.dialog.CardPhotoDialogState
import cz.welnorex.portmonka.net.client.NewsState
import cz.welnorex.portmonka.passes.persistence.PassItemSettingsDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

class KoinModuleDefinition(val caseIndex: Int) : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p: Scope, parameters: ParametersHolder): Any? {
        return when (caseIndex) {
            0 -> CardPhotoDialogState()
            1 -> p.get<Retrofit>(Retrofit::class, null, null).create(NewsState::class.java) as NewsState
            else -> Room.inMemoryDatabaseBuilder(p.androidContext(), PassItemSettingsDatabase::class.java).build()
        }
    }
}
