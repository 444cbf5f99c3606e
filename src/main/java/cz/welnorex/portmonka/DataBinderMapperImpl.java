/*
 * Resolves the generated data binding classes for this module's layouts and answers the runtime's
 * reverse lookups. getDataBinder turns an R.layout id into a dense internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the exact string expected for that
 * layout, and constructs the matching binding class. getLayoutId goes the other way through
 * LayoutKeys, from tag string to R.layout id, and convertBrIdToString names binding variable ids
 * through InnerBrLookup. The lookup table, the switch cases and LayoutKeys have to list the same
 * layouts, or a layout resolves in one direction but gives null in the other.
 */
package cz.welnorex.portmonka;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 22 and double as switch labels. 0 is never used, so it can
   * stand for a miss: SparseIntArray.get returns 0 for a key it lacks, and that is how unknown
   * layouts are told apart.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Constant names need not match layout names: this id belongs to R.layout.dialog and the tag
   * layout/dialog_0.
   */
  private static final int LAYOUT_FRAGMENTDIALOGRESULT = 2;

  /**
   * Paired with R.layout.web_view, whose binding class is SwipeWebViewBinding.
   */
  private static final int LAYOUT_FRAGMENTGOPAYWEBVIEW = 3;

  private static final int LAYOUT_NAVHOSTFRAGMENT = 4;

  private static final int LAYOUT_FULLSCREENIMAGE = 5;

  private static final int LAYOUT_ERROR = 6;

  private static final int LAYOUT_MEMBERSHIPWEB = 7;

  private static final int LAYOUT_FRAGMENTSANDBOX = 8;

  private static final int LAYOUT_SYNCHRONIZATION = 9;

  private static final int LAYOUT_FRAGMENTTERMS = 10;

  private static final int LAYOUT_NEWSDETAIL = 11;

  private static final int LAYOUT_NEWSLIST = 12;

  private static final int LAYOUT_LOGINFRAGMENT = 13;

  private static final int LAYOUT_REGISTRATION = 14;

  private static final int LAYOUT_FRAGMENTREGISTER = 15;

  private static final int LAYOUT_BARCODEDETAIL = 16;

  private static final int LAYOUT_CARDDETAILPAGER = 17;

  private static final int LAYOUT_FRAGMENTCARDINFO = 18;

  private static final int LAYOUT_PROMOPAGER = 19;

  private static final int LAYOUT_CARDSROUTER = 20;

  private static final int LAYOUT_MEMBERSHIPLIST = 21;

  private static final int LAYOUT_OVERVIEW = 22;

  /**
   * Capacity 22 matches the twenty-two layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Keys are the R.layout values resolved at class load, and each maps to one internal id. If
    // two entries shared a key, the later put would overwrite the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.dialog, LAYOUT_FRAGMENTDIALOGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.web_view, LAYOUT_FRAGMENTGOPAYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.nav_host_fragment, LAYOUT_NAVHOSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.full_screen_image, LAYOUT_FULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.error, LAYOUT_ERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.membership_web, LAYOUT_MEMBERSHIPWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.fragment_sandbox, LAYOUT_FRAGMENTSANDBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.synchronization, LAYOUT_SYNCHRONIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.news_detail, LAYOUT_NEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.news_list, LAYOUT_NEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.registration, LAYOUT_REGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.barcode_detail, LAYOUT_BARCODEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.card_detail_pager, LAYOUT_CARDDETAILPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.fragment_card_info, LAYOUT_FRAGMENTCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.promo_pager, LAYOUT_PROMOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.cards_router, LAYOUT_CARDSROUTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.membership_list, LAYOUT_MEMBERSHIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cz.welnorex.portmonka.R.layout.overview, LAYOUT_OVERVIEW);
  }

  /**
   * Each call for a known layout constructs a new binding object; nothing is cached between calls.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids this table lacks, such as those of other modules, yield 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely and fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read only after the layout is known. A known layout whose root view has no tag
      // is a hard error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Matching is exact string equality, so a tag with any other text or a non-String tag
          // object fails here.
          if("layout/activity_main_0".equals(tag)) {
            // Binding class names come from this switch, not from the layout name: activity_main
            // is bound by SimpleContentBinding.
            return new cz.welnorex.portmonka.databinding.SimpleContentBinding(component, view);
          }
          // A wrong tag is reported with the layout name and the tag actually received, e.g. a
          // view tagged layout/dialog_0 handed in with R.layout.activity_main.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRESULT: {
          if("layout/dialog_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.DialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOPAYWEBVIEW: {
          // As with SimpleContentBinding above, the class name differs from the layout here, and
          // likewise TermBinding serves fragment_terms and RegisterBinding serves
          // fragment_register.
          if("layout/web_view_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.SwipeWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHOSTFRAGMENT: {
          if("layout/nav_host_fragment_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.NavHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_host_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLSCREENIMAGE: {
          if("layout/full_screen_image_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.FullScreenImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ERROR: {
          if("layout/error_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.ErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for error is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERSHIPWEB: {
          if("layout/membership_web_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.MembershipWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for membership_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSANDBOX: {
          if("layout/fragment_sandbox_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.FragmentSandboxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sandbox is invalid. Received: " + tag);
        }
        case  LAYOUT_SYNCHRONIZATION: {
          if("layout/synchronization_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.SynchronizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for synchronization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMS: {
          if("layout/fragment_terms_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.TermBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAIL: {
          if("layout/news_detail_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.NewsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSLIST: {
          if("layout/news_list_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.NewsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if("layout/login_fragment_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.LoginFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATION: {
          if("layout/registration_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.RegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for registration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if("layout/fragment_register_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.RegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_BARCODEDETAIL: {
          if("layout/barcode_detail_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.BarcodeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for barcode_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILPAGER: {
          if("layout/card_detail_pager_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.CardDetailPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDINFO: {
          if("layout/fragment_card_info_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.FragmentCardInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOPAGER: {
          if("layout/promo_pager_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.PromoPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for promo_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSROUTER: {
          if("layout/cards_router_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.CardsRouterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cards_router is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMBERSHIPLIST: {
          if("layout/membership_list_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.MembershipListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for membership_list is invalid. Received: " + tag);
        }
        case  LAYOUT_OVERVIEW: {
          if("layout/overview_0".equals(tag)) {
            return new cz.welnorex.portmonka.databinding.OverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for overview is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the id. Every id found in the table either returns
    // a binding or throws in its case above, because the table holds only the values 1 to 22.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as in the single-view overload, so unknown ids never reach the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is built from several root views, so even a known id with a tagged first view
    // gets null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value SparseIntArray returns for a miss.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    // Unboxes the stored R.layout id: layout/overview_0 returns R.layout.overview, which
    // getDataBinder then maps to internal id 22.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 6 give their variable names; any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Every call builds eight new mapper instances; none of them is kept by this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cz.welnorex.portmonka.data.DataBinderMapperImpl());
    result.add(new cz.welnorex.portmonka.date.DataBinderMapperImpl());
    result.add(new cz.welnorex.portmonka.net.DataBinderMapperImpl());
    result.add(new cz.welnorex.portmonka.passes.DataBinderMapperImpl());
    result.add(new cz.welnorex.portmonka.scan.DataBinderMapperImpl());
    result.add(new cz.welnorex.portmonka.vratnepenize.DataBinderMapperImpl());
    result.add(new cz.stepansonsky.mvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids are the keys and their names the values. Capacity 7 matches ids 0 to 6,
   * and id 0 is _all, which data binding uses for a change to every property.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "lifecycle");
      sKeys.put(3, "parentItem");
      sKeys.put(4, "progressInterface");
      sKeys.put(5, "sharedViewModel");
      sKeys.put(6, "vm");
    }

    /**
     * The private constructor leaves only the static table in use.
     */
    private InnerBrLookup() {}
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag string getDataBinder accepts is a key
   * here, mapped to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP is keyed by.
   */
  public static class LayoutKeys {
    /**
     * Initial capacity 22 rounds up to a 32-bucket table with a resize threshold of 24, so the 22
     * entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_main_0", cz.welnorex.portmonka.R.layout.activity_main);
      sKeys.put("layout/dialog_0", cz.welnorex.portmonka.R.layout.dialog);
      sKeys.put("layout/web_view_0", cz.welnorex.portmonka.R.layout.web_view);
      sKeys.put("layout/nav_host_fragment_0", cz.welnorex.portmonka.R.layout.nav_host_fragment);
      sKeys.put("layout/full_screen_image_0", cz.welnorex.portmonka.R.layout.full_screen_image);
      sKeys.put("layout/error_0", cz.welnorex.portmonka.R.layout.error);
      sKeys.put("layout/membership_web_0", cz.welnorex.portmonka.R.layout.membership_web);
      sKeys.put("layout/fragment_sandbox_0", cz.welnorex.portmonka.R.layout.fragment_sandbox);
      sKeys.put("layout/synchronization_0", cz.welnorex.portmonka.R.layout.synchronization);
      sKeys.put("layout/fragment_terms_0", cz.welnorex.portmonka.R.layout.fragment_terms);
      sKeys.put("layout/news_detail_0", cz.welnorex.portmonka.R.layout.news_detail);
      sKeys.put("layout/news_list_0", cz.welnorex.portmonka.R.layout.news_list);
      sKeys.put("layout/login_fragment_0", cz.welnorex.portmonka.R.layout.login_fragment);
      sKeys.put("layout/registration_0", cz.welnorex.portmonka.R.layout.registration);
      sKeys.put("layout/fragment_register_0", cz.welnorex.portmonka.R.layout.fragment_register);
      sKeys.put("layout/barcode_detail_0", cz.welnorex.portmonka.R.layout.barcode_detail);
      sKeys.put("layout/card_detail_pager_0", cz.welnorex.portmonka.R.layout.card_detail_pager);
      sKeys.put("layout/fragment_card_info_0", cz.welnorex.portmonka.R.layout.fragment_card_info);
      sKeys.put("layout/promo_pager_0", cz.welnorex.portmonka.R.layout.promo_pager);
      sKeys.put("layout/cards_router_0", cz.welnorex.portmonka.R.layout.cards_router);
      sKeys.put("layout/membership_list_0", cz.welnorex.portmonka.R.layout.membership_list);
      sKeys.put("layout/overview_0", cz.welnorex.portmonka.R.layout.overview);
    }

    private LayoutKeys() {}
  }
}
