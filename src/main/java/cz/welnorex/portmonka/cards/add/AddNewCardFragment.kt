/*
 * Fragment whose whole view is a Compose view that shows the add-card screen content built for
 * this fragment.
 */
package cz.welnorex.portmonka.cards.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class AddNewCardFragment : Navigator2() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setComposeContent {
        // The screen content object is constructed with the fragment and then invoked as the
        // composable body.
        AddNewCardScreenContent(
            fragment = this@AddNewCardFragment,
        )()
    }
}
