package cz.welnorex.portmonka.news.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import cz.welnorex.portmonka.R
import cz.welnorex.portmonka.core.BaseFragment
import cz.welnorex.portmonka.core.LayoutConfig
import cz.welnorex.portmonka.databinding.NewsListBinding
import io.sentry.f0_2

class NewsListFragment : BaseFragment<NewsListBinding, NewsListViewModel>(R.layout.news_list, NewsListViewModel::class) {
    override fun getFragmentConfig(): LayoutConfig {
        return LayoutConfig(isTopNavigationReachable = true, needShowBottomNavigation = false)
    }

    /**
     * The load starts here rather than in onViewCreated, so it runs once per fragment instance and
     * not again when the view is rebuilt from the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.apply {
            f0_2.y(viewModelScope, null, NewsListLoadAction(this, null), 3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation is tied to the view, so it is set up again on every view creation.
        observeState(viewModel.news, NewsListObserver(this))
    }
}
