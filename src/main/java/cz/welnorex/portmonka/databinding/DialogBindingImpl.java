/*
 * Binds the result dialog's views to a ResultDialogViewModel through a dirty-bit mask. Each of the
 * four observed LiveData slots, the view-model variable and a full invalidation owns one bit.
 * onFieldChange and setVariable set bits, and executeBindings takes and clears the mask under the
 * object lock, re-registers the LiveData of each affected slot and writes only the changed values
 * into the views. Both click callbacks go through handleClick to closeDialog.
 */
package cz.welnorex.portmonka.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import cz.welnorex.portmonka.dialog.ResultDialogViewModel;
import cz.welnorex.portmonka.generated.callback.OnClickCallback;

public class DialogBindingImpl extends DialogBinding implements OnClickCallback.ClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 1 title, 2 button text, 4 message, 8 image, 0x10 view-model variable and 0x20 full
     * invalidation; the mask is read and written only while holding this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }

    public DialogBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Asks mapBindings for 6 bound views, array indexes 0 to 5, which the private constructor
        // casts to their view types.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, DialogBindingImpl.sIncludes, DialogBindingImpl.sViewsWithIds));
    }

    /**
     * Only property id 0 counts as a change here; it sets bit 2 so the next pass refreshes the
     * button text, and any other id reports no change.
     */
    public final boolean onBottomTextChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Same rule as the button-text handler, but the bit is 4, which refreshes the message text.
     */
    public final boolean onMessageTextChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Same rule again, with bit 1, which refreshes the title.
     */
    public final boolean onTitleTextChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
            return true;
        }
    }

    /**
     * Ids 1 and 2 come from mCallback1 and mCallback2; both close the dialog, nothing happens when
     * no view model is set, and any other id is ignored.
     */
    public final void handleClick(final int n) {
        switch (n) {
            case 2: {
                final ResultDialogViewModel mVm = super.mVm;
                if (mVm != null) {
                    mVm.closeDialog();
                    break;
                }
                break;
            }
            case 1: {
                final ResultDialogViewModel mVm2 = super.mVm;
                if (mVm2 != null) {
                    mVm2.closeDialog();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // The mask is snapshotted and cleared under the lock, so changes that arrive while the
        // views update set fresh bits for the next pass instead of being lost.
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ResultDialogViewModel mVm = super.mVm;
        String value;
        String value2;
        String value3;
        int safeUnbox = 0;
        // 0x3F covers every bit. When none is set, the values stay null and the image stays 0, and
        // no view is touched below, because each setter checks its own bits.
        if ((0x3FL & mDirtyFlags) != 0x0L) {
            // 0x31 is title bit 1 plus the view-model bit 0x10 and the invalidation bit 0x20. A
            // new view model or invalidateAll therefore re-reads the title too: a mask of 0x10
            // passes this test and the three that follow.
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                LiveData liveData;
                if (mVm != null) {
                    liveData = mVm.getTitleResourceLiveData();
                } else {
                    liveData = null;
                }
                // Re-registering slot 0 moves the observer to the current view model's LiveData,
                // or drops it when that is null, so later title changes reach onFieldChange case
                // 0.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    value = (String) liveData.getValue();
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            if ((mDirtyFlags & 0x32L) != 0x0L) {
                LiveData liveData2;
                if (mVm != null) {
                    liveData2 = mVm.getButtonTextResourceLiveData();
                } else {
                    liveData2 = null;
                }
                this.updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    value2 = (String) liveData2.getValue();
                } else {
                    value2 = null;
                }
            } else {
                value2 = null;
            }
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                LiveData liveData3;
                if (mVm != null) {
                    liveData3 = mVm.getMessageResourceLiveData();
                } else {
                    liveData3 = null;
                }
                this.updateLiveDataRegistration(2, liveData3);
                if (liveData3 != null) {
                    value3 = (String) liveData3.getValue();
                } else {
                    value3 = null;
                }
            } else {
                value3 = null;
            }
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                LiveData liveData4;
                if (mVm != null) {
                    liveData4 = mVm.getImageResourceLiveData();
                } else {
                    liveData4 = null;
                }
                this.updateLiveDataRegistration(3, liveData4);
                // safeUnbox turns a missing LiveData or a null value into 0, and that 0 is what
                // setImageResource receives.
                safeUnbox = ViewDataBinding.safeUnbox(liveData4 != null ? (Integer) liveData4.getValue() : null);
            }
        } else {
            value2 = null;
            value3 = null;
            value = null;
        }
        // Click listeners are attached only on a full invalidation, which the constructor
        // triggers.
        if ((0x20L & mDirtyFlags) != 0x0L) {
            this.btnBottom.setOnClickListener(this.mCallback2);
            this.imgCross.setOnClickListener(this.mCallback1);
        }
        // Each view is written only when its own bit, or the view-model or invalidation bit, is
        // set, so a change in one LiveData leaves the other views untouched.
        if ((mDirtyFlags & 0x32L) != 0x0L) {
            this.btnBottom.setText((CharSequence) value2);
        }
        if ((mDirtyFlags & 0x38L) != 0x0L) {
            this.imgCenter.setImageResource(safeUnbox);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            this.txtMessage.setText((CharSequence) value3);
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            this.txtTitle.setText((CharSequence) value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than adding to it; 0x20 alone is enough, because every slot
            // test above includes that bit.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                final MutableLiveData liveData = (MutableLiveData) o;
                if (n2 == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final MutableLiveData liveData = (MutableLiveData) o;
                return this.onMessageTextChanged(n2);
            }
            case 1: {
                final MutableLiveData liveData = (MutableLiveData) o;
                return this.onBottomTextChanged(n2);
            }
            case 0: {
                final MutableLiveData liveData = (MutableLiveData) o;
                return this.onTitleTextChanged(n2);
            }
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Variable id 6 is the view model, and any other id is rejected with false. Setting it
        // marks bit 0x10 and requests a rebind, which re-reads all four LiveData.
        if (6 == n) {
            super.mVm = (ResultDialogViewModel) o;
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            this.notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
        return false;
    }

    private DialogBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // mapBindings slots: 0 root FrameLayout, 1 close button, 2 centre image, 3 title, 4
        // message, 5 bottom button; the count 4 is the number of observed LiveData slots.
        super(dataBindingComponent, view, 4, (MaterialButton) array[5], (AppCompatImageView) array[2], (AppCompatImageButton) array[1], (TextView) array[4], (TextView) array[3]);
        // Starts with every bit dirty; invalidateAll below then narrows the mask to 0x20.
        this.mDirtyFlags = -1L;
        this.btnBottom.setTag((Object) null);
        this.imgCenter.setTag((Object) null);
        this.imgCross.setTag((Object) null);
        final FrameLayout mboundView0 = (FrameLayout) array[0];
        (this.mboundView0 = mboundView0).setTag((Object) null);
        this.txtMessage.setTag((Object) null);
        this.txtTitle.setTag((Object) null);
        this.setRootTag(view);
        // Ids 1 and 2 are the values handleClick switches on; executeBindings attaches the first
        // to the close button and the second to the bottom button.
        this.mCallback1 = new OnClickCallback(this, 1);
        this.mCallback2 = new OnClickCallback(this, 2);
        this.invalidateAll();
    }
}
