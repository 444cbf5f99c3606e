/*
 * A Navigator2 fragment whose view is Compose content. SettingsFragmentContent is built with this
 * fragment and the result is invoked immediately.
 */
package cz.welnorex.portmonka.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.welnorex.portmonka.base.setComposeContent
import navigation.Navigator2

public class SettingsFragment : Navigator2() {
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return setComposeContent {
            SettingsFragmentContent(this@SettingsFragment)() }
    }
}
