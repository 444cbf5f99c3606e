/*
 * Shows the news list by starting the view model's loadNews on creation and passing its news data
 * to a NewsListObserver once the view exists.
 */
package cz.welnorex.portmonka.news.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.NewsListBinding
import kotlinx.coroutines.launch

class NewsListFragment : BaseFragment<NewsListBinding, NewsListVM>(R.layout.news_list, NewsListVM::class) {
    override val layoutConfig: LayoutConfig
        get() = LayoutConfig(withSideNavigation = true, withBottomNavigation = false)

    /**
     * The load runs in viewModelScope, so it lives as long as the view model and is not cut off
     * when only the view is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.apply {
            viewModelScope.launch { loadNews() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.news, NewsListObserver(this))
    }
}
