/*
 * Copies one FieldItem onto a label-and-value row. setVariable with the BR2.item id stores the
 * item and sets dirty bit 0x1. executeBindings then reads the label, both text colours and the
 * shared alignment from the item and hands them to the text view adapters. The value text is not
 * read here; the whole item goes to bindFieldValueText. Nothing is observed, so a change inside
 * the item shows only after the item is set again or the binding is invalidated.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.welnorex.portmonka.passes.BR2;
import cz.welnorex.portmonka.passes.model.enums.TextAlignment;
import app.pass.item.FieldItem;

public class FieldRowBindingImpl extends FieldRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id; all three slots are found by tag.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout boundRoot;

  public FieldRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the LinearLayout root at 0, the label at 1 and the value at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FieldRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which matches onFieldChange never asking for a rebind.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    this.boundRoot = (LinearLayout) bindings[0];
    this.boundRoot.setTag(null);
    this.textLabel.setTag(null);
    this.textValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; together with 0x1 it forms the mask 0x3 that
        // executeBindings tests.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR2.item is accepted. Any other id returns false and leaves the state unchanged.
    if (BR2.item == variableId) {
      this.mItem = (FieldItem) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR2.item);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and reset under the lock, so bits set during the view update survive
      // for the next pass.
      mDirtyFlags = 0;
    }
    int itemValueTextColor = 0;
    String itemLabel = null;
    TextAlignment itemTextAlignment = null;
    int itemLabelTextColor = 0;
    FieldItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item, every read is skipped. The label text stays null, both colours stay 0
      // and the alignment stays null, and these defaults are still pushed to the views.
      if (item != null) {
        // read item.getValueTextColor()
        itemValueTextColor = item.getValueTextColor();
        // read item.getTextAlignment()
        itemTextAlignment = item.getTextAlignment();
        // read item.getLabelTextColor()
        itemLabelTextColor = item.getLabelTextColor();
        // read item.getLabel()
        itemLabel = item.getLabel();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, itemLabel);
      // The label and value share one alignment from the item, and the third argument is null in
      // both calls.
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindTextColor(this.textLabel, itemLabelTextColor);
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindTextAlignment(this.textLabel, itemTextAlignment, null);
      // This call gets the whole item, possibly null, rather than a value string.
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindFieldValueText(this.textValue, item);
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindTextColor(this.textValue, itemValueTextColor);
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindTextAlignment(this.textValue, itemTextAlignment, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
