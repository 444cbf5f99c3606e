/*
 * Shows one news item chosen by a navigation argument, loading it into the view model and wiring
 * its events to back navigation, analytics logging and opening a web page.
 */
package cz.welnorex.portmonka.news.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.NewsDetailBinding

class NewsDetailFragment :
    BaseFragment<NewsDetailBinding, NewsDetailVM>(
        layoutRes = R.layout.news_detail,
        viewModelClass = NewsDetailVM::class
    ) {
    private val args: NewsDetailArgs by navArgs()
    /**
     * Hides both the side and the bottom navigation on this screen.
     */
    override val layoutConfig: LayoutConfig
        get() = LayoutConfig(
            withSideNavigation = false,
            withBottomNavigation = false
        )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Init VM
        with(viewModel) {
            // Runs on every view creation, so coming back to this screen requests the item again.
            loadNews(args.newsId)
            observe(backEvent) {
                findNavController().popBackStack()
            }
            // Logs the CTA event only when the item is already loaded, then hands the URL to
            // openWeb; url!! throws if the event carries null.
            observe(ctaClicked) { url ->
                newsLiveData.value?.title?.let { title ->
                    logEvent(
                        "news_cta_clicked",
                        bundleOf("title" to title)
                    )
                }
                openWeb.value = url!!
            }
            observe(newsLiveData) { news ->
                logEvent(
                    "news_open_detail",
                    bundleOf("title" to news.title)
                )
            }
        }
    }
}
