/*
 * Binds the card info screen. The two image views are only exposed for others to load, while
 * bindViews fills the note and the description from CardInfoVM's LiveData.
 */
package cz.welnorex.portmonka.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.cards.detail.info.CardInfoVM
import uc.ViewModelBinding

/**
 * Binding of layout fragment_card_info: the card's two photos (ImageSourceFrontObserver and
 * ImageSourceBackObserver load them) and CardInfoVM's note and program description.
 */
class FragmentCardInfoBinding(bindingComponent: DataBindingComponent?, root: View) : ViewModelBinding(bindingComponent, root, 2) {
    val imageFront: ImageView = root.requireViewById<ImageView>(R.id.imageFront)
    val imageBack: ImageView = root.requireViewById<ImageView>(R.id.imageBack)
    val textNote: TextView = root.requireViewById<TextView>(R.id.textNote)
    val textDescription: TextView = root.requireViewById<TextView>(R.id.textDescription)

    override fun bindViews() {
        // A missing view model gives null to both texts. Slots 0 and 1 match the count of 2 passed
        // to the constructor, so each LiveData keeps its own index.
        val vm = vmVariable as CardInfoVM?
        setText(textNote, live(0, vm?.noteLiveData))
        setText(textDescription, live(1, vm?.descriptionLiveData))
    }
}
