package app.barcode

import H6.launch
import S2.BitMatrix
import S2.HybridBinarizer
import V6.CoroutineScope
import V6.Dispatchers
import android.net.Uri
import android.os.Build
import app.calbedex.model.StoryWithSeen
import app.ui.StackTraces
import com.google.zxing.NotFoundException
import logging.SendLogRequest
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sdk.Environment
import sdk.SdkSession

/**
 * Created with a [HybridBinarizer], lazily binarizes its luminance source and caches the matrix.
 * Created without one, reports exceptions to the story events endpoint.
 */
internal class LazyBitMatrix{
    var src: String = "https://events.storifyme.com/"

    // Last environment name sent with an exception report
    private var env: String = ""

    /**
     * Builds an exception report as a JSON body, puts it into the query string of the events URL
     * and sends it on an IO coroutine. It returns before the request completes.
     */
    fun logException(logMessage: String, e: Exception?, storyData: StoryWithSeen?) {
        // A missing story or id gives 0, and a missing url gives an empty string.
        val storyId: Long = storyData?.story?.id ?: 0
        val url = storyData?.story?.url ?: ""
        val metadata = JSONObject()

        val sdkKey = SdkSession.instance
        var accountId = ""
        var environment: Environment? = null

        // Without a session, the account id stays empty and the environment stays null. src and
        // env then keep their previous values.
        if (sdkKey != null) {
            accountId = sdkKey.getAccountId()
            environment = sdkKey.environment
        }

        val deviceModel = Build.MODEL
        val brand = Build.BRAND
        val manufacturer = Build.MANUFACTURER
        val deviceName = Build.DEVICE
        val androidVersion = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT

        // The literal 'Z' is correct only because the zone is set to UTC on the next line.
        val oTime: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        oTime.timeZone = TimeZone.getTimeZone("UTC")
        val timestamp = oTime.format(Date())


        val userAgent = """
        Device Model: $deviceModel
        Brand: $brand
        Manufacturer: $manufacturer
        Device Name: $deviceName
        Android Version: $androidVersion
        SDK Version: $sdkVersion
    """.trimIndent()
        val locale = Locale.getDefault()
        // Produces a tag such as "en-US". A locale without a country gives a trailing dash, as in
        // "en-".
        val language = "${locale.language}-${locale.country}"
        val stackTrace = StackTraces.stackString(e)

        val appVersion = "2.4.18"
        metadata.put("appVersion", appVersion)
        val bodyJson = JSONObject()
        bodyJson.put("type", "unhandledrejection")
        bodyJson.put("timestamp", timestamp)
        bodyJson.put("message", logMessage)
        bodyJson.put("stack", stackTrace)
        bodyJson.put("userAgent", userAgent)
        bodyJson.put("platform", "Android")
        bodyJson.put("language", language)
        bodyJson.put("url", url)
        bodyJson.put("isMobile", "true")
        bodyJson.put("metadata", metadata)
        bodyJson.put("account_id", accountId)
        val sId = storyId.toString()

        // src is a property, so its host persists across calls. A later call without a session
        // reuses it.
        if (environment != null) {
            if (environment.name == Environment.US.name) {
                src ="https://events.us.storifyme.com/"
            } else if (environment.name == Environment.DEV.name){
                src = "https://events.dev.storifyme.com/"
            } else {
                src ="https://events.storifyme.com/"
            }
        }

        // EU maps to "prod" and any other unlisted environment to "local". For the host above,
        // every environment except US and DEV uses the default.
        if (environment != null) {
            env = if (environment.name == Environment.US.name) {
                "prodUS"
            } else if (environment.name == Environment.DEV.name){
                "dev"
            } else if (environment.name == Environment.EU.name) {
                "prod"
            } else {
                "local"
            }
        }
        // sId comes from a Long, so ids beyond Int range throw NumberFormatException and leave
        // story_id at 0. Negative ids also stay 0.
        var story_id = 0
        if(sId.isNotEmpty()){
            try{
                val parsed = sId.toInt()
                if (parsed >= 0) {
                    story_id = parsed
                }
            }catch(e: NumberFormatException){
            }
        }
        // The whole JSON body travels as the "data" query parameter, percent-encoded by
        // appendQueryParameter. This account_id is a fixed value; the session account id is inside
        // data.
        val finalUrl = Uri.parse(src).buildUpon().apply{
            listOf(
                Pair("account_id","_storifyme_logger"),
                Pair("story_id",story_id.toString()),
                Pair("env",env),
                Pair("action","exception_log"),
                Pair("name","exception"),
                Pair("data",bodyJson.toString())
            ).forEach{ (key,value) ->
                appendQueryParameter(key,value)
            }
        }.build().toString()
        // Each call creates a new scope that nothing cancels. Failures inside SendLogRequest never
        // reach the caller.
        val context = Dispatchers.IO
        val customScope = CoroutineScope(context)
        customScope.launch(block = SendLogRequest(finalUrl, this, null))
    }

