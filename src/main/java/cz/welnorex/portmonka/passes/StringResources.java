/*
 * Names seven int string identifiers on a class that cannot be instantiated: two fixed numbers,
 * declared out of numeric order, and five copied from R.
 */
package cz.welnorex.portmonka.passes;

public final class StringResources {

    public static final int pass_update_hours_ago_format = 2131820546;

    public static final int mtrl_badge_content_description = 2131820545;

    /**
     * These take their numbers from R rather than from literals, so a renumbering there changes
     * them without an edit here.
     */
    public static final int barcode_reader_label_text = R.string.barcode_reader_label_text;
    public static final int empty_page_all_passes_message = R.string.empty_page_all_passes_message;
    public static final int empty_page_specific_type_passes_message = R.string.empty_page_specific_type_passes_message;
    public static final int error_message_for_detail = R.string.error_message_for_detail;
    public static final int pass_switch_auto_update_failed = R.string.pass_switch_auto_update_failed;

    private StringResources() {}
}
