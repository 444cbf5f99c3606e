/*
 * Turns a JSON object into a FontInserter built from three required strings, and gathers static
 * helpers for drawing and string building. b reads the keys in any order, skips keys it does not
 * know, and throws if any of the three is absent, naming all the absent ones in one message. Most
 * of the companion helpers append a fixed run of commands to a Compose PathBuilder. d creates the
 * builder with a moveTo, and the other helpers then extend that same builder. Helpers that end
 * with close() and return builder.nodes finish a contour.
 */
package androidx.compose.animation

import android.util.JsonReader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import io.sentry.j0_2
import java.io.IOException
import kotlin.jvm.internal.K_2
import kotlin.jvm.internal.w
import report.FontInserter
import reportjson.JsonTransform

class c_2 : JsonTransform.Parser, j0_2.b_2 {

    /**
     * Always returns null.
     */
    override fun a(): Any? {
        return null
    }

    // Reads an object holding "arch", "libraryName" and "buildId"; all three are required.
    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any {
        // Each local stays null until its key is read, so the later null check tells which keys
        // were never present; if a key repeats, its last value wins.
        reader.beginObject()
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        while (reader.hasNext()) {
            val name: String = reader.nextName()
            when (name) {
                "arch" -> {
                    str = reader.nextString()
                    if (str == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                "libraryName" -> {
                    str2 = reader.nextString()
                    if (str2 == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "buildId" -> {
                    str3 = reader.nextString()
                    if (str3 == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // For input {"arch":"x86"}, the message becomes "Missing required properties: libraryName
        // buildId", with each name after a leading space.
        if (str == null || str2 == null || str3 == null) {
            val missing = StringBuilder()
            if (str == null) {
                missing.append(" arch")
            }
            if (str2 == null) {
                missing.append(" libraryName")
            }
            if (str3 == null) {
                missing.append(" buildId")
            }
            throw IllegalStateException(e(missing, "Missing required properties:"))
        }
        // Arguments go in the order arch, libraryName, buildId.
        val nativeLibrary = FontInserter(str, str2, str3)
        return nativeLibrary
    }

    companion object {
        @JvmStatic
        fun c(owner: Class<*>, name: String, signature: String, flags: Int, factory: K_2) =
            factory.e(w(owner, name, signature, flags))

        @JvmStatic
        fun d(x: Float, y: Float, dy: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.verticalLineToRelative(dy)
            return builder
        }

        @JvmStatic
        fun e(builder: StringBuilder, prefix: String): String {
            return StringBuilder(prefix).append(builder as Any).toString()
        }

        @JvmStatic
        fun f(builder: PathBuilder, x: Float): List<PathNode> {
            builder.horizontalLineTo(x)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun g(builder: PathBuilder, y: Float, dx: Float): List<PathNode> {
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun h(builder: PathBuilder, y: Float, lineX: Float, lineY: Float): List<PathNode> {
            builder.verticalLineTo(y)
            builder.lineTo(lineX, lineY)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun i(context: DrawContext, size: Size) {
            context.canvas.restore()
            context.size = size
        }

        @JvmStatic
        fun j(builder: PathBuilder, dy: Float, lineDx: Float, lineDy: Float) {
            builder.verticalLineToRelative(dy)
            builder.lineToRelative(lineDx, lineDy)
            builder.close()
        }

        @JvmStatic
        fun k(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
            builder.lineTo(x, y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
        }

        @JvmStatic
        fun l(builder: PathBuilder, dy: Float, dx: Float): List<PathNode> {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun m(builder: PathBuilder, x: Float, y: Float, dy: Float) {
            builder.lineTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.close()
        }

        @JvmStatic
        fun n(builder: PathBuilder, dx: Float, lineDx: Float, lineDy: Float, dx2: Float) {
            builder.horizontalLineToRelative(dx)
            builder.lineToRelative(lineDx, lineDy)
            builder.horizontalLineToRelative(dx2)
        }

        @JvmStatic
        fun o(builder: PathBuilder, y: Float, dx: Float, y2: Float, x: Float) {
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y2)
            builder.horizontalLineTo(x)
        }

        @JvmStatic
        fun p(builder: PathBuilder, dy: Float, x: Float, dy2: Float, dx: Float) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy2)
            builder.horizontalLineToRelative(dx)
        }

        @JvmStatic
        fun q(builder: PathBuilder, x: Float, y: Float, y2: Float, dx: Float) {
            builder.close()
            builder.moveTo(x, y)
            builder.verticalLineTo(y2)
            builder.horizontalLineToRelative(dx)
        }

        @JvmStatic
        fun r(builder: PathBuilder, dy: Float, lineDx: Float, lineDy: Float, y: Float) {
            builder.verticalLineToRelative(dy)
            builder.lineToRelative(lineDx, lineDy)
            builder.verticalLineTo(y)
            builder.close()
        }
    }
}
