package validation

import androidx.annotation.ColorRes
import navigation.HtmlUtils
import cz.welnorex.portmonka.vratnepenize.R
import resources.ColorIds

/**
 * Field checks and field accent colours of the cash-back login and registration forms.
 */
private const val PASSWORD_MIN_LENGTH = 6
private const val REGISTRATION_PASSWORD_MIN_LENGTH = 8

fun String.isEmail(): Boolean = HtmlUtils.isValidEmail(this)

fun String.isPasswordLongEnough(): Boolean = length >= PASSWORD_MIN_LENGTH

/** At least eight characters with a letter and a digit. */
fun String.isRegistrationPasswordValid(): Boolean =
    length >= REGISTRATION_PASSWORD_MIN_LENGTH && any(Char::isLetter) && any(Char::isDigit)

/** A valid field is drawn in the accent colour, an invalid one in grey. */
@ColorRes
private fun Boolean.fieldColor(): Int = if (this) ColorIds.red else R.color.grey

@ColorRes fun Boolean.emailColor(): Int = fieldColor()
@ColorRes fun Boolean.passwordColor(): Int = fieldColor()
@ColorRes fun Boolean.registrationEmailColor(): Int = fieldColor()
@ColorRes fun Boolean.registrationPasswordColor(): Int = fieldColor()
@ColorRes fun Boolean.repeatPasswordColor(): Int = fieldColor()
