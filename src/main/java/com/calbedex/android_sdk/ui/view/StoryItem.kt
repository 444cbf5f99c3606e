/*
 * Builds one story cell of a story widget: a rounded thumbnail with a border ring, optional live
 * and new labels, a name text, and spoken text for accessibility. bind throws away all child views
 * and builds them again in a fixed order. It stores story and itemState first, then creates the
 * image, then the new label, then the live label, then the name. Each later view is tied by
 * ConstraintSet to views made before it, so the order matters. onLayout lifts labels placed OUT
 * upward by half their height plus the border width. applyOverlay and applyDimmedOverlay tint the
 * image with the configured overlay color.
 */
package com.calbedex.android_sdk.ui.view

import com.calbedex.android_sdk.R
import app.layout.StoryWidgetResolver
import app.calbedex.model.StoryWithSeen
import app.media.ImageLoader
import app.media.ViewUtils2
import app.widget.BorderStyle
import app.widget.HeaderAlign
import app.widget.LabelPosition
import app.widget.WidgetType
import util.configureFocus
import util.dpToPixels
import widget.DeferredLayoutRunnable
import widget.StoryAccessibilityDelegate
import widget.WidgetLayout

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

internal class StoryItem : ConstraintLayout {
    /**
     * Resolver from the last bind. setupItemNewLabel, setupItemLiveLabel and onLayout read this
     * field, not a parameter, so bind must assign it before calling them.
     */
    private var story: StoryWidgetResolver? = null
    private var itemState: StoryWithSeen? = null
    /**
     * Both drawables are kept across binds and given a new color on every bind with a story.
     * GradientDrawable.cornerRadius is in pixels, so 20f means 20 px on every screen density.
     */
    private val liveLabelBackground = GradientDrawable()
    private val newLabelBackground = GradientDrawable()
    /**
     * Pixel width of the border ring chosen in bind for the current seen or live state. onLayout
     * uses it to move OUT labels clear of the ring.
     */
    private var borderWidth = 0
    /**
     * One ConstraintSet is reused for every step. Each step clones the current children first, so
     * applyTo keeps the constraints already placed on earlier views.
     */
    private lateinit var set: ConstraintSet

