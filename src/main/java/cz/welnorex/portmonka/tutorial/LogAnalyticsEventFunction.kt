/*
 * Adapts the view model's logEvent to a (String, Bundle?) -> Unit, passing the name as the tag
 * along with the optional bundle.
 */
package cz.welnorex.portmonka.tutorial

import android.os.Bundle

class LogAnalyticsEventFunction(private val viewModel: TutorialViewModel) : Function2<String, Bundle?, Unit> {
    override fun invoke(name: String, data: Bundle?) {
        viewModel.logEvent(tag = name, bundle = data)
    }
}
