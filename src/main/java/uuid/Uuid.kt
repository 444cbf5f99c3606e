/*
 * Represents a 128-bit UUID as two longs, ordered as unsigned values, with equality over both
 * halves and the 8-4-4-4-12 hex text form. Java serialization goes only through UuidProxy:
 * writeReplace substitutes it when writing, and readObject rejects any stream that holds a Uuid
 * directly.
 */
package uuid

import charsets.CharsetHolder
import util.HexBytes

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class Uuid(
    val mostSigBits: Long,
    val leastSigBits: Long
) : Comparable<Uuid>, Serializable {

    companion object {
        val NIL = Uuid(0L, 0L)
    }

    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream): Unit {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    private fun writeReplace(): Any {
        return UuidProxy(mostSigBits, leastSigBits)
    }

    override fun compareTo(other: Uuid): Int {
        val k = other.mostSigBits
        if (mostSigBits != k) {
            // Flipping the sign bit makes the signed comparison unsigned: a value with the top bit
            // set becomes non-negative and so sorts above every value without it.
            return (mostSigBits xor Long.MIN_VALUE).compareTo(k xor Long.MIN_VALUE)
        }
        return (leastSigBits xor Long.MIN_VALUE).compareTo(other.leastSigBits xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is Uuid)) {
            return false
        }
        return mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits
    }

    override fun hashCode(): Int {
        val xorBits = mostSigBits xor leastSigBits
        // Folds the XOR of both halves into 32 bits by XORing its high word into its low word.
        return (xorBits xor (xorBits ushr 32)).toInt()
    }

    override fun toString(): String {
        // 32 hex digits plus four hyphens at indices 8, 13, 18 and 23; the high long fills the
        // first three groups and the low long the last two.
        val out = ByteArray(36)
        HexBytes.formatBytesInto(mostSigBits, out, 0, 0, 4)
        out[8] = '-'.code.toByte()
        HexBytes.formatBytesInto(mostSigBits, out, 9, 4, 6)
        out[13] = '-'.code.toByte()
        HexBytes.formatBytesInto(mostSigBits, out, 14, 6, 8)
        out[18] = '-'.code.toByte()
        HexBytes.formatBytesInto(leastSigBits, out, 19, 0, 2)
        out[23] = '-'.code.toByte()
        HexBytes.formatBytesInto(leastSigBits, out, 24, 2, 8)
        return String(out, CharsetHolder.charset)
    }
}
