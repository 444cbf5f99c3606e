package app.util.random

import java.util.Random

abstract class RandomSourceBase : RandomSource() {

    /**
     * Each draw calls this, so the subclass decides which Random is used.
     */
    abstract fun getRandom(): Random

    override fun nextInt(): Int =
            getRandom().nextInt()

    // Keeps the upper bitCount bits; a bitCount of 0 gives 0.
    override fun nextBits(bitCount: Int): Int =
            getRandom().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
