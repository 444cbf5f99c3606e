/*
 * A Coil fetcher that reads an image straight from a local path. The Factory accepts only Uris
 * whose string starts with "/storage"; for anything else it returns null, so Coil tries its other
 * fetchers. The whole Uri string is used as the file path.
 */
package app.barcode.util

import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okio.buffer
import okio.source
import android.content.Context
import android.net.Uri
import java.io.File

class FileFetcher(
    private val context: Context,
    private val data: Uri
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        val source = File(data.toString()).source().buffer()
        return SourceResult(
            source = ImageSource(
                source = source,
                context = context
            ),
            mimeType = null,
            dataSource = DataSource.DISK
        )
    }

    class Factory(private val context: Context) : Fetcher.Factory<Uri> {
        override fun create(
            data: Uri,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher? {
            if (!data.toString().startsWith("/storage")) {
                return null
            }
            return FileFetcher(context, data)
        }
    }
}
