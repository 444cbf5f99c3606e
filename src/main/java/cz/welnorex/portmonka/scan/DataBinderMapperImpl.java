/*
 * Connects the single activity_scan layout to its ScanBindingImpl binding class. A layout resource
 * id is first turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, and the root
 * view's tag is then checked against the expected tag string before the binding is built.
 * LayoutIds maps tag strings back to layout ids for getLayoutId, and BrKeys maps variable ids to
 * names for convertBrIdToString. Lookups that miss give 0 or null, never an exception. The two
 * exceptions come only from views of a registered layout whose tag is absent or wrong.
 */
package cz.welnorex.portmonka.scan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.welnorex.portmonka.scan.databinding.ScanBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The index has to stay above 0, because getDataBinder treats 0 as meaning an unregistered
   * layout.
   */
  private static final int LAYOUT_ACTIVITYSCAN = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes2.activity_scan, LAYOUT_ACTIVITYSCAN);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, holding one new instance of each of the two other
    // mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cz.stepansonsky.mvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Any layout other than activity_scan
    // therefore skips the tag checks and yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCAN: {
          // Only this exact tag string builds the binding. A view with any other tag fails here
          // rather than returning null.
          if ("layout/activity_scan_0".equals(tag)) {
            return new ScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both give 0, which is the same value as an unregistered
    // layout.
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 6, because SparseArray.get gives null for a missing
    // key.
    return BrKeys.sKeys.get(localId);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For a registered layout, this method only checks that the first view has a tag. Every path
    // ends in null.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class LayoutIds {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_scan_0", LayoutRes2.activity_scan);
    }

    private LayoutIds() {}
  }

  public static class BrKeys {
    /**
     * The key is the binding variable id and the value is its name. Keys run 0 to 6 without gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "lifecycle");
      sKeys.put(3, "parentItem");
      sKeys.put(4, "progressInterface");
      sKeys.put(5, "sharedViewModel");
      sKeys.put(6, "vm");
    }

    private BrKeys() {}
  }
}
