/*
 * Tries up to three sources for one image, in order: the url itself, then the url with its host
 * replaced by the "c77" header value, then by the "aws" header value. It stops at the first bitmap
 * that decodes and saves it under the original url, so later cache lookups by that url hit. With
 * no headers, only the first attempt is made, and if every attempt fails the view is left
 * unchanged.
 */
package app.media

import com.calbedex.android_sdk.ui.view.CircleImageView

class LoadImageJob(
    private val loader: ImageLoader,
    private val url: String,
    private val imageView: CircleImageView,
    private val responseHeader: Map<String, String>?
) {
    suspend fun loadImage(){
        var bitmap = ImageLoader.downloadBitmap(url)
        if (bitmap != null) {
            loader.saveBitmap(url, imageView, bitmap)
            return
        }
        if (responseHeader != null) {
            val cdnUrl = responseHeader["c77"]
            // resolveUrl returns "" when this header is absent, so that source is skipped without
            // a download.
            val resolvedUrl = ImageLoader.resolveUrl(url, cdnUrl)
            bitmap = if (resolvedUrl.isNotEmpty()) ImageLoader.downloadBitmap(resolvedUrl) else null
            if (bitmap != null) {
                loader.saveBitmap(url, imageView, bitmap)
                return
            }
            val awsUrl = responseHeader["aws"]
            val resolvedUrlAws = ImageLoader.resolveUrl(url, awsUrl)
            bitmap = if (resolvedUrlAws.isNotEmpty()) ImageLoader.downloadBitmap(resolvedUrlAws) else null
            if (bitmap != null) {
                loader.saveBitmap(url, imageView, bitmap)
            }
        }
    }
}
