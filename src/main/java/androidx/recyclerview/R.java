package androidx.recyclerview;

@SuppressWarnings("all")
public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static final int fastScrollEnabled = 0x7f030207;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f030208;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f030209;
        public static final int fastScrollVerticalThumbDrawable = 0x7f03020a;
        public static final int fastScrollVerticalTrackDrawable = 0x7f03020b;
        public static final int layoutManager = 0x7f0302cc;
        public static final int recyclerViewStyle = 0x7f03042c;
        public static final int reverseLayout = 0x7f030433;
        public static final int spanCount = 0x7f030473;
        public static final int stackFromEnd = 0x7f030483;
    }

    public static final class dimen {
        private dimen() {}
        public static final int fastscroll_default_thickness = 0x7f0600b2;
        public static final int fastscroll_margin = 0x7f0600b3;
        public static final int fastscroll_minimum_range = 0x7f0600b4;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600c0;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600c1;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600c2;
    }

    public static final class id {
        private id() {}
        public static final int item_touch_helper_previous_elevation = 0x7f09018d;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] RecyclerView = { 0x010100c4, 0x010100eb, 0x010100f1, 0x7f030207, 0x7f030208, 0x7f030209, 0x7f03020a, 0x7f03020b, 0x7f0302cc, 0x7f030433, 0x7f030473, 0x7f030483 };
        public static final int RecyclerView_android_clipToPadding = 0x00000001;
        public static final int RecyclerView_android_descendantFocusability = 0x00000002;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_fastScrollEnabled = 0x00000003;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;
        public static final int RecyclerView_layoutManager = 0x00000008;
        public static final int RecyclerView_reverseLayout = 0x00000009;
        public static final int RecyclerView_spanCount = 0x0000000a;
        public static final int RecyclerView_stackFromEnd = 0x0000000b;
    }
}
