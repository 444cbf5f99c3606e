/*
 * Carries a Uuid's two longs through Java serialization, high half first; the no-argument
 * constructor lets deserialization create it before readExternal fills both fields.
 */
package uuid

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

class UuidProxy(
    var mostSigBits: Long,
    var leastSigBits: Long
) : Externalizable {

    companion object {
        private const val serialVersionUID = 0L
    }

    constructor() : this(0L, 0L)

    private fun readResolve(): Any {
        // Turns the values read back into a Uuid, returning the shared NIL when both halves are
        // zero.
        return if (mostSigBits == 0L && leastSigBits == 0L) Uuid.NIL else Uuid(mostSigBits, leastSigBits)
    }

    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        mostSigBits = input.readLong()
        leastSigBits = input.readLong()
    }

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSigBits)
        output.writeLong(leastSigBits)
    }
}
