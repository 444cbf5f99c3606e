/*
 * Acts as the data-binding mapper for this module: it lists four dependency mappers, maps binding
 * ids to variable names, and registers no layouts of its own. Both layout tables are empty, so
 * every layout query here answers null or 0.
 */
package cz.welnorex.portmonka.data;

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

    @Override
    public final List<DataBinderMapper> collectDependencies() {
      // The capacity matches the four mappers added, and the list is returned in the order they
      // are added.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new cz.welnorex.portmonka.date.DataBinderMapperImpl());
      result.add(new cz.welnorex.portmonka.net.DataBinderMapperImpl());
      result.add(new cz.stepansonsky.mvvm.DataBinderMapperImpl());
      return result;
    }

    /**
     * Created empty and never filled, so get returns the default 0 for any layoutId.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
        int layoutId) {
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      // This test is never true while the table is empty, so the tag check is skipped and null is
      // returned for every layoutId.
      if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }

    @Override
    public final int getLayoutId(String tag) {
      // A null tag gives 0, the same value returned for any tag, since InnerLayoutIdLookup is
      // empty.
      if (tag == null) {
        return 0;
      }
      Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
      // This check runs before views[0] is read, so a null or empty array returns null instead of
      // throwing.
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

    @Override
    public final String convertBrIdToString(int localId) {
      // Ids 0 to 5 map to the names stored in InnerBrLookup, for example 2 maps to "lifecycle";
      // any other id gives null.
      String tmpVal = InnerBrLookup.sKeys.get(localId);
      return tmpVal;
    }

    public static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "item");
            sKeys.put(2, "lifecycle");
            sKeys.put(3, "parentItem");
            sKeys.put(4, "progressInterface");
            sKeys.put(5, "vm");
        }

        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

        private InnerLayoutIdLookup() {}
    }
}
