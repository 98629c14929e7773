/*
 * Keeps the drawer row's text view in step with a MenuItem's title through a dirty-flag bitmask.
 * setItem or invalidateAll sets bits and asks for a rebind. executeBindings later takes and clears
 * the mask under the lock, reads the title once and writes it to the text view. The image view is
 * only looked up by id, and nothing here sets it.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.dto.observable.MenuItem;

/**
 * Binds a MenuItem into a drawer row: its title goes to the text view.
 */
public class NavigationMenuLeftItemBindingImpl extends NavigationMenuLeftItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This id takes slot 2; slot 0 is the root, the slots below are the tagged views.
    sViewsWithIds = new SparseIntArray();
    // Index 2 must match the bindings[2] that the constructor casts to ImageView. Changing one
    // without the other puts the wrong view in the field.
    sViewsWithIds.put(R.id.menu_image_view, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public NavigationMenuLeftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array: slot 0 is the root, slot 1 the title text view and slot
    // 2 the image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private NavigationMenuLeftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The tags that mapBindings used to find these views are cleared, and setRootTag then attaches
    // this binding to the root view.
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // A full refresh is queued so the first executeBindings writes the text even if setItem is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means refresh everything. setItem ORs in bit 0x1 instead.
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
    // 19 is this binding's id for the item variable. Any other id leaves the binding unchanged and
    // returns false.
    if (19 == variableId) {
      setItem((MenuItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable MenuItem item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property listeners are told about id 19, and requestRebind then schedules executeBindings.
    notifyPropertyChanged(19);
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
      // Copying and zeroing the mask under one lock means that a setItem arriving during binding
      // sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemTitle = null;
    MenuItem item = mItem;

    // 0x3 covers both the item bit and the refresh bit, so either one rewrites the text. For
    // example, a mask of 0x1 gives 0x1 & 0x3 = 0x1, and the title is read. With a null item the
    // title stays null, and null is written.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
