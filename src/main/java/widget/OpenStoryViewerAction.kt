package widget

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import app.barcode.LazyBitMatrix
import app.gesture.PresentationRegistry
import app.gesture.SliderDataBridge
import app.gesture.StoryResumeStore
import app.calbedex.model.StoryWithSeen
import app.viewer.StoriesViewListener
import app.viewer.ViewerCallbacks
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity

/**
 * Opens the full-screen StoryViewerActivity for a tapped story thumbnail.
 *
 * The story list and the widget's display configuration are passed to the
 * viewer in the "data" bundle of the Intent.
 */
internal class OpenStoryViewerAction(private val storiesView: StoriesView) : (StoryWithSeen, Int, View) -> Unit {
    /**
     * arg1 is the tapped story and arg2 its index.
     */
    override fun invoke(arg1: StoryWithSeen, arg2: Int, arg3: View) {
        val view = this.storiesView
        // The listener is set before the activity is started.
        ViewerCallbacks.viewListener = StoriesViewListener(view)

        // Bundle carries the data the viewer activity needs to reconstruct
        // the story list and its behaviour configuration.
        val bundle = Bundle()
        bundle.putLong("widgetId", view.widgetId)
        bundle.putLong("id", arg1.story.id)
        bundle.putInt("index", arg2)
        bundle.putLongArray("stories", view.storiesAdapter.storyIds)
        bundle.putBoolean("item_mark_as_seen", view.widgetTheme.itemMarkAsSeen)
        bundle.putString("query_params", view.config?.queryParams?.toQueryString())
        bundle.putString("URL_PRESENTATION_BEHAVIOUR",
            view.widgetTheme.overrides?.keyFrame?.key)
        bundle.putString("AUDIO_BEHAVIOUR", null)
        bundle.putString("AUDIO_BEHAVIOUR", null)
        bundle.putString("AUDIO_DEFAULT_STATE", null)
        bundle.putString("experience_type",
            view.widgetTheme.widgetSettings?.experienceType?.name)
        bundle.putBoolean("AUDIO_UNMUTE_ON_OUTPUT_VALUE_CHANGE", true)
        bundle.putParcelable("widgetConfig", view.config)
        bundle.putParcelable("ACTIVITY_THEME_CONFIGURATION", view.themeConfiguration)
        // On API 28+ pass safe-area insets so the viewer can apply them.
        if (Build.VERSION.SDK_INT >= 28) {
            // Without a cutout, no safe-area keys are written.
            view.displayCutout?.let { dc ->
                bundle.putInt("SAFE_AREA_TOP_PADDING", dc.safeInsetTop)
                bundle.putInt("SAFE_AREA_BOTTOM_PADDING", dc.safeInsetBottom)
            }
        }
        val dynamicData = view.widgetTheme.overrides?.children
        if (dynamicData != null) {
            // Optional values are written only when they are non-null.
            bundle.putParcelableArray("DYNAMIC_DATA", dynamicData.toTypedArray())
        }
        val additionalProps = view.widgetTheme.widgetSettings?.additionalPropsMobile
        if (additionalProps != null) {
            bundle.putStringArrayList("additional_props_mobile", ArrayList(additionalProps))
        }
        // Hand a copy of the adapter's current story list to the viewer bridge.
        SliderDataBridge.stories = ArrayList<StoryWithSeen>(view.storiesAdapter.pendingStories)

        view.adsSource?.ads?.let { nativeAds ->
            bundle.putParcelableArray("ads", nativeAds.toTypedArray())
        }
        view.customAds?.let { ads ->
            bundle.putParcelableArray("CUSTOM_ADS", ads)
        }

        val overridesPresentation = view.widgetTheme.overrides?.presentation
        // The presentation is registered under the widget id; a null override is passed through
        // unchanged.
        PresentationRegistry.setPresentation(view.widgetId, overridesPresentation)
        // The viewer's pages resume each story at its saved slide, as the widget's playback option says.
        StoryResumeStore.load(view.widgetId, view.widgetTheme.overrides?.constraintAnchor)

        val intent = Intent(view.getContext(), StoryViewerActivity::class.java)
        view.intentFlags?.let { flags -> intent.addFlags(flags.toInt()) }
        intent.putExtra("data", bundle)

        // Animation defaults to enabled when no override is set. Both branches share the exit
        // animation and differ only in the enter animation.
        val animationEnabled = view.widgetTheme.overrides?.animationEnabled ?: true
        val options = if (!animationEnabled) {
            ActivityOptions.makeCustomAnimation(
                view.getContext(),
                R.anim.story_none,
                R.anim.story_hold
            )
        } else {
            ActivityOptions.makeCustomAnimation(
                view.getContext(),
                R.anim.calbedex_story_open,
                R.anim.story_hold
            )
        }

        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the report records the context type. The exception is logged and reported, not
        // rethrown.
        try {
            view.getContext().startActivity(intent, options.toBundle())
        } catch (e: Exception) {
            // Report the context details along with the exception.
            Log.e("CalbedexMeSDK", e.message, e)
            val tag = intent.component?.packageName
            val cls = intent.component?.className
            val isActivity = view.getContext() is Activity
            val msg = "StoriesView -> Context: ${view.getContext()}, isContextActivity: $isActivity, packageName: $tag, intentClass: $cls"
            LazyBitMatrix().logException(msg, e, arg1)
        }
    }
}
