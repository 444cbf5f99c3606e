/*
 * Collects the passes screens' dimension resource ids as int constants. Each field is the
 * `R.dimen` id of the same name, so a renamed or removed dimension breaks compilation here.
 */
package cz.welnorex.portmonka.passes;

/**
 * Dimensions of the passes screens; the alpha and letter-spacing ones are floats
 * (ResourcesCompat.getFloat).
 */
public final class ResourceDimens {

    /**
     * These are ids, not values; callers still read the actual number from the resources at run
     * time.
     */
    public static final int barcode_alpha_default = R.dimen.barcode_alpha_default;
    public static final int barcode_alpha_expired = R.dimen.barcode_alpha_expired;
    public static final int icon_corner_radius = R.dimen.icon_corner_radius;
    public static final int item_margin = R.dimen.item_margin;
    public static final int pass_header_label_letter_spacing = R.dimen.pass_header_label_letter_spacing;
    public static final int pass_header_value_letter_spacing = R.dimen.pass_header_value_letter_spacing;
    public static final int space_4 = R.dimen.space_4;
    public static final int text_11 = R.dimen.text_11;
    public static final int text_15 = R.dimen.text_15;

    private ResourceDimens() {}
}
