/*
 * Keeps a category row's text in step with a HomeCategory's name. setCategory stores the category,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets the full-refresh bit 0x2.
 * executeBindings takes and clears the mask under the lock, reads the name only when either bit is
 * set, and writes it through TextViewBindingAdapter, so a null category puts a null name into the
 * view.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.model.home.HomeCategory;

/**
 * Binds a HomeCategory into its row: the name goes to the text view.
 */
public class OfferHeaderBinding extends OfferHeaderBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public OfferHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 2 slots: the root at 0 and the category name view at 1. With no id map, both
    // are found by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private OfferHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.categoryName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 40 is this binding's id for the category variable. Any other id is refused with false.
    if (40 == variableId) {
      setCategory((HomeCategory) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setCategory(@Nullable HomeCategory category) {
    this.mCategory = category;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property listeners hear of the change under id 40, and requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing the mask under one lock keeps a setCategory that arrives mid-pass from
      // being dropped.
      mDirtyFlags = 0;
    }
    String categoryName = null;
    HomeCategory category = mCategory;

    // For example, a fresh binding has mask 0x2 from invalidateAll, and 0x2 & 0x3 = 0x2, so the
    // name is read and written even before any category is set.
    if ((dirtyFlags & 0x3L) != 0) {
        if (category != null) {
          // read category.name
          categoryName = category.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.categoryName, categoryName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
