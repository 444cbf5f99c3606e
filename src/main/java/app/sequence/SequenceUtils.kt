/*
 * Builds sequences from iterators, generator functions and seeds, and normalises any sequence into
 * a ConstrainedSequence.
 */
package app.sequence

import app.functions.SequenceBase

object SequenceUtils : SequenceBase() {

    fun <T> asSequence(
        iterator: Iterator<T>
    ): Sequence<T> {
        val adapter = object : Sequence<T> {
            // Hands out the same iterator on every call, so the resulting sequence can be walked
            // only once.
            override fun iterator(): Iterator<T> = iterator
        }
        return GeneratorSequence(adapter)
    }

    fun flattenSequence(
        source: Sequence<*>
    ): ConstrainedSequence<*> {
        val strategy = EmptyConstraint(0)
        // A PairedSequence is unwrapped so that its inner sequence and transformer are reused
        // directly. Any other source gets the identity DispatchingFunction(0).
        return when (source) {
            is PairedSequence<*, *> -> ConstrainedSequence(
                source.sequence,
                source.transformer,
                strategy
            )
            else -> ConstrainedSequence(
                source,
                DispatchingFunction(0),
                strategy
            )
        }
    }

    fun <T : Any> generateSequence(
        nextFunction: () -> T?
    ): Sequence<T> {
        val generator = TransformSequence(
            nextFunction,
            NextFunctionAdapter(nextFunction)
        )
        return GeneratorSequence(generator)
    }

    fun generateSeeded(
        nextFunction: (Any?) -> Any?,
        seed: Any?
    ): Sequence<Any?> {
        // A null seed yields an empty sequence, and nextFunction is never called.
        if (seed == null) return EmptySequence
        return TransformSequence(
            SeedFunction(seed, 0),
            nextFunction
        )
    }
}
