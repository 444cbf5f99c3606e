/*
 * Binds a layout of a SwipeRefreshLayout around a WebView to a GoPayWebviewViewModel. The view
 * model's url LiveData decides which page the WebView loads, and its pageLoading LiveData drives
 * the refresh spinner. setVariable, onFieldChange and invalidateAll only set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. Bit 1 is url, 2 is pageLoading, 4 is the view model and 8 is
 * a full invalidation.
 */
package cz.welnorex.portmonka.databinding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cz.welnorex.portmonka.generated.callback.OnRefreshCallback
import cz.welnorex.portmonka.webview.GoPayWebviewViewModel

open class SwipeWebViewBinding : WebViewBinding, OnRefreshCallback.RefreshHandler {

    /**
     * Starts with every bit set; the constructor then replaces it with 8 through invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    private val mCallback3: SwipeRefreshLayout.OnRefreshListener?

    constructor(
        bindingComponent: DataBindingComponent?, view: View
    ) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds))

    private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any>
    ) : super(bindingComponent, view, 2, bindings[0] as SwipeRefreshLayout, bindings[1] as WebView) {
        this.layout.setTag(null)
        this.webView.setTag(null)
        setRootTag(view)
        // Created before invalidateAll, so the first executeBindings attaches a non-null listener.
        mCallback3 = OnRefreshCallback(this, 1)
        invalidateAll()
    }

    final override fun onRefresh2() {
        // Does nothing while no view model has been set.
        mVm?.reloadPage()
    }
    final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }
    final override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 8 lies in both the 0xd and 0xe masks, so the next pass
            // rereads url and pageLoading anyway.
            mDirtyFlags = 8
        }
        requestRebind()
    }
    fun onVmChanged(fieldId: Int): Boolean {
        // 0 means every field of the observed url changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            mVm = variable as GoPayWebviewViewModel?
            synchronized(this) {
                // Bit 4 is in both masks, so a new view model rereads both of its LiveData values.
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyPropertyChanged(6)
            super.requestRebind()
            return true
        }
        return false
    }

    public final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as MutableLiveData<*>?
                return onVmChanged(fieldId)
            }
            1 -> {
                `object` as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    return true
                }
            }
        }
        return false
    }

    public final override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            // Cleared under the lock, so a change that arrives while binding sets fresh bits for
            // the next pass.
            this.mDirtyFlags = 0
        }
        var javaLangStringVmGetUrlGetValue: String? = null
        var vmPageLoading: Boolean? = null
        val vm = this.mVm
        var vmPageLoadingJavaLangBooleanFalseJavaLangBooleanVmPageLoadingGetValue = false
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0xdL != 0L) {
                val vmUrl = vm?.url
                // Moves observation to this url LiveData as local field 0, which sends its changes
                // to case 0 of onFieldChange.
                updateLiveDataRegistration(0, vmUrl)
                javaLangStringVmGetUrlGetValue = vmUrl?.value
            }
            if (dirtyFlags and 0xeL != 0L) {
                val vmPageLoadingData = vm?.pageLoading
                updateLiveDataRegistration(1, vmPageLoadingData)
                vmPageLoading = vmPageLoadingData?.value
                vmPageLoadingJavaLangBooleanFalseJavaLangBooleanVmPageLoadingGetValue = ViewDataBinding.safeUnbox(vmPageLoading)
            }
        }
        if (dirtyFlags and 0x8L != 0L) {
            // Runs only on a full invalidation: the swipe gesture is turned off while the listener
            // stays attached.
            this.layout.setEnabled(false)
            this.layout.setOnRefreshListener(mCallback3)
        }
        if (dirtyFlags and 0xeL != 0L) {
            this.layout.setRefreshing(vmPageLoadingJavaLangBooleanFalseJavaLangBooleanVmPageLoadingGetValue)
        }
        if (dirtyFlags and 0xdL != 0L) {
            val webView = this.webView
            // A null url leaves the current page in place. For example, a new view model with a
            // url sets bit 4, and 4 and 0xd gives a nonzero result, so the page loads.
            if (javaLangStringVmGetUrlGetValue != null) {
                webView.loadUrl(javaLangStringVmGetUrlGetValue)
            }
        }
    }

    companion object {

    private val sIncludes: ViewDataBinding.IncludedLayouts? = null
    private val sViewsWithIds: SparseIntArray? = null
    }
}
