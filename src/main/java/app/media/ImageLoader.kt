/*
 * Keeps downloaded bitmaps in an in-memory LRU cache keyed by url and fetches missing ones on a
 * background coroutine scope. loadImage shows a cached bitmap at once; on a miss it starts a
 * LoadImageJob, which downloads with downloadBitmap, builds fallback urls with resolveUrl, and
 * hands the first decoded bitmap to saveBitmap. saveBitmap stores it in the cache, writes a PNG
 * copy to the SDK cache directory, then sets it on the view on the main thread. The memory cache
 * is the state these steps share, and it fills only when a download succeeds.
 */
package app.media

import sdk.SdkSession
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.calbedex.android_sdk.ui.view.CircleImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageLoader private constructor() {


    private val memoryCache: LruCache<String, Bitmap>

    init {
        // The cache limit is in bytes because sizeOf reports each bitmap's byteCount; for example,
        // a 256 MB heap gives a 32 MB cache.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 8).toInt() // Use 1/8th of the available memory for this memory cache.

        memoryCache = object : LruCache<String, Bitmap>(maxMemory) {
            // Without this override LruCache counts every entry as 1, and the byte budget above
            // would become an entry count.
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
    }

    companion object {
        /**
         * The default lazy is synchronized, so every caller shares one ImageLoader and one cache.
         */
        val instance by lazy { ImageLoader() }

        /**
         * Blocking network call that must run off the main thread. It returns null on an
         * IOException and also when decodeStream cannot decode the data, and the stream is closed
         * either way.
         */
        fun downloadBitmap(url: String): Bitmap? {
            var inputStream: InputStream? = null
            try {
                val urlConnection = URL(url).openConnection() as HttpURLConnection
                urlConnection.doInput = true
                urlConnection.connect()

                inputStream = urlConnection.inputStream

                return BitmapFactory.decodeStream(inputStream)
            } catch (ignore: IOException) {
            } finally {
                inputStream?.close()
            }
            return null
        }

        fun resolveUrl(baseUrl: String, alternativeBaseUrl: String?): String {
            try {
                if (alternativeBaseUrl != null && alternativeBaseUrl.isNotEmpty()) {
                    val base = URL(baseUrl)
                    val alternative = URL(alternativeBaseUrl)
                    val url = URL(base.protocol, alternative.host, base.file)

                    return url.toString()
                }
            } catch (ignore: IOException) {
            }
            // An empty result means no alternative url; it is returned for a null or empty
            // alternative and for a malformed url, because MalformedURLException is an
            // IOException.
            return ""
        }
    }

    // Downloads run here, off the main thread; one failed download does not cancel the others.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Shows a bitmap cached under url at once; otherwise downloads it (LoadImageJob tries the url,
     * then its c77 and aws hosts) and shows and caches it when it arrives.
     */
    fun loadImage(url: String, imageView: CircleImageView, responseHeader: Map<String, String>?) {
        val cached = memoryCache.get(url)
        if (cached != null) {
            imageView.setImageBitmap(cached)
            return
        }
        // The cache fills only after a download, so several calls for the same uncached url each
        // start their own download.
        scope.launch { LoadImageJob(this@ImageLoader, url, imageView, responseHeader).loadImage() }
    }

    suspend fun saveBitmap(key: String, imageView: CircleImageView, bitmap: Bitmap){
        memoryCache.put(key, bitmap)
        // The same key always maps to the same file name, so saving a key again overwrites its
        // earlier file.
        val filename = key.hashCode().toString()
        val outputFile = File(SdkSession.instance.cacheDir.value, filename)

        // If mkdirs fails, FileOutputStream throws FileNotFoundException, which the catch below
        // handles.
        if (outputFile.parentFile == null || !outputFile.parentFile.exists()) {
            outputFile.parentFile?.mkdirs()
        }

        try {
            FileOutputStream(outputFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        } catch (e: IOException) {
            // A failed disk write is only logged; the bitmap stays in the memory cache and is
            // still shown.
            e.printStackTrace()
        }
        // Views may only be changed on the main thread, while this method is reached from the IO
        // scope.
        withContext(Dispatchers.Main) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
