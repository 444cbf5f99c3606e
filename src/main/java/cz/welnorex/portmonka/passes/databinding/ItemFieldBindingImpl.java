/*
 * Shows one FieldItem as a label-and-value pair and hides the whole row when no item is bound.
 * setItem and setVariable both store the item and set dirty bit 0x1. executeBindings then reads
 * the label, value, both colours and the shared alignment, and passes them, along with the
 * visibility, to the adapters. Unlike FieldRowBindingImpl, this class reads the value string
 * directly from getValue and gives each text view its own fixed third alignment argument. No field
 * is observed, so edits inside the item appear only after the item is set again.
 */
package cz.welnorex.portmonka.passes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cz.welnorex.portmonka.passes.BR2;
import cz.welnorex.portmonka.passes.model.enums.TextAlignment;
import app.pass.item.FieldItem;

public class ItemFieldBindingImpl extends ItemFieldBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id map is given, so every slot is found by tag.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

  public ItemFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots 0 to 2 are the ConstraintLayout root, the label and the value.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    // The root is kept as a private field because executeBindings toggles its visibility; the base
    // class exposes only the two text views.
    this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundRoot.setTag(null);
    this.textLabel.setTag(null);
    this.textValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // invalidateAll replaces any pending bits with the full-refresh bit 0x2, which the 0x3
        // mask still catches.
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
    if (BR2.item == variableId) {
      // Goes through setItem so both entry points set the same dirty bit and notify BR2.item.
      setItem((FieldItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable FieldItem Item) {
    // The item is stored before the dirty bit is set, so a pass triggered by requestRebind reads
    // the new value.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR2.item);
    super.requestRebind();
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
      // Taking and clearing the bits in one locked block means a setItem that races with this pass
      // sets 0x1 again and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    int itemValueTextColor = 0;
    String itemValue = null;
    String itemLabel = null;
    TextAlignment itemTextAlignment = null;
    boolean itemNotNull = false;
    int itemLabelTextColor = 0;
    FieldItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {
      // For a null item all reads are skipped, leaving null text, colour 0 and null alignment;
      // these are still applied while the row is hidden.
      if (item != null) {
        // read item.getValueTextColor()
        itemValueTextColor = item.getValueTextColor();
        // read item.getTextAlignment()
        itemTextAlignment = item.getTextAlignment();
        // read item.getLabel()
        itemLabel = item.getLabel();
        // read item.getValue()
        itemValue = item.getValue();
        // read item.getLabelTextColor()
        itemLabelTextColor = item.getLabelTextColor();
      }

      // the row is shown only when an item is bound
      itemNotNull = item != null;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Visibility is set first, from itemNotNull; for example, after setItem(null) the row gets
      // false and both texts are set to null.
      adapters.BindingAdapters.setVisible(this.boundRoot, itemNotNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, itemLabel);
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindTextColor(this.textLabel, itemLabelTextColor);
      // The label passes 80 and the value passes 48 as the third argument, whereas
      // FieldRowBindingImpl passes null for both.
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindTextAlignment(this.textLabel, itemTextAlignment, 80);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textValue, itemValue);
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindTextColor(this.textValue, itemValueTextColor);
      cz.welnorex.portmonka.passes.binding.TextViewBindingAdaptersKt.bindTextAlignment(this.textValue, itemTextAlignment, 48);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
