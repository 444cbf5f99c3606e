/*
 * Abstract source of random integers: subclasses supply nextInt and nextBits, and the range method
 * builds uniform draws from them. DefaultRandom is a serializable singleton that forwards every
 * call to IMPLEMENTATION, which is chosen once from an SDK version value. Serialization goes
 * through SerializedDefaultRandom, which resolves back to DEFAULT.
 */
package app.util.random

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

abstract class RandomSource {

    abstract fun nextInt(): Int

    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(from: Int, until: Int): Int {
        require(until > from) {
            "Random range is empty: [${from}, $until)."
        }

        val n = until - from
        return when {
            n > 0 || n == Int.MIN_VALUE ->
                (if (n and -n == n) {
                    nextBits(n.countTrailingZeroBits())
                } else {
                    var bits: Int
                    var `val`: Int
                    do {
                        bits = nextInt().ushr(1)
                        `val` = bits % n
                    } while (bits - `val` + (n - 1) < 0)
                    `val`
                }) + from
            else -> {
                // The range overflows Int, so draw until a value falls inside it.
                var r: Int
                do {
                    r = nextInt()
                } while (r < from || r >= until)
                r
            }
        }
    }

    object DefaultRandom : RandomSource(), Serializable {
        private fun writeReplace(): Any = SerializedDefaultRandom

        private fun readObject(`in`: ObjectInputStream) {
            throw InvalidObjectException("Deserialization is supported via proxy only")
        }

        override fun nextInt(): Int = IMPLEMENTATION.nextInt()

        override fun nextBits(bitCount: Int): Int = IMPLEMENTATION.nextBits(bitCount)

        override fun nextInt(from: Int, until: Int): Int = IMPLEMENTATION.nextInt(from, until)

        object SerializedDefaultRandom : Serializable {
            private const val serialVersionUID: Long = 0

            private fun readResolve(): Any = DEFAULT
        }
    }

    companion object {
        val DEFAULT: DefaultRandom = DefaultRandom

        // Falls back to a thread-local source only when the SDK version is known and below 34.
        private val IMPLEMENTATION: RandomSourceBase = x5.a_2.a_3.a.let { sdkVersion ->
            when {
                sdkVersion != null && sdkVersion < 34 -> ThreadLocalRandomSource()
                else -> G5.a_2()
            }
        }
    }
}
