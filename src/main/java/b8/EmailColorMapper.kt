package b8

import validation.emailColor

/**
 * E-mail validity to the field's accent colour.
 */
object EmailColorMapper : (Boolean) -> Int {
    override fun invoke(valid: Boolean): Int = valid.emailColor()
}
