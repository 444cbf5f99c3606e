/*
 * Holder of optional layout and widget settings, with no behavior. Every field is a public
 * nullable reference that starts as null, so code reading an Integer, Float or Boolean must check
 * for null before unboxing, or a NullPointerException follows. The fields cover links to other
 * ids, margins, guideline and bias values, size limits, view and widget references, and a group of
 * story-strip settings.
 */
package app.layout;

import app.widget.BorderStyle;
import app.widget.DynamicData;
import app.widget.LinkTarget;
import app.widget.PlaybackOptions;
import app.widget.ScrollNavigation;
import app.widget.WidgetType;

import android.view.View;

import java.util.ArrayList;

public final class ConstraintAttributes {
    public Integer leftToRightId;
    public Integer rightToLeftId;
    public String tag;
    public Integer topToBottomId;
    public Integer bottomToTopId;
    public Integer baselineToId;
    public Integer marginLeft;
    public Integer marginRight;
    public Boolean hasBaseline;
    public String constraintTag;
    public Integer marginTop;
    public Integer marginBottom;
    public Integer startMargin;
    public Integer endMargin;
    public LinkTarget keyFrame;
    public Integer circleRadius;
    public Integer circleAngle;
    public Boolean barrierAllowsGone;
    /**
     * Holds a View reference directly, which keeps that view reachable for as long as this object
     * is.
     */
    public View anchorView;
    public PlaybackOptions constraintAnchor;
    public BorderStyle transform;
    public ScrollNavigation motion;
    public WidgetType dynamicContent;
    /**
     * Starts as null, not as an empty list, so the list must be created before children are added.
     */
    public ArrayList<DynamicData> children;
    public Integer guidelineBegin;
    public Integer guidelineEnd;
    public Integer chainStyle;
    /**
     * A boxed Float, so an unset value stays distinct from 0f.
     */
    public Float verticalBias;
    public Boolean isRtl;
    public String referenceId;
    public Integer width;
    public Integer height;
    public Integer baselineMargin;
    public Integer barrierMargin;
    public Integer wrapWidth;
    public Integer wrapHeight;
    public Integer layoutDirection;
    public Integer maxWidth;
    public Integer minHeight;
    public Float horizontalBias;
    public Integer maxHeight;
    public Integer centerXId;
    public Integer centerYId;
    public Integer bottomToBottomId;
    public Boolean isInverse;
    public String labelText;
    public Integer rightToRightId;
    public Integer leftToLeftId;
    public Integer topToTopId;
    public Integer flowId;

    // Settings the stories strip reads under their own names (StoryWidgetResolver and the widget
    // classes); null means the loaded configuration or the default applies.
    public Integer widgetBorderWidth;
    public Boolean widgetTitleVisible;
    public Integer widgetTitleBorderWidth;
    public Integer widgetHorizontalSpacing;
    public Integer widgetVerticalSpacing;
    public Integer storyImageHeight;
    public Integer storyImageBorderSize;
    public Integer itemBorderPadding;
    public String storyTextFont;
    public Integer storyTextSize;
    public Integer storyTextColor;
    public Integer itemsGap;
    public Integer itemSeenBorderWidth;
    public Integer itemLiveLabelSize;
    public Integer itemLiveBorderWidth;
    public Boolean itemNewLabelShow;
    public Integer itemNewLabelSize;
    public Integer storyLimit;
    public Boolean talkBackEnabled;
    public Boolean animationEnabled;
    /**
     * Typed as Object, so readers must check and cast its type before use.
     */
    public Object presentation;
    public Integer zIndex;
}
