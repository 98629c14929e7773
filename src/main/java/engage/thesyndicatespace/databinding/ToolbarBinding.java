/*
 * Maps the toolbar layout into the fields of ToolbarBaseBinding. The constructor finds the five
 * child views by id and takes the Toolbar as the root, then hands them to the base in its argument
 * order. There are no variables, so a binding pass only clears the dirty flag.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.R;

/**
 * Binding for the toolbar. It has no variables; screens set the title and the icons themselves.
 */
public class ToolbarBinding extends ToolbarBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These ids take slots 1 to 5; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes read in the private constructor: 1 left icon, 2
    // title, 3 wallet, 4 notification, 5 support.
    sViewsWithIds.put(R.id.toolbar_left_image_view, 1);
    sViewsWithIds.put(R.id.toolbar_title_text_view, 2);
    sViewsWithIds.put(R.id.wallet_image_view, 3);
    sViewsWithIds.put(R.id.notification_image_view, 4);
    sViewsWithIds.put(R.id.support_image_view, 5);
  }

  public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes notification, support, toolbar, left icon, title and wallet in that order, so
    // the slots are passed as 4, 5, 0, 1, 2, 3.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (Toolbar) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        );
    // Only the root's tag is cleared, because the five children were found by id and not by tag.
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag; it keeps hasPendingBindings true until the first pass.
      mDirtyFlags = 0x1L;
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
      return true;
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
