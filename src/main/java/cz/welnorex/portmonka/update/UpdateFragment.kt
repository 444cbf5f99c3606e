/*
 * A fragment that hosts the update screen: onCreateView returns the view built by
 * setComposeContent, which shows UpdateComposable with its default Koin-provided view model.
 */
package cz.welnorex.portmonka.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

class UpdateFragment : Navigator2() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent {
            UpdateComposable()
        }
    }
}
