/*
 * Encodes characters from a small fixed set as one value each and writes them in groups of three.
 * d reads the message from context.position and buffers each character's value through i. On every
 * third buffered value it passes the buffer to M_2.G, and it stops early with nextMode 0 once
 * lookAheadTest no longer returns 3 for the input ahead. r then finishes the run.
 */
package app.encoding

import app.analytics2.PromoDetailState

import kotlin.jvm.internal.M_2

class LongCharEncoder(mode: Int) : M_2(mode) {
    override fun o(): Int {
        return 3
    }

    /**
     * Accepts only space, '*', '>', carriage return, digits and uppercase letters, each as one
     * value from 0 to 39: '0' (48) minus 44 gives 4 and 'Z' (90) minus 51 gives 39. Any other
     * character goes to illegalCharacter.
     */
    override fun i(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        }
        if (c >= '0' && c <= '9') {
            sb.append(c - 44)
            return 1
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append(c - 51)
            return 1
        }
        if (c == '*') {
            sb.append('\u0001')
            return 1
        }
        if (c == '>') {
            sb.append('\u0002')
            return 1
        }
        if (c == '\r') {
            sb.append('\u0000')
            return 1
        }
        PromoDetailState.illegalCharacter(c)
    }

    override fun d(context: EncodingState) {
        val sb = StringBuilder()
        while (context.hasNext()) {
            val a = context.current()
            context.position++
            i(a, sb)
            if (sb.length % 3 == 0) {
                M_2.G(context, sb)
                if (PromoDetailState.lookAheadTest(context.message, context.position, 3) != 3) {
                    context.nextMode = 0
                    break
                }
            }
        }
        r(context, sb)
    }

    override fun r(context: EncodingState, sb: StringBuilder) {
        context.updateSymbol(context.codewords.length)
        val available = context.symbol.capacity - context.codewords.length
        // Each character added exactly one value, so moving back by sb.length hands the buffered
        // characters back to the input. For the check below, take message length 10, skipAtEnd 0
        // and position 9: one character remains, so the codeword is skipped with one free slot and
        // written with two.
        context.position -= sb.length
        val str = context.message
        // Unlatch unless the remaining input equals the free capacity and is at most one.
        if ((str.length - context.skipAtEnd) - context.position > 1 || available > 1 || (str.length - context.skipAtEnd) - context.position != available) {
            context.writeCodeword('þ')
        }
        if (context.nextMode < 0) {
            context.nextMode = 0
        }
    }
}
