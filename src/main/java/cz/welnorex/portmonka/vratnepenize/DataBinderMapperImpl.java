/*
 * Maps layout ids and view tags to data binding objects for the AndroidX data binding library, and
 * maps binding variable ids to their names. A layout id from LayoutIds is first turned into a
 * local code from 1 to 21 through a static table. That code picks one binding class in
 * getDataBinder, after the root view's tag is checked against the expected "layout/<name>_0"
 * string. getLayoutId runs the reverse path, from such a tag string back to the layout id, through
 * InnerLayoutIdLookup. All tables are filled in static initializers when the class loads, and the
 * methods shown here only read them, so they can be called in any order.
 */
package cz.welnorex.portmonka.vratnepenize;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import hc.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uc.ItemAccountCardBinding;
import uc.ItemAccountCashbackStateBinding;
import uc.FragmentAccountNotSignedBinding;
import uc.ItemAccountRequestCashbackBinding;
import uc.FragmentAccountSignedBinding;
import uc.ItemInfoBinding;
import uc.FragmentDialogInfoBinding;
import uc.ItemStoreCategoryBinding;
import uc.FragmentHomePagerBinding;
import uc.ItemStoreHeaderBinding;
import uc.FragmentInfoBinding;
import uc.ItemStoreVratnePenizeBinding;
import uc.FragmentLoginVratnePenizeBinding;
import uc.ItemTransactionBinding;
import uc.FragmentRegistrationVratnePenizeBinding;
import uc.FragmentRequestCashbackBinding;
import uc.FragmentResetPasswordVratnePenizeBinding;
import uc.FragmentStoreListBinding;
import uc.FragmentTransactionHistoryBinding;
import uc.ItemAccountActionCardBinding;
import uc.ActivityVratnePenizeBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes for the 21 layouts, numbered from 1 with no gaps. Zero is left unused because
   * SparseIntArray.get returns 0 for a missing key, so getDataBinder treats 0 as a layout it does
   * not handle. A new layout needs the next free number, a put below, a case in the switch and a
   * tag entry in InnerLayoutIdLookup, all spelled the same way.
   */
  private static final int LAYOUT_ACTIVITYVRATNEPENIZE = 1;

  private static final int LAYOUT_FRAGMENTACCOUNTNOTSIGNED = 2;

  private static final int LAYOUT_FRAGMENTACCOUNTSIGNED = 3;

  private static final int LAYOUT_FRAGMENTDIALOGINFO = 4;

  private static final int LAYOUT_FRAGMENTHOMEPAGER = 5;

  private static final int LAYOUT_FRAGMENTINFO = 6;

  private static final int LAYOUT_FRAGMENTLOGINVRATNEPENIZE = 7;

  private static final int LAYOUT_FRAGMENTREGISTRATIONVRATNEPENIZE = 8;

  private static final int LAYOUT_FRAGMENTREQUESTCASHBACK = 9;

  private static final int LAYOUT_FRAGMENTRESETPASSWORDVRATNEPENIZE = 10;

  private static final int LAYOUT_FRAGMENTSTORELIST = 11;

  private static final int LAYOUT_FRAGMENTTRANSACTIONHISTORY = 12;

  private static final int LAYOUT_ITEMACCOUNTACTIONCARD = 13;

  private static final int LAYOUT_ITEMACCOUNTCARD = 14;

  private static final int LAYOUT_ITEMACCOUNTCASHBACKSTATE = 15;

  private static final int LAYOUT_ITEMACCOUNTREQUESTCASHBACK = 16;

  private static final int LAYOUT_ITEMINFO = 17;

  private static final int LAYOUT_ITEMSTORECATEGORY = 18;

  private static final int LAYOUT_ITEMSTOREHEADER = 19;

  private static final int LAYOUT_ITEMSTOREVRATNEPENIZE = 20;

  private static final int LAYOUT_ITEMTRANSACTION = 21;

  /**
   * Table from LayoutIds values to the local codes above; its initial capacity of 21 matches the
   * 21 puts. If two LayoutIds constants held the same value, the later put would replace the
   * earlier mapping.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Runs once when the class loads, so the table is complete before any getDataBinder call reads
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_vratne_penize, LAYOUT_ACTIVITYVRATNEPENIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_account_not_signed, LAYOUT_FRAGMENTACCOUNTNOTSIGNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_account_signed, LAYOUT_FRAGMENTACCOUNTSIGNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dialog_info, LAYOUT_FRAGMENTDIALOGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_home_pager, LAYOUT_FRAGMENTHOMEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_login_vratne_penize, LAYOUT_FRAGMENTLOGINVRATNEPENIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_registration_vratne_penize, LAYOUT_FRAGMENTREGISTRATIONVRATNEPENIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_request_cashback, LAYOUT_FRAGMENTREQUESTCASHBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_reset_password_vratne_penize, LAYOUT_FRAGMENTRESETPASSWORDVRATNEPENIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_store_list, LAYOUT_FRAGMENTSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_transaction_history, LAYOUT_FRAGMENTTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_account_action_card, LAYOUT_ITEMACCOUNTACTIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_account_card, LAYOUT_ITEMACCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_account_cashback_state, LAYOUT_ITEMACCOUNTCASHBACKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_account_request_cashback, LAYOUT_ITEMACCOUNTREQUESTCASHBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_info, LAYOUT_ITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_store_category, LAYOUT_ITEMSTORECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_store_header, LAYOUT_ITEMSTOREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_store_vratne_penize, LAYOUT_ITEMSTOREVRATNEPENIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_transaction, LAYOUT_ITEMTRANSACTION);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the base adapters' mapper alongside this one. The list is built fresh on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id goes through
   * INTERNAL_LAYOUT_ID_LOOKUP, and an id not in the table yields 0, so the method returns null
   * without reading the tag. For a known layout the view's tag must be non-null, or a
   * RuntimeException is thrown. It must also equal the one string listed for that layout, or an
   * IllegalArgumentException naming the received tag is thrown. Example: LayoutIds.item_info maps
   * to 17, so a view tagged "layout/item_info_0" yields an ItemInfoBinding, while one tagged
   * "layout/item_info_1" throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout id was not put in the table; no valid local code is zero or negative.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag on a known layout fails here before the switch, so the per-layout checks below
      // only ever compare non-null tags.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the "_0" variant of the layout's name. equals is called
      // on the constant string, so any tag that is not a matching String fails the check and
      // reaches the throw. Every case either returns or throws, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVRATNEPENIZE: {
          if ("layout/activity_vratne_penize_0".equals(tag)) {
            return new ActivityVratnePenizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vratne_penize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTNOTSIGNED: {
          if ("layout/fragment_account_not_signed_0".equals(tag)) {
            return new FragmentAccountNotSignedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_not_signed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSIGNED: {
          if ("layout/fragment_account_signed_0".equals(tag)) {
            return new FragmentAccountSignedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_signed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGINFO: {
          if ("layout/fragment_dialog_info_0".equals(tag)) {
            return new FragmentDialogInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGER: {
          if ("layout/fragment_home_pager_0".equals(tag)) {
            return new FragmentHomePagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINVRATNEPENIZE: {
          if ("layout/fragment_login_vratne_penize_0".equals(tag)) {
            return new FragmentLoginVratnePenizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_vratne_penize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONVRATNEPENIZE: {
          if ("layout/fragment_registration_vratne_penize_0".equals(tag)) {
            return new FragmentRegistrationVratnePenizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_vratne_penize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTCASHBACK: {
          if ("layout/fragment_request_cashback_0".equals(tag)) {
            return new FragmentRequestCashbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_cashback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORDVRATNEPENIZE: {
          if ("layout/fragment_reset_password_vratne_penize_0".equals(tag)) {
            return new FragmentResetPasswordVratnePenizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password_vratne_penize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORELIST: {
          if ("layout/fragment_store_list_0".equals(tag)) {
            return new FragmentStoreListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONHISTORY: {
          if ("layout/fragment_transaction_history_0".equals(tag)) {
            return new FragmentTransactionHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTACTIONCARD: {
          if ("layout/item_account_action_card_0".equals(tag)) {
            return new ItemAccountActionCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account_action_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTCARD: {
          if ("layout/item_account_card_0".equals(tag)) {
            return new ItemAccountCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTCASHBACKSTATE: {
          if ("layout/item_account_cashback_state_0".equals(tag)) {
            return new ItemAccountCashbackStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account_cashback_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTREQUESTCASHBACK: {
          if ("layout/item_account_request_cashback_0".equals(tag)) {
            return new ItemAccountRequestCashbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_account_request_cashback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFO: {
          if ("layout/item_info_0".equals(tag)) {
            return new ItemInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORECATEGORY: {
          if ("layout/item_store_category_0".equals(tag)) {
            return new ItemStoreCategoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_store_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREHEADER: {
          if ("layout/item_store_header_0".equals(tag)) {
            return new ItemStoreHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_store_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREVRATNEPENIZE: {
          if ("layout/item_store_vratne_penize_0".equals(tag)) {
            return new ItemStoreVratnePenizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_store_vratne_penize is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTION: {
          if ("layout/item_transaction_0".equals(tag)) {
            return new ItemTransactionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_transaction is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, because all 21 local codes have a case and every
    // case above either returns or throws.
    return null;
  }

  /**
   * Reverse of the tag checks above: turns a root tag such as "layout/fragment_info_0" into
   * LayoutIds.fragment_info through InnerLayoutIdLookup. A null tag returns 0 before the map is
   * touched. A tag not in the map, such as "layout/fragment_info_1", also returns 0, so 0 is the
   * single "not found" result.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, since unboxing a missing entry would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null before
   * the lookup. For a layout in the table, only the first view's tag is read, and a null tag
   * throws a RuntimeException. In every other case, known layout or not, the method returns null,
   * so none of the 21 layouts gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the name recorded for a binding variable id; for example, 5 gives "vm" and 0 gives
   * "_all". Any id outside 0 to 5 is not in the array, and SparseArray.get returns null for it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table from binding variable ids to their names, filled once at class load with six entries
   * keyed 0 to 5 in ascending order. The private constructor keeps it from being instantiated, so
   * it is used only through the static field.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "lifecycle");
      sKeys.put(3, "parentItem");
      sKeys.put(4, "progress");
      sKeys.put(5, "vm");
    }

    private InnerBrLookup() {}
  }

  /**
   * Table from root view tag strings to LayoutIds values, the inverse of the tag strings tested in
   * getDataBinder. Each key is "layout/" plus the layout name plus "_0". The 21 entries match the
   * 21 switch cases one for one, so a layout added there also needs its tag added here for
   * getLayoutId to find it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 21 is only an initial size hint; the HashMap grows if more entries are
     * added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/activity_vratne_penize_0", LayoutIds.activity_vratne_penize);
      sKeys.put("layout/fragment_account_not_signed_0", LayoutIds.fragment_account_not_signed);
      sKeys.put("layout/fragment_account_signed_0", LayoutIds.fragment_account_signed);
      sKeys.put("layout/fragment_dialog_info_0", LayoutIds.fragment_dialog_info);
      sKeys.put("layout/fragment_home_pager_0", LayoutIds.fragment_home_pager);
      sKeys.put("layout/fragment_info_0", LayoutIds.fragment_info);
      sKeys.put("layout/fragment_login_vratne_penize_0", LayoutIds.fragment_login_vratne_penize);
      sKeys.put("layout/fragment_registration_vratne_penize_0", LayoutIds.fragment_registration_vratne_penize);
      sKeys.put("layout/fragment_request_cashback_0", LayoutIds.fragment_request_cashback);
      sKeys.put("layout/fragment_reset_password_vratne_penize_0", LayoutIds.fragment_reset_password_vratne_penize);
      sKeys.put("layout/fragment_store_list_0", LayoutIds.fragment_store_list);
      sKeys.put("layout/fragment_transaction_history_0", LayoutIds.fragment_transaction_history);
      sKeys.put("layout/item_account_action_card_0", LayoutIds.item_account_action_card);
      sKeys.put("layout/item_account_card_0", LayoutIds.item_account_card);
      sKeys.put("layout/item_account_cashback_state_0", LayoutIds.item_account_cashback_state);
      sKeys.put("layout/item_account_request_cashback_0", LayoutIds.item_account_request_cashback);
      sKeys.put("layout/item_info_0", LayoutIds.item_info);
      sKeys.put("layout/item_store_category_0", LayoutIds.item_store_category);
      sKeys.put("layout/item_store_header_0", LayoutIds.item_store_header);
      sKeys.put("layout/item_store_vratne_penize_0", LayoutIds.item_store_vratne_penize);
      sKeys.put("layout/item_transaction_0", LayoutIds.item_transaction);
    }

    private InnerLayoutIdLookup() {}
  }
}
