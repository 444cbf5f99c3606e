// Stand-in for androidx.databinding.library.baseAdapters.BR (databinding-adapters, not served here). The build
// regenerates this class with the app's binding variable ids; these are the ids of the app's own mapper
// (cz.welnorex.portmonka.DataBinderMapperImpl.InnerBrLookup).
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int vm = 6;
}
