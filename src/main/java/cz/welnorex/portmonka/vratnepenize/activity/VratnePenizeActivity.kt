/*
 * Hosts a screen whose content is driven by a navigation host and whose state comes from the view
 * model. The theme is set before the base onCreate; the toolbar then becomes the action bar with
 * an up button, and observers are attached to the view model's login and unauthorized events. The
 * account menu's first item is shown only when the login event holds true. Logout runs as a
 * coroutine in the view model's scope, and a data URI arriving through onNewIntent is passed to
 * the navigation controller as a deep link.
 */
package cz.welnorex.portmonka.vratnepenize.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import res.Ids
import hc.LayoutIds
import res.MenuIds
import resources.StringIds
import res.StyleIds
import kotlinx.coroutines.launch
import callbacks.LoginObserver
import callbacks.LogoutCoroutine
import callbacks.UnauthorizedObserver
import arch.view.ViewModelScreen
import uc.ActivityVratnePenizeBinding

class VratnePenizeActivity : ViewModelScreen<ActivityVratnePenizeBinding, VratnePenizeVM>(
    LayoutIds.activity_vratne_penize,
    VratnePenizeVM::class
) {
    companion object {}
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because an Android theme only affects views inflated
        // after it is set.
        setTheme(StyleIds.VratnePenizeTheme)
        
        super.onCreate(savedInstanceState)
        
        setSupportActionBar(binding.toolbar)
        
        supportActionBar?.title = getString(StringIds.toolbar_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        // Lets the layout extend behind the status bar while the bar itself stays visible.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        
        viewModel.loginEvent.observe(this, LoginObserver(this))
        viewModel.unauthorizedEvent.observe(this, UnauthorizedObserver(this))
    }
    
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuIds.account_menu, menu)
        // Takes the first item of the toolbar's menu, or null when that menu is missing or empty,
        // so an empty menu never throws.
        val accountItem = binding.toolbar.menu?.takeIf { it.size() > 0 }?.getItem(0)
        // A null value, meaning no login event yet, hides the item; the visibility reflects the
        // value at the moment the menu is created.
        accountItem?.isVisible = viewModel.loginEvent.value ?: false
        
        return true
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without a data URI are ignored here; a URI is handed to the NavController as a
        // deep link.
        intent.data?.let { findNavController(Ids.nav_host_fragment).navigate(it) }
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            Ids.action_logout -> {
                // Launched in the view model's scope rather than the activity's, so the coroutine
                // is tied to the view model's lifetime.
                viewModel.viewModelScope.launch(block = LogoutCoroutine(viewModel = viewModel))
                true
            }
            android.R.id.home -> {
                // The up arrow closes the whole activity instead of stepping back through the
                // navigation graph.
                finish()
                true
            }
            else -> false
        }
}
