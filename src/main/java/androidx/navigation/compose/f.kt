package androidx.navigation.compose

import K2.PortmonkaScopeLambda
import K2.SettingsScopeLambda
import V6.y_2
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import cz.welnorex.portmonka.cards.content.base.CardContentBase
import cz.welnorex.portmonka.data.settings.SettingsDaoImpl
import cz.welnorex.portmonka.data.user.UserDaoImpl
import cz.welnorex.portmonka.profile.ProfileScreen

/** Shared one-argument function; [a_5] selects which body runs. */
class f(val a_5: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts o to its own type, so passing the wrong type for an index throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (a_5) {
            0 -> NavBackStackEntryProviderKt.a(o as CreationExtras)
            1 -> {
                val builder = o as PopUpToBuilder
                // Inclusive pops the popUpTo destination itself as well as everything above it.
                builder.inclusive = true
                Unit
            }
            2 -> {
                val text = o as String
                CardContentBase.EditFormLambda
                Unit
            }
            3 -> {
                val connection = o as SQLiteConnection
                SettingsDaoImpl.Companion
                // The subquery picks one user who has a session row. With no session nothing is
                // updated, and with several sessions LIMIT 1 updates just one user.
                val statement = connection.prepare("\n        UPDATE user_entity\n        SET isNewsLetterOn = 1\n        WHERE user_entity.id = (SELECT u.id FROM user_entity u INNER JOIN session_entity s on u.id = s.userId LIMIT 1)\n    ")
                // The finally block closes the statement even when step throws.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            4 -> {
                val connection = o as SQLiteConnection
                UserDaoImpl.Companion
                // This clears profileInfoHash for the same session user chosen in the settings
                // update.
                val statement = connection.prepare("\n        UPDATE user_entity\n        SET profileInfoHash = null\n        WHERE user_entity.id = (\n            SELECT u.id \n            FROM user_entity u \n            INNER JOIN session_entity s on u.id = s.userId \n            LIMIT 1\n        )\n    ")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            5 -> {
                // The throwable is cast and then dropped, so this branch only yields Unit.
                o as Throwable
                Unit
            }
            6 -> {
                val text = o as String
                ProfileScreen.ProfileScreenPreview
                Unit
            }
            else -> {
                // Registers the "IO" and "Default" dispatchers as singletons in the module.
                val module = o as j8.a_2
                // Both beans bind the same type y_2, so the "IO" and "Default" qualifiers are the
                // only thing that tells them apart.
                val ioQualifier = n8.b_2("IO")
                val ioDefinition = PortmonkaScopeLambda(3)
                val kind = g8.c_2.Singleton
                val ioType = y_2::class
                val scopeQualifier = o8.b_2.e
                val ioBean = g8.a_2(scopeQualifier, ioType, ioQualifier, ioDefinition, kind)
                module.a(h8.f(ioBean))
                val defaultQualifier = n8.b_2("Default")
                val defaultDefinition = SettingsScopeLambda(4)
                val defaultType = y_2::class
                val defaultBean = g8.a_2(scopeQualifier, defaultType, defaultQualifier, defaultDefinition, kind)
                module.a(h8.f(defaultBean))
                Unit
            }
        }
    }
}
