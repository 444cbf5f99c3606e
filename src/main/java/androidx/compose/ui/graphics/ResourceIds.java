/*
 * Exposes the graphics layer inspector tag id as a constant, copied from the generated resource
 * class when the nested class is loaded.
 */
package androidx.compose.ui.graphics;

public final class ResourceIds {

    private ResourceIds() {}

    public static final class id {

        @SuppressWarnings("unused")
        public static final int hide_graphics_layer_in_inspector_tag;

        private id() {}

        static {
            // Because the field is set in a static block, it is not a compile-time constant and is
            // read from R when the class loads.
            hide_graphics_layer_in_inspector_tag = R.id.hide_graphics_layer_in_inspector_tag;
        }
    }
}
