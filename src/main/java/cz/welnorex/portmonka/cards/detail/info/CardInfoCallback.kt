/*
 * Runs one of two captured bodies as a single-argument callback chosen by classId. With classId 0
 * it receives a picked image Uri, saves it through ImageFiles.saveImage, records the returned URI
 * string in shared state and launches a card-image intent with the captured launcher. Any other
 * classId treats the argument as a LazyListScope and adds one lazy item per element of the
 * captured list. Whether first, second and third are a Context, launcher, state, list, map or
 * function depends on classId, and the casts throw on a mismatch.
 */
package cz.welnorex.portmonka.cards.detail.info

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.images.ImageFiles
import app.images.ImageIntentOptions
import app.permissions.MultiFunction
import cz.welnorex.portmonka.extensions.createImageIntent
import cz.welnorex.portmonka.products.filter.FilterItemComposable
import cz.welnorex.portmonka.products.filter.ItemContentTypeLambda
import cz.welnorex.portmonka.products.filter.ItemKeyLambda
import cz.welnorex.portmonka.products.filter.ReturnNullLambda

// Shared callback; classId selects which captured body runs.
class CardInfoCallback(
    val first: Any?,
    val second: Any?,
    val classId: Int,
    val third: Any?
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val uri = p1 as Uri
                val context = first as Context
                val savedUri = ImageFiles.saveImage(context, uri)
                // If saving returns null, nothing is stored and no intent is launched, so the
                // state keeps its previous value.
                if (savedUri != null) {
                    (third as MutableState<String>).value = savedUri
                    val intent = createImageIntent(context, savedUri, ImageIntentOptions.Preset.CARD_IMAGE)
                    (second as ManagedActivityResultLauncher<Intent, *>).launch(intent)
                }
            }
            else -> {
                val lazyListScope = p1 as LazyListScope
                val keySelector = MultiFunction(14)
                val contentType = ReturnNullLambda
                val items = first as List<*>
                // The item count equals the list size. The key and content-type lambdas receive
                // the list so they can map each index to its element. Item content is wrapped by
                // composableLambdaInstance with tracking enabled.
                lazyListScope.items(
                    items.size,
                    ItemKeyLambda(keySelector, items),
                    ItemContentTypeLambda(contentType, items),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        FilterItemComposable(items, second as Map<*, *>, third as Function2<*, *, *>)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }
}
