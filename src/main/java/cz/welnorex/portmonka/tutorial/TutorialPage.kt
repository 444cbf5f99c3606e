/*
 * Defines the four onboarding pages, each pairing a title, a message and a background image
 * resource, and lets a page be stored in a Parcel. A page is written as its constant name and read
 * back with valueOf, so the name read must match an existing constant.
 */
package cz.welnorex.portmonka.tutorial

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.welnorex.portmonka.R

enum class TutorialPage(
    private val id: Int,
    @StringRes val title: Int,
    @StringRes val message: Int,
    @DrawableRes val backgroundImage: Int
) : Parcelable {
    CARD(
        id = 1,
        title = R.string.clubcard_tutorial_title,
        message = R.string.clubcard_tutorial_text,
        backgroundImage = R.drawable.pager_image_1,
    ),
    PROGRAM(
        id = 2,
        title = R.string.program_tutorial_title,
        message = R.string.program_tutorial_text,
        backgroundImage = R.drawable.tutorial_program,
    ),
    OFFERS(
        id = 3,
        title = R.string.offers_tutorial_title,
        message = R.string.offers_tutorial_text,
        backgroundImage = R.drawable.tutorial_offers,
    ),
    DOCUMENTS(
        id = 4,
        title = R.string.documents_tutorial_title,
        message = R.string.documents_tutorial_text,
        backgroundImage = R.drawable.tutorial_vouchers,
    );

    override fun describeContents() = 0

    /**
     * Only the constant name is written. The string and drawable ids are recovered from the
     * constant when it is read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialPage> = TutorialPageCreator()

        class TutorialPageCreator : Parcelable.Creator<TutorialPage> {
            // A name such as "DOCUMENTS" maps back to DOCUMENTS. The !! throws on a null string,
            // and valueOf throws IllegalArgumentException for a name with no matching constant.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            // Returns an array of the requested size filled with nulls, as the Creator contract
            // requires for array reads.
            override fun newArray(size: Int) = arrayOfNulls<TutorialPage>(size)
        }
    }
}