    /**
     * These views are created only by a bind with a non-null story. Reading one before such a bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var circleImageView: CircleImageView
    lateinit var tvLiveLabel: AppCompatTextView
    lateinit var tvNewLabel: AppCompatTextView
    lateinit var tvName: AppCompatTextView

    companion object {
        const val initialValue = 0
    }

    constructor(context: Context) : super(context) { initView() }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { initView() }

    /**
     * The cell itself is the accessibility node. bind marks every child as not important, so a
     * screen reader speaks only the contentDescription built in bind.
     */
    fun initView() {
        set = ConstraintSet()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) configureFocus(this)
        isFocusableInTouchMode = true
        ViewCompat.setAccessibilityDelegate(this, StoryAccessibilityDelegate())
    }


    /**
     * Returns the overlay color with its alpha taken from an opacity given as a percentage.
     * Example: opacity 50 gives 50 * 2.55 = 127.5, truncated to alpha 127. It returns null when
     * the color is missing, parses to 0, or the opacity is null or not above 0. An opacity above
     * 100 gives an alpha above 255, which ColorUtils.setAlphaComponent rejects with an
     * IllegalArgumentException.
     */
    private fun getOverlayColorFilter(): Int? {
        val colorInt = story?.config?.itemOverlayColor?.let { ViewUtils2.parseColor(it) }
        val opacityInt = story?.config?.itemOverlayOpacity
        return if (colorInt != null && colorInt != 0 && opacityInt != null && opacityInt > 0) {
            val alpha = (opacityInt * 2.55).toInt()
            ColorUtils.setAlphaComponent(colorInt, alpha)
        } else {
            null
        }
    }

    /**
     * Darkens the overlay by blending 70% of it with 30% black, alpha included. Example: overlay
     * alpha 127 becomes 127 * 0.7 + 255 * 0.3 = 165.4, stored as 165. Without a configured overlay
     * it uses the dimmed color resource. Any bind with a story ends in applyOverlay, so a dimmed
     * look has to be applied again after each rebind.
     */
    fun applyDimmedOverlay() {
        val overlayInt = getOverlayColorFilter()

        if (overlayInt != null) {
            val blendedColor = ColorUtils.blendARGB(
                overlayInt,
                Color.BLACK,
                0.3f
            )



            // SRC_OVER paints the filter color over each image pixel, so the overlay's alpha
            // decides how much of the thumbnail shows through.
            circleImageView.setColorFilter(blendedColor, PorterDuff.Mode.SRC_OVER)
        } else {
            val fallbackColor = ContextCompat.getColor(context, R.color.app_sdk_story_image_dimmed_overlay)
            circleImageView.setColorFilter(fallbackColor, PorterDuff.Mode.SRC_OVER)
        }

        circleImageView.invalidate()
    }

    fun applyOverlay() {
        val overlayColor = getOverlayColorFilter()

        if (overlayColor != null) {
            circleImageView.setColorFilter(overlayColor, PorterDuff.Mode.SRC_OVER)
        } else {
            // A transparent color under SRC_OVER leaves the pixels unchanged. This clears an
            // earlier tint while a filter stays set.
            circleImageView.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_OVER)
        }

        circleImageView.invalidate()
    }

    /**
     * Rebuilds the whole cell for one story. position is zero-based and is used both in the spoken
     * index and in the collapsed-first-item check. storySize is only used in the spoken text.
     */
    fun bind(
        story: StoryWidgetResolver?,
        itemState: StoryWithSeen,
        widgetLayout: WidgetLayout,
        storyItemWidth: Int?,
        position: Int,
        storySize: Int
    ) {
        // Child views from the previous bind are dropped, and the lateinit fields are then pointed
        // at fresh views below.
        this.removeAllViews()

        val s = itemState.story
        val isGrid = story?.widgetType == WidgetType.GRID
        val isDynamic = widgetLayout == WidgetLayout.DYNAMIC

        // Example: seen item at position 2 of 5 gives "Read, story 3 of 5. ". Grid widgets in
        // dynamic layout get no prefix.
        val prefix = if (isGrid && isDynamic) {
            ""
        } else {
            val status = if (itemState.hasSeenAfterPresentation) "Read" else "Unread"
            val index = position + 1
            "$status, story $index of $storySize. "
        }

        // A null story name adds nothing, so the description may be just the prefix.
        var description = prefix + (s.name ?: "")

        // Live state wins over the new and seen suffixes. Its text is the override constraintTag,
        // then the config label, then the default. The suffix is skipped entirely when all three
        // are null.
        if (s.live == true) {
            val tag = story?.let {
                it.overrides?.constraintTag
                    ?: it.config?.itemLiveLabel
                    ?: it.defaults.itemLiveLabel
            }
            if (tag != null) {
                description += ". Story is $tag"
                if (itemState.hasSeenAfterPresentation) description += " and seen"
            }
        } else if (!itemState.hasSeenAfterPresentation && story?.itemNewLabelShow == true) {
            val tag = story.let {
                it.overrides?.labelText
                    ?: it.config?.itemNewLabel
                    ?: it.defaults.itemNewLabel
            }
            description += ". Story is $tag"
        } else if (itemState.hasSeenAfterPresentation) {
            description += ". Story is seen"
        }

        contentDescription = description

        // A fresh view id on every bind, since ConstraintSet connections and other layouts refer
        // to views by id.
        id = generateViewId()

        // In FIXED layout the height takes storyItemWidth, and wraps when that is null. Otherwise
        // grid cells fill the parent width and other types wrap.
        layoutParams = if (widgetLayout == WidgetLayout.FIXED) {
            val height = storyItemWidth ?: ConstraintLayout.LayoutParams.WRAP_CONTENT
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                height
            )
        } else {
            val width = if (story?.widgetType == WidgetType.GRID) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.WRAP_CONTENT
            ConstraintLayout.LayoutParams(
                width,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }


        this.story = story
        this.itemState = itemState

        // Each color chain tries the override value, then the parsed config string, then a
        // fallback. The live background falls back to 0, which is fully transparent.
        story?.let { nonNullStory ->
            val overrides = nonNullStory.overrides
            val config = nonNullStory.config
            val defaults = nonNullStory.defaults

            val backgroundColor = overrides?.leftToRightId
                ?: config?.itemLiveBackground?.let { ViewUtils2.parseColor(it) }
            ?: 0
            liveLabelBackground.setColor(backgroundColor)
            liveLabelBackground.cornerRadius = 20f

            val newBackground = overrides?.bottomToBottomId
                ?: config?.itemNewBackground?.let { ViewUtils2.parseColor(it) }
            ?: defaults.itemNewBackground
            newLabelBackground.setColor(newBackground)
            newLabelBackground.cornerRadius = 20f

            // Fixed and carousel layouts put the gap on the end side. Grid splits it above and
            // below using integer division. Example: itemsGap 9 gives 4 and 4, so stacked rows end
            // up 8 px apart.
            if (widgetLayout == WidgetLayout.FIXED) {
                setPadding(0, 0, nonNullStory.itemsGap, 0)
            } else {
                when (nonNullStory.widgetType) {
                    WidgetType.CAROUSEL -> setPadding(0, 0, nonNullStory.itemsGap, 0)
                    WidgetType.GRID -> setPadding(0, nonNullStory.itemsGap / 2, 0, nonNullStory.itemsGap / 2)
                    else -> {}
                }
            }

            // Percentage opacity for seen items. Example: 40 gives alpha 0.4. Any other case sets
            // 1.0, so a rebound cell never keeps an old fade.
            val opacityValue = overrides?.zIndex
                ?: config?.itemSeenOpacity
                ?: defaults.itemSeenOpacity

            alpha = if (nonNullStory.widgetTitleVisible == true && itemState.hasSeenAfterPresentation) {
                opacityValue * 0.01f
            } else {
                1.0f
            }
        }

        // itemState is a non-null parameter, so this test depends only on story.
        if (story != null && itemState != null) {
            circleImageView = CircleImageView(context).apply {
                id = generateViewId()

                // The override is used as is. The config radius and the default radius go through
                // ViewUtils2.dpToPx first. The chain ends at 0f when every step is null.
                val radiusInDp = story.overrides?.verticalBias
                    ?: ViewUtils2.dpToPx(story.config?.itemRadius)?.toFloat()
                    ?: ViewUtils2.dpToPx(story.defaults.storyImageBorderRadius.toInt())?.toFloat()
                    ?: 0f

                setRadius(radiusInDp)

                setItemBorderPadding(story.itemSeenBorderWidth)
                // set border color depending on state (seen/live/default)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                // hasSeenAfterPresentation is checked before isSeen, so a seen item gets the seen
                // ring even when isSeen is also true. isSeen selects the live colors and width.
                // Each branch copies its width into the borderWidth field for onLayout.
                if (itemState.hasSeenAfterPresentation) {
                    val colorValue = story.overrides?.wrapWidth
                        ?: story.config?.itemSeenBorderColor?.let { ViewUtils2.parseColor(it) }
                        ?: story.defaults.itemSeenBorderColor
                    setBorderColor(colorValue)
                    setBorderWidth(story.widgetBorderWidth)
                    this@StoryItem.borderWidth = story.widgetBorderWidth
                } else if (itemState.isSeen) {
                    val colorValue = story.overrides?.baselineToId
                        ?: story.config?.itemLiveBorderColor?.let { ViewUtils2.parseColor(it) }
                        ?: story.defaults.itemLiveBorderColor
                    setBorderColor(colorValue)
                    setBorderWidth(story.itemLiveBorderWidth)
                    this@StoryItem.borderWidth = story.itemLiveBorderWidth
                } else {
                    val colorValue = story.overrides?.minHeight
                        ?: story.config?.itemBorderColor?.let { ViewUtils2.parseColor(it) }
                        ?: story.defaults.storyImageBorderColor
                    setBorderColor(colorValue)
                    setBorderWidth(story.storyImageBorderSize)
                    this@StoryItem.borderWidth = story.storyImageBorderSize
                }
            }

            val borderStyle = story.overrides?.transform

            // A Collapsed border style override on the first item sets the image height to 0. The
            // width is unaffected.
            val visibilityFactor = if (borderStyle is BorderStyle.Collapsed && position == 0) {
                0.0f
            } else {
                1.0f
            }

            // The default width must convert to a non-null value, or !! throws
            // NullPointerException.
            val imageWidth = story.overrides?.baselineMargin
                        ?: ViewUtils2.dpToPx(story.config?.itemImgWidth)
                        ?: ViewUtils2.dpToPx(story.defaults.storyImageWidth)!!

            val imageHeight = (story.storyImageHeight * visibilityFactor).toInt()

            addView(
                circleImageView,
                LayoutParams(imageWidth, imageHeight)
            )

            // Connecting both start and end to the parent centers the image horizontally, and the
            // top connection pins it to the top edge.
            set.clone(this)
            set.connect(circleImageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            set.connect(circleImageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            set.connect(circleImageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.applyTo(this)

            val altCdnUrls = story.widgetSettings?.altCdnUrls


            // The first non-null of thumbnail, resized poster and original poster is used.
            val thumbnailUrl = s.thumbnail ?: s.resizedPoster ?: s.originalPoster
            // Appends the update time as "t" unless the URL already has one
            val finalUrl = thumbnailUrl?.let { url ->
                try {
                    val uri = Uri.parse(url)
                    if (uri.getQueryParameter("t") != null) return@let url

                    val timestamp = s.updatedAt?.time ?: return@let url

                    // Example: an updatedAt time value of 1234 appends t=1234 as a query
                    // parameter. A missing updatedAt, or any exception while parsing, keeps the
                    // URL unchanged.
                    uri.buildUpon().appendQueryParameter("t", timestamp.toString()).build().toString()
                } catch (e: Exception) {
                    url
                }
            }


            // With no URL nothing is loaded, and the freshly created image view stays empty.
            finalUrl?.let { url ->
                ImageLoader.instance.loadImage(url, circleImageView, altCdnUrls)
            }

        }
        // Both labels are constrained to circleImageView.id, so they must come after the image.
        // They must also come before the name, whose OUT constraints refer to their ids.
        setupItemNewLabel(set)
        setupItemLiveLabel(set)

        if (story != null && itemState != null) {
            // The name is created last because its constraints refer to the image and to both
            // labels.
            tvName = AppCompatTextView(context).apply {
                id = generateViewId()
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
                }
                hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL


                // View.post queues the runnable on the UI thread, so it runs after bind has
                // returned, once the view is attached.
                post(
                    DeferredLayoutRunnable(
                        this@StoryItem,
                        widgetLayout,
                        story,
                        itemState
                    )
                )
            }

            // MATCH_CONSTRAINT makes the width come from the start and end constraints set below.
            addView(
                tvName,
                LayoutParams(
                    LayoutParams.MATCH_CONSTRAINT,
                    LayoutParams.WRAP_CONTENT
                )
            )

            set.clone(this)
            val overrideMaxHeight = story.let { it.overrides?.maxHeight }

            // INLINE places the name inside the image. Margin uses the maxHeight override or 12
            // dp, and is inset from both sides. Example: with 12 the text spans the image width
            // minus 24 dp. The bottom is lifted by the border padding plus 10 dp.
            if (story.storyTextPosition == HeaderAlign.INLINE) {
                val margin = overrideMaxHeight ?: 12
                set.connect(
                    tvName.id,
                    ConstraintSet.END,
                    circleImageView.id,
                    ConstraintSet.END,
                    dpToPixels(context, margin)!!
                )
                set.connect(
                    tvName.id,
                    ConstraintSet.START,
                    circleImageView.id,
                    ConstraintSet.START,
                    dpToPixels(context, margin)!!
                )
                set.connect(
                    tvName.id,
                    ConstraintSet.BOTTOM,
                    circleImageView.id,
                    ConstraintSet.BOTTOM,
                    circleImageView.itemBorderPadding.toInt() + dpToPixels(context, 10)!!
                )
            } else {
                set.connect(
                    tvName.id,
                    ConstraintSet.START,
                    circleImageView.id,
                    ConstraintSet.START,
                    0
                )
                set.connect(
                    tvName.id, ConstraintSet.END, circleImageView.id,
                    ConstraintSet.END, 0
                )
                // OUT places the name 4 dp below the labels. Otherwise it sits 4 dp below the
                // image.
                if (story.itemLiveLabelPosition == LabelPosition.OUT) {
                    set.connect(
                        tvName.id,
                        ConstraintSet.TOP,
                        tvLiveLabel.id,
                        ConstraintSet.BOTTOM,
                        dpToPixels(context, 4)!!
                    )
                    set.connect(
                        tvName.id,
                        ConstraintSet.TOP,
                        tvNewLabel.id,
                        ConstraintSet.BOTTOM,
                        dpToPixels(context, 4)!!
                    )
                } else {
                    set.connect(
                        tvName.id,
                        ConstraintSet.TOP,
                        circleImageView.id,
                        ConstraintSet.BOTTOM,
                        dpToPixels(context, 4)!!
                    )
                }
            }

            set.applyTo(this)
        }
        // A bind with a story ends with the standard overlay, replacing any dimmed filter left
        // from earlier.
        if (story != null) applyOverlay()
    }

    /**
     * Offsets are set before super.onLayout. translationY moves only the drawing, not the layout
     * bounds. height is the size from the previous layout pass. Example: height 40, borderWidth 6,
     * paddingTop 4 gives -20 - 6 - 4 = -30 px, so the label sits across the lower edge of the
     * ring.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (story?.itemLiveLabelPosition == LabelPosition.OUT) {
            tvLiveLabel.measure(0, 0)
            val labelHeight = tvLiveLabel.height

            tvLiveLabel.translationY =
                -(labelHeight * 0.5f) - borderWidth - tvLiveLabel.paddingTop
            tvName.translationY =
                -(labelHeight * 0.5f) - borderWidth - tvLiveLabel.paddingTop
        }

        // When both labels are OUT, this block runs second, so tvName keeps the offset computed
        // from the new label.
        val position = story?.config?.itemNewLabelPosition
            ?: story?.defaults?.itemNewLabelPosition

        if (position == LabelPosition.OUT) {
            tvNewLabel.measure(0, 0)
            val labelHeight = tvNewLabel.height
            tvNewLabel.translationY =
                -(labelHeight * 0.5f) - borderWidth - tvNewLabel.paddingTop
            tvName.translationY =
                -(labelHeight * 0.5f) - borderWidth - tvNewLabel.paddingTop

        }

        super.onLayout(changed, left, top, right, bottom)
    }


    /**
     * Builds the live label, positions it, and then decides whether it is shown. The font comes
     * from the item_live_label_font custom property, else from storyTextFont.
     */
    private fun setupItemLiveLabel(set: ConstraintSet) {
        if (story != null && itemState != null) {
            tvLiveLabel = AppCompatTextView(context).apply {
                id = generateViewId()
                setTextSize(story!!.itemLiveLabelSize.toFloat())
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                typeface = ViewUtils2.loadFonts(
                    context,
                    story!!.customProperties?.firstOrNull { it.configProperty == "item_live_label_font" }
                        ?.family ?: story!!.storyTextFont
                )
            }

            addView(
                tvLiveLabel,
                ConstraintLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            //Position
            set.clone(this)

            // OUT centers the label under the image, and onLayout then lifts it. Otherwise the
            // label sits 8 dp in from the image's top-start corner.
            if (story!!.itemLiveLabelPosition == LabelPosition.OUT) {
                set.connect(
                    tvLiveLabel.id,
                    ConstraintSet.START,
                    circleImageView.id,
                    ConstraintSet.START,
                    0
                )
                set.connect(
                    tvLiveLabel.id,
                    ConstraintSet.END,
                    circleImageView.id,
                    ConstraintSet.END, 0
                )
                set.connect(
                    tvLiveLabel.id,
                    ConstraintSet.TOP,
                    circleImageView.id,
                    ConstraintSet.BOTTOM,
                    0
                )
            } else {
                set.connect(
                    tvLiveLabel.id,
                    ConstraintSet.START,
                    circleImageView.id,
                    ConstraintSet.START, dpToPixels(context, 8)!!
                )
                set.connect(
                    tvLiveLabel.id,
                    ConstraintSet.TOP,
                    circleImageView.id,
                    ConstraintSet.TOP, dpToPixels(context, 8)!!
                )
            }
            set.applyTo(this)

            // Content
            val constraintTag = story?.let {
                it.overrides?.constraintTag
                    ?: it.config?.itemLiveLabel
                    ?: it.defaults.itemLiveLabel
            }
            // The label is shown only when itemState.isSeen is true and the text is not blank.
            if (itemState!!.isSeen && !constraintTag.isNullOrBlank()) {
                tvLiveLabel.text = constraintTag
                tvLiveLabel.background = liveLabelBackground
                tvLiveLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                // Text color comes from the override, then the parsed config color, else 0, which
                // is transparent.
                val color = story?.let {
                    (it.overrides?.rightToLeftId
                        ?: it.config?.itemLiveColor?.let { ViewUtils2.parseColor(it) })
                } ?: 0

                tvLiveLabel.setTextColor(color)
                tvLiveLabel.visibility = View.VISIBLE

                // 8 dp horizontal and 2 dp vertical padding, so the rounded background extends
                // past the text.
                tvLiveLabel.setPadding(
                    dpToPixels(tvLiveLabel.context, 8)!!,
                    dpToPixels(tvLiveLabel.context, 2)!!,
                    dpToPixels(tvLiveLabel.context, 8)!!,
                    dpToPixels(tvLiveLabel.context, 2)!!
                )
            } else {
                // INLINE removes the label with GONE. Other positions use INVISIBLE, which keeps
                // its space so the name below it stays in the same place.
                tvLiveLabel.visibility =
                    if (story?.storyTextPosition == HeaderAlign.INLINE)
                        View.GONE else View.INVISIBLE
            }
        }
    }

    /**
     * Same structure as setupItemLiveLabel, with the new-label font, text and colors.
     */
    private fun setupItemNewLabel(set: ConstraintSet) {
        if (story != null && itemState != null) {
            tvNewLabel = AppCompatTextView(context).apply {
                id = generateViewId()

                setTextSize(story!!.itemNewLabelSize.toFloat())
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

                typeface = ViewUtils2.loadFonts(
                    context,
                    story!!.customProperties?.firstOrNull { it.configProperty == "item_new_label_font" }
                        ?.family ?: story!!.storyTextFont
                )

                // A view that was just created has height 0, so this sets 0. The real OUT offset
                // is applied later in onLayout.
                translationY = -height.toFloat() / 2f
            }

            addView(
                tvNewLabel,
                ConstraintLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            //Position
            set.clone(this)
            // Placement depends on itemLiveLabelPosition: either centered under the image or 8 dp
            // in from its top-start corner.
            if (story!!.itemLiveLabelPosition == LabelPosition.OUT) {
                set.connect(
                    tvNewLabel.id,
                    ConstraintSet.START,
                    circleImageView.id,
                    ConstraintSet.START,
                    0
                )
                set.connect(
                    tvNewLabel.id,
                    ConstraintSet.END,
                    circleImageView.id,
                    ConstraintSet.END, 0
                )
                set.connect(
                    tvNewLabel.id,
                    ConstraintSet.TOP,
                    circleImageView.id,
                    ConstraintSet.BOTTOM,
                    0
                )

            } else {
                set.connect(
                    tvNewLabel.id,
                    ConstraintSet.START,
                    circleImageView.id,
                    ConstraintSet.START,
                    dpToPixels(context, 8)!!
                )
                set.connect(
                    tvNewLabel.id,
                    ConstraintSet.TOP,
                    circleImageView.id,
                    ConstraintSet.TOP,
                    dpToPixels(context, 8)!!
                )
            }
            set.applyTo(this)

            // Content
            val constraintTag = story?.let {
                it.overrides?.labelText
                    ?: it.config?.itemNewLabel
                    ?: it.defaults.itemNewLabel
            }

            // The label is shown only when itemNewLabelShow is true, the item is neither isSeen
            // nor seen after presentation, and the text is not blank.
            if (story?.itemNewLabelShow == true && !itemState!!.isSeen && !itemState!!.hasSeenAfterPresentation && !constraintTag.isNullOrBlank()) {
                tvNewLabel.text = constraintTag
                tvNewLabel.background = newLabelBackground

                val color = story?.let {
                    (it.overrides?.centerXId
                        ?: it.config?.itemNewColor?.let { ViewUtils2.parseColor(it) }
                            ?: it.defaults.itemNewColor)
                }
                // story is non-null here, so the let returns the chain's result. !! throws if the
                // override, config and default colors are all null.
                tvNewLabel.setTextColor(color!!)
                tvNewLabel.visibility = View.VISIBLE

                tvNewLabel.setPadding(
                    dpToPixels(tvNewLabel.context, 8)!!,
                    dpToPixels(tvNewLabel.context, 2)!!,
                    dpToPixels(tvNewLabel.context, 8)!!,
                    dpToPixels(tvNewLabel.context, 2)!!
                )
            } else {
                // GONE for INLINE, INVISIBLE otherwise, which keeps the same layout space as the
                // live label.
                tvNewLabel.visibility =
                    if (story?.storyTextPosition == HeaderAlign.INLINE)
                        View.GONE else View.INVISIBLE
            }
        }
    }
}