    /**
     * Null only for the reporting instance created by the no-arg constructor.
     */
    private val binarizer: HybridBinarizer?

    private var matrix: BitMatrix? = null

    constructor() {
        binarizer = null
        src = "https://events.storifyme.com/"
        env = ""
    }



    /**
     * The parameter type is nullable, but null is rejected at runtime.
     */
    constructor(binarizer: HybridBinarizer?) {
        if (binarizer == null) {
            throw IllegalArgumentException("Binarizer must be non-null.")
        }
        this.binarizer = binarizer
    }

    /**
     * On a reporting instance, the !! below throws NullPointerException. A matrix already stored
     * in the binarizer is reused instead of being recomputed.
     */
    val bitMatrix: BitMatrix?
        /**
         * Binarizes the luminance source once and caches the result here and in the binarizer.
         */
        get() {
            if(matrix == null){
                val binarizer = this.binarizer!!
                var tempMatrix = binarizer.matrix
                if(tempMatrix == null){
                    val source = binarizer.source
                    val width = source.width
                    val height = source.height
                    // 40 pixels gives at least five 8-pixel blocks, which the 5x5 neighbourhood
                    // below needs. Smaller images use one global black point.
                    if (width >= 40 && height >= 40) {
                        val luminances = source.matrix

                        // Filter the source every 8 pixels
                        val subWidth = (width ushr BLOCK_SIZE_BITS) + if ((width and 0x07) == 0) 0 else 1
                        val subHeight = (height ushr BLOCK_SIZE_BITS) + if ((height and 0x07) == 0) 0 else 1
                        // Partial blocks count as a whole block, e.g. width 100 gives 12 full
                        // blocks plus 1, so 13 columns.
                        val averages = Array(subHeight) { IntArray(subWidth) }

                        // The last block is clamped to stay inside the image and overlaps its
                        // neighbour, e.g. width 100 starts it at 92 instead of 96.
                        val maxYOffset = height - BLOCK_SIZE
                        val maxXOffset = width - BLOCK_SIZE
                        var y = 0
                        while (y < subHeight) {
                            val blockY = minOf(y shl BLOCK_SIZE_BITS, maxYOffset)
                            var x = 0
                            while (x < subWidth) {
                                val blockX = minOf(x shl BLOCK_SIZE_BITS, maxXOffset)
                                var sum = 0
                                var min = 0xFF
                                var max = 0
                                var yy = 0
                                var offset = blockY * width + blockX
                                while (yy < BLOCK_SIZE) {
                                    for (xx in 0 until BLOCK_SIZE) {
                                        val pixel = luminances[offset + xx].toInt() and 0xFF
                                        sum += pixel
                                        // still looking for good contrast
                                        if (pixel < min) {
                                            min = pixel
                                        }
                                        if (pixel > max) {
                                            max = pixel
                                        }
                                    }
                                    // short-circuit min/max tests once dynamic range is met
                                    if (max - min > MIN_DYNAMIC_RANGE) {
                                        // finish the rest of the rows quickly
                                        while (yy < BLOCK_SIZE - 1) {
                                            yy++
                                            offset += width
                                            for (xx in 0 until BLOCK_SIZE) {
                                                sum += luminances[offset + xx].toInt() and 0xFF
                                            }
                                        }
                                    }
                                    yy++
                                    offset += width
                                }

                                // The default estimate is the average of the values in the block.
                                var average = sum ushr (BLOCK_SIZE_BITS * 2)
                                if (max - min <= MIN_DYNAMIC_RANGE) {
                                    // If variation within the block is low, assume this is a block with only light or only
                                    // dark pixels. In that case we do not want to use the average, as it would divide this
                                    // low contrast area into black and white pixels, essentially creating data out of noise.
                                    //
                                    // The default assumption is that the block is light/background. Since no estimate for
                                    // the level of dark pixels exists locally, use half the min for the block.
                                    average = min / 2

                                    if (y > 0 && x > 0) {
                                        // Correct the "white background" assumption for blocks that have neighbors by comparing
                                        // the pixels in this block to the previously calculated black points. The bp estimated at
                                        // the boundaries is used for the interior.
                                        val averageNeighborBlackPoint =
                                            (averages[y - 1][x] + (2 * averages[y][x - 1]) + averages[y - 1][x - 1]) / 4
                                        if (min < averageNeighborBlackPoint) {
                                            average = averageNeighborBlackPoint
                                        }
                                    }
                                }
                                averages[y][x] = average
                                x++
                            }
                            y++
                        }
                        val newMatrix = BitMatrix(width, height)

                        for (y in 0 until subHeight) {
                            val blockY = minOf(y shl BLOCK_SIZE_BITS, maxYOffset)
                            // Clamping the centre keeps the 5x5 window inside averages. Rows 0 and
                            // 1 use centre 2, and the last rows use subHeight - 3.
                            val yOffsetFirst = if (y < 2) 2 else minOf(y, subHeight - 3)
                            for (x in 0 until subWidth) {
                                val blockX = minOf(x shl BLOCK_SIZE_BITS, maxXOffset)
                                val xOffsetFirst = if (x < 2) 2 else minOf(x, subWidth - 3)
                                var sum = 0
                                for (z in -2..2) {
                                    val yOffset = yOffsetFirst + z
                                    val blackRow: IntArray = averages[yOffset]
                                    sum += blackRow[xOffsetFirst - 2] + blackRow[xOffsetFirst - 1] +
                                        blackRow[xOffsetFirst] + blackRow[xOffsetFirst + 1] + blackRow[xOffsetFirst + 2]
                                }
                                // Mean of the 25 block averages around this block.
                                val averageNeighborBlackPoint = sum / 25

                                // this x,y is the start of the block
                                var offset = blockY * width + blockX
                                for (yy in 0 until BLOCK_SIZE) {
                                    for (xx in 0 until BLOCK_SIZE) {
                                        val pixel = (luminances[offset + xx].toInt() and 0xff)
                                        // Comparison needs to be <= so that black == 0 pixels are black even if the threshold is 0.
                                        if (pixel <= averageNeighborBlackPoint) {
                                            // The indexing operator calls set(x, y), marking this
                                            // pixel black.
                                            newMatrix[blockX + xx] = blockY + yy
                                        }
                                    }
                                    offset += width
                                }
                            }
                        }
                        // Stored in the binarizer first, so line 304 reads it back from there.
                        binarizer.matrix = newMatrix
                    } else {
                        // Small images: one global black point estimated from a histogram of four sampled rows
                        val newMatrix = BitMatrix(width, height)
                        // The row buffer is only ever grown, never shrunk.
                        if (binarizer.luminances.size < width) {
                            binarizer.luminances = ByteArray(width)
                        }
                        val buckets = binarizer.buckets
                        // 256 luminance levels shifted right by 3 give 32 buckets.
                        for (i in 0 until 32) {
                            buckets[i] = 0
                        }
                        // Samples rows at 1/5 to 4/5 of the height across the middle three fifths
                        // of the width, e.g. rows 6, 12, 18 and 24 for height 30.
                        for (y in 1 until 5) {
                            val row = source.getRow(height * y / 5, binarizer.luminances)
                            val right = width * 4 / 5
                            for (x in width / 5 until right) {
                                buckets[(row[x].toInt() and 0xff) shr LUMINANCE_BUCKET_BITS]++
                            }
                        }
                        val blackPoint = HybridBinarizer.estimateBlackPoint(buckets)
                        val luminances = source.matrix
                        for (y in 0 until height) {
                            val offset = y * width
                            for (x in 0 until width) {
                                // Strict < here, unlike the <= used in the block path.
                                if ((luminances[offset + x].toInt() and 0xff) < blackPoint) {
                                    newMatrix.set(x, y)
                                }
                            }
                        }
                        binarizer.matrix = newMatrix
                    }
                }
                matrix = binarizer.matrix
            }
            return matrix
        }

    /**
     * The reporting instance keeps the default text. Otherwise this forces binarization and
     * returns "" on NotFoundException.
     */
    override fun toString(): String {
        if (binarizer == null) {
            return super.toString()
        }
        return try {
            bitMatrix.toString()
        } catch (e: NotFoundException) {
            ""
        }
    }

    companion object {
        /**
         * 3 bits gives 8-pixel blocks and 32 luminance buckets.
         */
        private const val LUMINANCE_BUCKET_BITS = 3
        private const val BLOCK_SIZE_BITS = 3
        private const val BLOCK_SIZE = 1 shl BLOCK_SIZE_BITS
        private const val MIN_DYNAMIC_RANGE = 24
    }
}
