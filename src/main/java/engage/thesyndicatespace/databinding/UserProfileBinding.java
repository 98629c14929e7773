/*
 * Shows a searched UserItem's name and user name in a row. setUser stores the item and sets dirty
 * bit 0x1, and executeBindings, run later by the library, reads both strings and writes them into
 * the two text views. Bit 0x2 is the full refresh that invalidateAll sets, and either bit makes a
 * pass rewrite both texts.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.usersearch.UserItem;

/**
 * Binds a searched UserItem into its row: the name and the user name.
 */
public class UserProfileBinding extends UserProfileBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This id takes slot 3; slot 0 is the root, the slots below are the tagged views.
    sViewsWithIds = new SparseIntArray();
    // The row layout is found by this id and goes into slot 3; slots 1 and 2 hold the tagged name
    // and user name texts.
    sViewsWithIds.put(R.id.users_search_layout, 3);
  }
  // views
  @NonNull
  private final FrameLayout container;

  public UserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots go to the base as name text 1, row layout 3 and user name text 2, matching the
    // base's argument order.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[2]
        );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.nameText.setTag(null);
    this.userNameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones start value, so the first pass after construction runs on bit 0x2
      // alone.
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
    // Any other id returns false and leaves mUser unchanged.
    if (15 == variableId) {
      setUser((UserItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setUser(@Nullable UserItem user) {
    this.mUser = user;
    synchronized(this) {
      // Example: setUser on an already bound row moves the flags from 0 to 0x1; 0x1 & 0x3 is
      // non-zero, so the next pass rewrites both texts.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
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
      mDirtyFlags = 0;
    }
    String userName = null;
    String userUserName = null;
    UserItem user = mUser;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null user both strings stay null, and both text views are cleared.
        if (user != null) {
          // read user.name
          userName = user.getName();
          // read user.userName
          userUserName = user.getUserName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, userName);
      TextViewBindingAdapter.setText(this.userNameText, userUserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
