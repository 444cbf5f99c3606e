/*
 * Hosts the passes screens. It connects the view model's one-shot events to UI reactions:
 * finishing, snackbars, opening a pass and running downloads. It also owns the navigation host
 * that holds the passes graph. onCreate registers these listeners and then asks the view model to
 * sync passes. Only on a first launch does it install the host and route the intent's data uri or
 * passId extra through the view model. Scan results and the states of download work flow back into
 * the view model, which drives progress and error feedback.
 */
package cz.welnorex.portmonka.passes.ui.activity

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.AnalyticsDestination
import app.analytics4.AnalyticsEvents
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import cz.welnorex.portmonka.Constants
import cz.welnorex.portmonka.passes.R
import androidx.navigation.fragment.NavHostFragment
import cz.welnorex.portmonka.passes.databinding.ActivityPassBinding
import cz.welnorex.portmonka.passes.ui.base.BaseActivity
import cz.welnorex.portmonka.scan.ScanCardActivity
import org.koin.android.ext.android.inject

class PassesActivity :
  BaseActivity<ActivityPassBinding, PassesViewModel>(
    R.layout.activity_passes,
    PassesViewModel::class
  )
{

  override val toolbar: Toolbar
    get() = binding.toolbar

  private val fbAppEventsLogger by inject<AppEventsLogger>()
  private lateinit var firebaseAnalytics: FirebaseAnalytics


  /**
   * The launcher is registered while the activity is being constructed, because registering after
   * it starts throws. A missing result intent or extra passes null, which onScanResult ignores.
   */
  private val scanResultLauncher = registerForActivityResult(StartActivityForResult()) {
    viewModel.onScanResult(it.data?.getStringExtra(Constants.EXTRA_PASS_URL))
  }

  @SuppressLint("MissingPermission") override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is set before super.onCreate, so views created after this point use PassTheme.
    setTheme(R.style.PassTheme)
    super.onCreate(savedInstanceState)
    firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    // Content now draws behind the system bars. The insets listener below pads only the bottom by
    // the bars' height, so the content stays clear of the navigation bar.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
      val bars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

      view.updatePadding(bottom = bars.bottom)

      // Passes the insets on so that child views can apply them too.
      ViewCompat.onApplyWindowInsets(view, insets)
    }
    listen(viewModel.popBackStackEvent()) { finish() }

    listen(viewModel.snackBarMessageEvent()) {
      Snackbar.make(binding.root, R.string.pass_import_wrong_pkpass_file, Snackbar.LENGTH_LONG).apply {
        (view.background as GradientDrawable).cornerRadius =
          resources.getDimension(R.dimen.default_corners)
      }.show()
    }

    listen(viewModel.showPassDetailEvent()) {
      openPassDetail(it)
    }

    listen(viewModel.notValidScanEvent()) {
      Snackbar.make(
        binding.root,
        R.string.error_deeplink_pass,
        Snackbar.LENGTH_LONG
      ).apply {
        (view.background as GradientDrawable).cornerRadius =
          resources.getDimension(R.dimen.default_corners)
      }.show()
    }

    listen(viewModel.startDownloadEvent()) { request ->
      val workManager = WorkManager.getInstance(this)
      workManager.enqueue(request)
      // Work info is observed with this activity as the lifecycle owner, so updates stop when the
      // activity is destroyed. The info is null until WorkManager has it, and that case changes
      // nothing.
      workManager.getWorkInfoByIdLiveData(request.id).observe(this) { info ->
        when (info?.state) {
          WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> viewModel.setProgress(true)
          WorkInfo.State.SUCCEEDED -> viewModel.setProgress(false)
          // A failed or cancelled download clears the progress and reports an import failure
          // without an exception, which shows the snackbar and logs only a message.
          WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
            viewModel.setProgress(false)
            viewModel.onImportFailed(null)
          }
          null -> Unit
        }
      }
    }

    setTitle(R.string.pass_toolbar_title)

    viewModel.updatePasses()

    // The bundle is null only on the first creation. After a recreation, the fragment manager
    // restores the nav host, and the intent is not handled again, so the same import and analytics
    // event do not repeat.
    if (savedInstanceState == null) {
      // The passes screens navigate among themselves (list, pass front, back), so the content is
      // the host of their navigation graph, which starts at PassesFragment.
      replaceFragment(R.id.content, NavHostFragment.create(R.xml.nav_passes), false)

      if (intent.data != null) {
        viewModel.handleUri(intent.data, this)
        val providers = listOf(AnalyticsDestination.FIREBASE)
        val analytics = firebaseAnalytics
        // The providers list holds only FIREBASE, so the event goes to Firebase and the Facebook
        // logger argument is null.
        AnalyticsEvents.logEventToSinks(
          "pk_pass_add",
          null,
          if (providers.contains(AnalyticsDestination.FIREBASE)) analytics else null,
          if (providers.contains(AnalyticsDestination.FACEBOOK)) fbAppEventsLogger else null
        )
      }

      // a pass link of the app (the navigation graph's deep link) names its pass as an extra
      intent.getStringExtra("passId")?.let { viewModel.openPass(it) }
      viewModel.setLocale(getLocale())
    }
  }


  private fun getLocale(): String =
    when {
      // The strict comparison means API 25 and above read the locale list, falling back to "en"
      // when it is empty. API 24 itself and older versions read the single locale field.
      Build.VERSION.SDK_INT > Build.VERSION_CODES.N ->
        Resources.getSystem().configuration.locales.takeUnless { it.isEmpty }
              ?.get(0)?.language ?: "en"
      else -> Resources.getSystem().configuration.locale.language
    }

  /**
   * Opens the front of the pass with this id (an imported pass) in the passes graph's host.
   */
  private fun openPassDetail(passId: String) {
    // The cast relies on R.id.content holding the NavHostFragment installed on the first launch or
    // restored after a recreation.
    val host = supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
    // The passId argument tells the front-page destination which pass to show.
    host.navController.navigate(R.id.frontPageFragment, bundleOf("passId" to passId))
  }

  fun scan() {
    // The scanned result comes back through scanResultLauncher's callback, which hands the URL to
    // the view model.
    scanResultLauncher.launch(
      ScanCardActivity.createIntent(
        this,
        getString(R.string.pass_scan_toolbar),
        "",
        "",
        "",
      )
    )
  }

  companion object
}
