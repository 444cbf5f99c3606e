/*
 * Backs the news list: loadNews maps stored news into adapter items published through news, and
 * onGoToNewsDetail marks an item read, refreshes it in newsItems and navigates to its detail.
 */
package cz.welnorex.portmonka.news.list

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.news.model.NewsAdapterItem
import cz.tomatolabs.portmonka.R
import app.analytics.NavAction
import app.analytics.SingleLiveEvent
import kotlinx.coroutines.launch
import cz.welnorex.portmonka.news.detail.NewsDetailArgs
import progress.ProgressAware
import progress.ProgressIdle
import progress.ProgressState
import cz.welnorex.portmonka.data.news.NewsRepository

class NewsListVM(private val newsRepository: NewsRepository) : BaseVM(), ProgressAware {

    val newsItems = ObservableArrayList<NewsAdapterItem>()
    val newsReadyEvent = SingleLiveEvent<Any>()
    val news = MutableLiveData<List<NewsAdapterItem>>()

    override val progressState = MutableLiveData<ProgressState>(ProgressIdle)

    /**
     * Reads the stored news into news.
     */
    suspend fun loadNews() {
        news.value = newsRepository.getNews().map(::NewsAdapterItem)
    }

    fun onGoToNewsDetail(news: NewsAdapterItem) {
        // The navigation below does not wait for this coroutine, so the read flag may be updated
        // after the detail screen opens.
        viewModelScope.launch {
            if (!news.read) {
                news.read = newsRepository.markAsRead(news.id)
            }

            // Setting the item at its own index makes the ObservableArrayList report a change, so
            // the bound row redraws with the new read state.
            val index = newsItems.indexOf(news)
            newsItems[index] = news
        }

        val args = NewsDetailArgs(news.id).toBundle()
        navigate(NavAction.Action(R.id.action_newsListFragment_to_newsDetailFragment, args))
    }
}
