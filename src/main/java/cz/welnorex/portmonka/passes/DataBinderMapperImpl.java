/*
 * Maps the passes module's nineteen layouts to their binding classes for the data binding runtime.
 * A layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * number. The switch in getDataBinder then checks the root view's tag against the expected string
 * and constructs the matching binding. getLayoutId runs the reverse path from tag to resource id,
 * and convertBrIdToString names the seven binding ids. The constants, both tables and the switch
 * must list the same layouts and tag strings, while layouts of other modules are reached through
 * collectDependencies.
 */
package cz.welnorex.portmonka.passes;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.welnorex.portmonka.passes.databinding.FieldRowBindingImpl;
import cz.welnorex.portmonka.passes.databinding.ItemFieldBindingImpl;
import cz.welnorex.portmonka.passes.databinding.PassFrontBinding;
import cz.welnorex.portmonka.passes.databinding.PassBarcodeBinding;
import cz.welnorex.portmonka.passes.databinding.LocationRationaleBindingImpl;
import cz.welnorex.portmonka.passes.databinding.PassHeaderBinding2;
import cz.welnorex.portmonka.passes.databinding.AssociatedStoreItemBinding2;
import cz.welnorex.portmonka.passes.databinding.FieldPairItemBinding;
import cz.welnorex.portmonka.passes.databinding.FrontFragmentBinding2;
import cz.welnorex.portmonka.passes.databinding.PassCardBinding;
import cz.welnorex.portmonka.passes.databinding.PassDetailFrontBinding;
import cz.welnorex.portmonka.passes.databinding.PassCompactBinding;
import cz.welnorex.portmonka.passes.databinding.PassItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * mean the id is not one of this module's layouts. Each value selects exactly one case in
     * getDataBinder.
     */
    private static final int LAYOUT_ACTIVITYPASSES = 1;

    private static final int LAYOUT_DIALOGBACKPAGE = 2;

    private static final int LAYOUT_FRAGMENTFRONTPAGE = 3;

    private static final int LAYOUT_FRAGMENTPASSES = 4;

    private static final int LAYOUT_FRAGMENTPASSESPAGE = 5;

    private static final int LAYOUT_ITEMACTIONCHOOSER = 6;

    private static final int LAYOUT_ITEMASSOCIATEDSTOREIDENTIFIER = 7;

    private static final int LAYOUT_ITEMBACKFIELD = 8;

    private static final int LAYOUT_ITEMBOARDING = 9;

    private static final int LAYOUT_ITEMCOLLAPSEDPASS = 10;

    private static final int LAYOUT_ITEMCOUPONSTORECARD = 11;

    private static final int LAYOUT_ITEMEVENTTICKETSTRIP = 12;

    private static final int LAYOUT_ITEMEVENTTICKETWITHBACKGROUND = 13;

    private static final int LAYOUT_ITEMFIELDPAIR = 14;

    private static final int LAYOUT_ITEMFIELDPAIRHEADER = 15;

    private static final int LAYOUT_ITEMGENERIC = 16;

    private static final int LAYOUT_LAYOUTBARCODEANDACTIONS = 17;

    private static final int LAYOUT_LAYOUTBOTTOMSHEETLOCATIONRATIONAL = 18;

    private static final int LAYOUT_LAYOUTHEADER = 19;

    /**
     * Keyed by R.layout resource id and valued by the local numbers above; the initial capacity of
     * 19 equals the number of entries put below.
     */
    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(19);

    static {
        // Runs once when the class loads, so the table is full before any getDataBinder call. From
        // here on the switch works on the local numbers rather than on resource ids.
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.activity_passes, LAYOUT_ACTIVITYPASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.dialog_back_page, LAYOUT_DIALOGBACKPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.fragment_front_page, LAYOUT_FRAGMENTFRONTPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.fragment_passes, LAYOUT_FRAGMENTPASSES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.fragment_passes_page, LAYOUT_FRAGMENTPASSESPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_action_chooser, LAYOUT_ITEMACTIONCHOOSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_associated_store_identifier, LAYOUT_ITEMASSOCIATEDSTOREIDENTIFIER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_back_field, LAYOUT_ITEMBACKFIELD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_boarding, LAYOUT_ITEMBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_collapsed_pass, LAYOUT_ITEMCOLLAPSEDPASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_coupon_store_card, LAYOUT_ITEMCOUPONSTORECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_event_ticket_strip, LAYOUT_ITEMEVENTTICKETSTRIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_event_ticket_with_background, LAYOUT_ITEMEVENTTICKETWITHBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_field_pair, LAYOUT_ITEMFIELDPAIR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_field_pair_header, LAYOUT_ITEMFIELDPAIRHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.item_generic, LAYOUT_ITEMGENERIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.layout_barcode_and_actions, LAYOUT_LAYOUTBARCODEANDACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.layout_bottom_sheet_location_rational, LAYOUT_LAYOUTBOTTOMSHEETLOCATIONRATIONAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.passes.R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    }

    /**
     * Lists the mappers of six other modules and libraries whose layouts and binding ids the
     * runtime resolves alongside this module's; the capacity 6 matches the number of entries
     * added.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new cz.welnorex.portmonka.data.DataBinderMapperImpl());
        result.add(new cz.welnorex.portmonka.date.DataBinderMapperImpl());
        result.add(new cz.welnorex.portmonka.net.DataBinderMapperImpl());
        result.add(new cz.welnorex.portmonka.scan.DataBinderMapperImpl());
        result.add(new cz.stepansonsky.mvvm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single-root layout. For example, layoutId R.layout.item_generic
     * looks up to 16, so case LAYOUT_ITEMGENERIC runs and expects the tag layout/item_generic_0; a
     * view carrying that tag yields a PassFrontBinding built on that view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An id missing from the table comes back as 0, skips the tag check and the switch, and
        // falls through to return null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a layout this module does own, a root view without a tag fails with
            // RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the same string that InnerLayoutIdLookup maps back
            // to this layout. equals is called on the literal, so a tag that is not a String fails
            // the comparison and does not throw a NullPointerException.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYPASSES: {
                    if ("layout/activity_passes_0".equals(tag)) {
                        return new cz.welnorex.portmonka.passes.databinding.ActivityPassBindingImpl(component, view);
                    }
                    // A tag from a different layout, for example layout/item_boarding_0 on a view
                    // reached with the activity_passes id, ends here. Every case either returns or
                    // throws, so no case falls through into the next.
                    throw new IllegalArgumentException("The tag for activity_passes is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGBACKPAGE: {
                    if ("layout/dialog_back_page_0".equals(tag)) {
                        return new cz.welnorex.portmonka.passes.databinding.FragmentBackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_back_page is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFRONTPAGE: {
                    if ("layout/fragment_front_page_0".equals(tag)) {
                        return new cz.welnorex.portmonka.passes.databinding.FrontFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_front_page is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPASSES: {
                    if ("layout/fragment_passes_0".equals(tag)) {
                        return new cz.welnorex.portmonka.passes.databinding.TabbedFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_passes is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPASSESPAGE: {
                    if ("layout/fragment_passes_page_0".equals(tag)) {
                        return new cz.welnorex.portmonka.passes.databinding.FragmentPageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_passes_page is invalid. Received: " + tag);
                }
                // Binding class names are chosen apart from layout names: item_action_chooser
                // produces ItemIconTextBindingImpl, written with its full package name instead of
                // an import.
                case  LAYOUT_ITEMACTIONCHOOSER: {
                    if ("layout/item_action_chooser_0".equals(tag)) {
                        return new cz.welnorex.portmonka.passes.databinding.ItemIconTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_action_chooser is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMASSOCIATEDSTOREIDENTIFIER: {
                    if ("layout/item_associated_store_identifier_0".equals(tag)) {
                        return new AssociatedStoreItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_associated_store_identifier is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMBACKFIELD: {
                    if ("layout/item_back_field_0".equals(tag)) {
                        return new FieldPairItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_back_field is invalid. Received: " + tag);
                }
                // item_boarding produces FrontFragmentBinding2 and item_back_field produces
                // FieldPairItemBinding, so the binding a layout gets can only be learned from its
                // case.
                case  LAYOUT_ITEMBOARDING: {
                    if ("layout/item_boarding_0".equals(tag)) {
                        return new FrontFragmentBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_boarding is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOLLAPSEDPASS: {
                    if ("layout/item_collapsed_pass_0".equals(tag)) {
                        return new PassCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_collapsed_pass is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOUPONSTORECARD: {
                    if ("layout/item_coupon_store_card_0".equals(tag)) {
                        return new PassDetailFrontBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_coupon_store_card is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEVENTTICKETSTRIP: {
                    if ("layout/item_event_ticket_strip_0".equals(tag)) {
                        return new PassCompactBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_event_ticket_strip is invalid. Received: " + tag);
                }
                // The two event ticket layouts get separate binding classes: the strip variant
                // produces PassCompactBinding and this one produces PassItemBindingImpl.
                case  LAYOUT_ITEMEVENTTICKETWITHBACKGROUND: {
                    if ("layout/item_event_ticket_with_background_0".equals(tag)) {
                        return new PassItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_event_ticket_with_background is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFIELDPAIR: {
                    if ("layout/item_field_pair_0".equals(tag)) {
                        return new FieldRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_field_pair is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFIELDPAIRHEADER: {
                    if ("layout/item_field_pair_header_0".equals(tag)) {
                        return new ItemFieldBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_field_pair_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGENERIC: {
                    if ("layout/item_generic_0".equals(tag)) {
                        return new PassFrontBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_generic is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTBARCODEANDACTIONS: {
                    if ("layout/layout_barcode_and_actions_0".equals(tag)) {
                        return new PassBarcodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_barcode_and_actions is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTBOTTOMSHEETLOCATIONRATIONAL: {
                    if ("layout/layout_bottom_sheet_location_rational_0".equals(tag)) {
                        return new LocationRationaleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_bottom_sheet_location_rational is invalid. Received: " + tag);
                }
                // This is the last of the nineteen cases. A new layout needs its own constant, an
                // entry in INTERNAL_LAYOUT_ID_LOOKUP, a case here and a tag in
                // InnerLayoutIdLookup. Without the table entry getDataBinder returns null, and
                // without the case it also returns null, after the tag check.
                case  LAYOUT_LAYOUTHEADER: {
                    if ("layout/layout_header_0".equals(tag)) {
                        return new PassHeaderBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from the table; null signals that this mapper does
        // not own the layout.
        return null;
    }

    /**
     * Reverses the tag check: layout/layout_header_0 gives R.layout.layout_header, while a null or
     * unknown tag gives 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Multi-root variant. For a known layout it only checks that the first view has a tag and then
     * returns null. It also returns null for an unknown layout and for a null or empty array, so
     * none of the nineteen layouts gets a binding from here.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * SparseArray.get returns null for an id without a name, so 6 gives vm and 7 gives null.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Names for binding ids 0 to 6, with numbers and names equal to the constants in BR2. Keeping
     * the two lists equal keeps ids and names consistent.
     */
    public static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(7);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "item");
            sKeys.put(2, "lifecycle");
            sKeys.put(3, "parentItem");
            sKeys.put(4, "progressInterface");
            sKeys.put(5, "sharedViewModel");
            sKeys.put(6, "vm");
        }

        private InnerBrLookup() {
        }
    }

    /**
     * Tag-to-resource-id map read by getLayoutId, holding exactly the nineteen tag strings the
     * switch checks. A key spelled differently here than in its case would give a tag that
     * getLayoutId resolves but getDataBinder rejects with IllegalArgumentException.
     */
    public static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(19);

        static {
            // Keys follow the pattern layout/ plus the layout name plus _0. Every value is also a
            // key of INTERNAL_LAYOUT_ID_LOOKUP, so a resource id returned by getLayoutId always
            // reaches a case in getDataBinder.
            sKeys.put("layout/activity_passes_0", cz.welnorex.portmonka.passes.R.layout.activity_passes);
            sKeys.put("layout/dialog_back_page_0", cz.welnorex.portmonka.passes.R.layout.dialog_back_page);
            sKeys.put("layout/fragment_front_page_0", cz.welnorex.portmonka.passes.R.layout.fragment_front_page);
            sKeys.put("layout/fragment_passes_0", cz.welnorex.portmonka.passes.R.layout.fragment_passes);
            sKeys.put("layout/fragment_passes_page_0", cz.welnorex.portmonka.passes.R.layout.fragment_passes_page);
            sKeys.put("layout/item_action_chooser_0", cz.welnorex.portmonka.passes.R.layout.item_action_chooser);
            sKeys.put("layout/item_associated_store_identifier_0", cz.welnorex.portmonka.passes.R.layout.item_associated_store_identifier);
            sKeys.put("layout/item_back_field_0", cz.welnorex.portmonka.passes.R.layout.item_back_field);
            sKeys.put("layout/item_boarding_0", cz.welnorex.portmonka.passes.R.layout.item_boarding);
            sKeys.put("layout/item_collapsed_pass_0", cz.welnorex.portmonka.passes.R.layout.item_collapsed_pass);
            sKeys.put("layout/item_coupon_store_card_0", cz.welnorex.portmonka.passes.R.layout.item_coupon_store_card);
            sKeys.put("layout/item_event_ticket_strip_0", cz.welnorex.portmonka.passes.R.layout.item_event_ticket_strip);
            sKeys.put("layout/item_event_ticket_with_background_0", cz.welnorex.portmonka.passes.R.layout.item_event_ticket_with_background);
            sKeys.put("layout/item_field_pair_0", cz.welnorex.portmonka.passes.R.layout.item_field_pair);
            sKeys.put("layout/item_field_pair_header_0", cz.welnorex.portmonka.passes.R.layout.item_field_pair_header);
            sKeys.put("layout/item_generic_0", cz.welnorex.portmonka.passes.R.layout.item_generic);
            sKeys.put("layout/layout_barcode_and_actions_0", cz.welnorex.portmonka.passes.R.layout.layout_barcode_and_actions);
            sKeys.put("layout/layout_bottom_sheet_location_rational_0", cz.welnorex.portmonka.passes.R.layout.layout_bottom_sheet_location_rational);
            sKeys.put("layout/layout_header_0", cz.welnorex.portmonka.passes.R.layout.layout_header);
        }

        private InnerLayoutIdLookup() {
        }
    }

    /**
     * Holds no instance state: every table is static and filled at class load, so instances behave
     * identically.
     */
    public DataBinderMapperImpl() {
    }
}
