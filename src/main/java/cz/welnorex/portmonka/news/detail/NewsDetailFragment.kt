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
import tracking.Tracker

class NewsDetailFragment :
    BaseFragment<NewsDetailBinding, NewsDetailViewModel>(
        layoutRes = R.layout.news_detail,
        viewModelClass = NewsDetailViewModel::class
    ) {
    private val args: NewsDetailArgs by navArgs()
    override val config: LayoutConfig
        get() = LayoutConfig(
            withActionBar = false,
            withBottomBar = false
        )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Init VM
        with(viewModel) {
            // This runs on every view creation, so returning to this screen loads the news again.
            loadNews(args.newsId)
            observe(backEvents) {
                findNavController().popBackStack()
            }
            observe(ctaUrls) { url ->
                newsEntity.value?.title?.let { title ->
                    Tracker.trackEvent(
                        screen = this@NewsDetailFragment,
                        "news_cta_clicked",
                        bundleOf("title" to title)
                    )
                }
                // A null URL emission throws here.
                openUrl(url!!)
            }
            // This fires for each emitted value, not just the first, so every emission logs
            // another open event.
            observe(newsEntity) { news ->
                Tracker.trackEvent(
                    screen = this@NewsDetailFragment,
                    "news_open_detail",
                    bundleOf("title" to news.title)
                )
            }
        }
    }
}
