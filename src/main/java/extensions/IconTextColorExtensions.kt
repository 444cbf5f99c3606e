package extensions

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import cz.welnorex.portmonka.scan.IconTextColorHolder

/**
 * Shows one state of the button: the holder's label and icon, both in the holder's colour.
 */
fun MaterialButton.applyIconTextColor(holder: IconTextColorHolder) {
    val color = ContextCompat.getColor(context, holder.color)
    text = context.getString(holder.text)
    setTextColor(color)
    icon = ContextCompat.getDrawable(context, holder.drawable)
    iconTint = ColorStateList.valueOf(color)
}
