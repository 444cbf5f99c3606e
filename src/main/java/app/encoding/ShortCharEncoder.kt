/*
 * Maps one character to one or more small values. Space, digits and lowercase letters take one
 * value; every other character is led by a value of 0, 1 or 2 chosen by its range, and the method
 * returns how many values it appended.
 */
package app.encoding

import kotlin.jvm.internal.M_2

class ShortCharEncoder(mode: Int) : M_2(mode) {
    override fun o(): Int {
        return 2
    }

    // Space, digits and lowercase letters take one value; other characters take a shift value plus one value.
    override fun i(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append('\u0003')
            return 1
        }
        if (c >= '0' && c <= '9') {
            sb.append(c - 44)
            return 1
        }
        if (c >= 'a' && c <= 'z') {
            sb.append(c - 83)
            return 1
        }
        // Control characters keep their own code after the 0 value, so tab (9) becomes 0, 9.
        if (c < ' ') {
            sb.append('\u0000')
            sb.append(c)
            return 2
        }
        if (c <= '/') {
            sb.append('\u0001')
            sb.append(c - 33)
            return 2
        }
        if (c <= '@') {
            sb.append('\u0001')
            sb.append(c - 43)
            return 2
        }
        if (c >= '[' && c <= '_') {
            sb.append('\u0001')
            sb.append(c - 69)
            return 2
        }
        if (c == '`') {
            sb.append('\u0002')
            sb.append('\u0000')
            return 2
        }
        // Earlier branches leave only 'A' to 'Z' here, so 'A' (65) becomes 2, 1; the next branch
        // maps '{' to DEL onto 27 to 31.
        if (c <= 'Z') {
            sb.append('\u0002')
            sb.append(c - 64)
            return 2
        }
        if (c <= '\u007f') {
            sb.append('\u0002')
            sb.append(c - 96)
            return 2
        }
        // Characters above 127 add two values and recurse on the code minus 128. For example, 'é'
        // (233) becomes 'i' (105), which takes one value, so the count is 3.
        sb.append("\u0001\u001e")
        return i(c - 128, sb) + 2
    }
}
