package cz.welnorex.portmonka.news.list

import androidx.lifecycle.Observer
import cz.welnorex.portmonka.news.model.NewsAdapterItem

/**
 * Puts the loaded news into the list the news list screen shows (its view model's newsItems).
 */
class NewsListObserver(private val fragment: NewsListFragment) : Observer<List<NewsAdapterItem>> {
    override fun onChanged(value: List<NewsAdapterItem>) {
        fragment.viewModel.newsItems.apply {
            clear()
            addAll(value)
        }
    }
}
