/*
 * Collects the passes screens' layout resource ids as int constants in one class. Each field holds
 * the `R.layout` id of the same name, so a layout that is renamed or removed must be changed here
 * too, or this class stops compiling.
 */
package cz.welnorex.portmonka.passes;

/**
 * Layouts of the passes screens and their list items.
 */
public final class ItemLayout {

    public static final int dialog_back_page = R.layout.dialog_back_page;
    public static final int fragment_front_page = R.layout.fragment_front_page;
    public static final int fragment_passes = R.layout.fragment_passes;
    public static final int fragment_passes_page = R.layout.fragment_passes_page;
    public static final int item_action_chooser = R.layout.item_action_chooser;
    public static final int item_associated_store_identifier = R.layout.item_associated_store_identifier;
    public static final int item_back_field = R.layout.item_back_field;
    public static final int item_collapsed_pass = R.layout.item_collapsed_pass;
    public static final int item_field_pair = R.layout.item_field_pair;
    public static final int item_field_pair_header = R.layout.item_field_pair_header;
    public static final int layout_barcode_and_actions = R.layout.layout_barcode_and_actions;
    public static final int layout_header = R.layout.layout_header;

    /**
     * Private so the class is never instantiated from outside and stays a holder of constants.
     */
    private ItemLayout() {}
}
