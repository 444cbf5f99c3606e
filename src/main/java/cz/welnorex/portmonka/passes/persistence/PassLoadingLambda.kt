/*
 * Packs two behaviors behind one Function1, picked by variant, with untyped captured values cast
 * on use. Variant 0 takes a reloaded PassWithFields, writes its file id into a shared reference
 * and copies backend identity and custom type from the stored entity. It then maps the
 * repository's flow for that pass. Any other variant resolves a picked Uri to a local path, stores
 * it in Compose state and launches an intent built from that path.
 */
package cz.welnorex.portmonka.passes.persistence

import C.FileType
import C.ImageFiles
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import cz.welnorex.portmonka.data.card.LazyRowFunction
import cz.welnorex.portmonka.extensions.createFileIntent
import kotlin.jvm.internal.Ref
import app.pass.db.PassEntity
import app.pass.db.PassWithFields

class PassLoadingLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val variant: Int,
    @JvmField val third: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                // Here first must be an ObjectRef, second a PassRepository and third the stored
                // PassEntity, or the casts throw ClassCastException.
                val passWithFields = input as PassWithFields
                (first as Ref.ObjectRef<String?>).element = passWithFields.passEntity.pkPassFileId
                // The reloaded pass keeps the backend identity and custom type of the stored one
                val passEntity = passWithFields.passEntity
                val storedEntity = third as PassEntity
                passEntity.backendId = storedEntity.backendId
                passEntity.backendHashedUuid = storedEntity.backendHashedUuid
                passEntity.userCustomType = storedEntity.userCustomType
                val type = storedEntity.userCustomType
                // The flow is built from the same entity object after the copy, so it already
                // carries the stored backend id, hashed uuid and custom type.
                val passFlow = (second as PassRepository).createPassFlowForType(passWithFields.passEntity, null)
                val mapper = androidx.compose.ui.graphics.colorspace.c_2(LazyRowFunction(2, passWithFields, type), 1)
                return passFlow.map(mapper)
            }
            else -> {
                // In this branch first is a Context, second a launcher and third a MutableState.
                val uri = input as Uri
                val context = first as Context
                val fileLocalPath = ImageFiles.getLocalPath(context, uri)
                // A Uri with no local path does nothing: the state is set and the launch happens
                // only when a path is found.
                if (fileLocalPath != null) {
                    (third as MutableState<String?>).value = fileLocalPath
                    val intent = context.createFileIntent(fileLocalPath, FileType.Image)
                    (second as ManagedActivityResultLauncher<Intent, *>).launch(intent)
                }
                return Unit
            }
        }
    }
}
