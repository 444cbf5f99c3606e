/*
 * Holds the state of a news detail screen: loadNews publishes a stored item through newsLiveData,
 * while back and call-to-action events go out as single live events for the view to act on.
 */
package cz.welnorex.portmonka.news.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.core.BaseVM
import cz.welnorex.portmonka.data.news.NewsEntity
import app.analytics.SingleLiveEvent
import links.AppUtils
import cz.welnorex.portmonka.data.news.NewsRepository
import kotlinx.coroutines.launch

class NewsDetailVM(private val newsRepository: NewsRepository) : BaseVM() {

    val newsLiveData: MutableLiveData<NewsEntity> = MutableLiveData()
    val backEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val ctaClicked: SingleLiveEvent<String> = SingleLiveEvent()

    fun emitBackEvent() {
        backEvent.postValue(null)
    }

    fun emitCtaClicked(cta: String?) {
        cta?.let {
            // A null cta emits nothing; otherwise the view receives the link after
            // AppUtils.normalizeLink.
            ctaClicked.postValue(AppUtils.normalizeLink(cta))
        }
    }

    /**
     * Reads the news item from the stored news; an id that is not stored shows nothing.
     */
    fun loadNews(newsId: Long) {
        viewModelScope.launch {
            newsRepository.getNews().firstOrNull { it.id == newsId }?.let { newsLiveData.value = it }
        }
    }
}
