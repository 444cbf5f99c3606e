/*
 * Suppresses visibility checks for the whole file so that kind 7 can read a serializer member the
 * library keeps private. Like the other dispatch classes, it turns a target object and an integer
 * kind into a one-argument function, and invoke picks the action by kind. Each branch casts target
 * and arg to its own expected types and returns either the delegate's result or Unit. The other
 * branches cover Room and WorkManager helpers, Compose state, pass screens and tap gestures.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.room

import cz.welnorex.portmonka.passes.ui.fragment.page.PassListAdapter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.model.WorkSpecDao_Impl
import cz.welnorex.portmonka.passes.persistence.DispatchFunction
import cz.welnorex.portmonka.data.user.UserDao_Impl
import cz.welnorex.portmonka.passes.ui.activity.PassesViewModel
import cz.welnorex.portmonka.passes.ui.fragment.front.PassFrontFragment
import gesture.GestureState
import gesture.TapHandler
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import model.PassModel

class DispatchFunction2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return RoomDatabase.e(target as RoomDatabase, arg as SupportSQLiteDatabase)
            1 -> return WorkSpecDao_Impl.a(target as WorkSpecDao_Impl, arg as HashMap<*, *>)
            2 -> return UserDao_Impl.runUserQuery((target as UserDao_Impl), arg as SQLiteConnection)
            // Kind 3 copies the focus flag into a Compose state, so reading the state shows
            // whether the field currently has focus.
            3 -> {
                (target as MutableState<Boolean>).value = (arg as FocusState).isFocused
                return Unit
            }
            // Loading is turned off before the error is shown.
            4 -> {
                val error = arg as Throwable
                val viewModel = target as PassesViewModel
                viewModel.setLoading(false)
                viewModel.showError(error)
                return Unit
            }
            5 -> {
                (target as PassListAdapter).submitList(arg as List<Nothing>)
                return Unit
            }
            6 -> {
                // A null model is accepted by the cast but makes the !! below throw
                // NullPointerException.
                val model = arg as PassModel?
                (target as PassFrontFragment).bindPass(model!!)
                return Unit
            }
            7 -> {
                // Kind 7 describes a sealed class as two elements: a String "type" and a
                // contextual "value".
                val builder = arg as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = target as SealedClassSerializer<*>
                // The value descriptor's name embeds the base class's simple name; a base class
                // Shape gives kotlinx.serialization.Sealed<Shape>, and a class with no simple name
                // gives Sealed<null>.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        builder = DispatchFunction(serializer, 6) as ClassSerialDescriptorBuilder.() -> Unit,
                    ),
                )
                // private in the library; reachable through the file-level suppression
                builder.annotations = serializer._annotations
                return Unit
            }
            else -> {
                // The tap is handled in a coroutine launched in the gesture state's scope, so
                // invoke returns Unit before TapHandler finishes.
                val state = target as GestureState
                state.coroutineScope.launch(block = TapHandler(state, arg as Offset, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
        }
    }
}
