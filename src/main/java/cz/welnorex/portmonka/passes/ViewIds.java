/*
 * Collects the passes screens' ids in one class, each copying the `R.id` value of the same name.
 * The ids come from layouts, menus and the navigation graph alike, since all share the `R.id`
 * space. Renaming or deleting one of them in its resource file means changing it here as well, or
 * this class no longer compiles.
 */
package cz.welnorex.portmonka.passes;

/**
 * View, menu item and navigation action ids of the passes screens.
 */
public final class ViewIds {

    public static final int actionBackPage = R.id.actionBackPage;
    public static final int actionMore = R.id.actionMore;
    public static final int actionScanPass = R.id.actionScanPass;
    public static final int action_frontPageFragment_to_backPageFragment = R.id.action_frontPageFragment_to_backPageFragment;
    public static final int action_passesFragment_to_frontPageFragment = R.id.action_passesFragment_to_frontPageFragment;
    public static final int backPageRecyclerView = R.id.backPageRecyclerView;
    public static final int barrierAssociatedStore = R.id.barrierAssociatedStore;
    public static final int barrierBoarding = R.id.barrierBoarding;
    public static final int emptyPageIcon = R.id.emptyPageIcon;
    public static final int guidelineLogo = R.id.guidelineLogo;
    public static final int helperStrip = R.id.helperStrip;
    public static final int imageIcon = R.id.imageIcon;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int tabs = R.id.tabs;
    public static final int textGeofenceImportance = R.id.textGeofenceImportance;
    public static final int textUpdateInfo = R.id.textUpdateInfo;
    public static final int textView = R.id.textView;
    public static final int viewPager = R.id.viewPager;
    public static final int viewStubPass = R.id.viewStubPass;

    /**
     * Private so the class is never instantiated from outside and only holds the constants.
     */
    private ViewIds() {}
}
