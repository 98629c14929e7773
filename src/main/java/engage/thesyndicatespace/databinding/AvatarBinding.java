/*
 * Binds one Community member to a member row. setMember stores the member, sets dirty bit 0x1 and
 * asks for a rebind, while invalidateAll sets bit 0x2. executeBindings then takes and clears the
 * flags under the lock and, when either bit is set, reads the two names and writes them to
 * nameText.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.stickymembers.Community;

/**
 * Binds a Community member into its row: first and last name, joined by a space, go to the name
 * view.
 */
public class AvatarBinding extends AvatarBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This id takes slot 2; slot 0 is the root, the slots below are the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.community_constraint_layout, 2);
  }
  // views
  @NonNull
  private final CardView rootLayout;

  public AvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills three slots: the root, the name view and the inner layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (CardView) bindings[0];
    // Clears the tags mapBindings used to find these views; setRootTag then tags the root with
    // this binding.
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags instead of ORing them: bit 0x2 alone passes the 0x3 test in
      // executeBindings, so a full rebind redraws the name even when no member was set.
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
    // 35 is the only variable id this binding answers to; any other id is refused by returning
    // false.
    if (35 == variableId) {
      setMember((Community) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setMember(@Nullable Community member) {
    this.mMember = member;
    synchronized(this) {
      // Marks the member bit only; the rebind is deferred, so several set calls before the next
      // frame cost one executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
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
    String memberFirstName = null;
    String memberLastName = null;
    String memberFullName = null;
    Community member = mMember;

    // Example: first name A and last name B give "A B", while a null member leaves both names null
    // and string concatenation shows "null null".
    if ((dirtyFlags & 0x3L) != 0) {
        if (member != null) {
          // read member.firstName
          memberFirstName = member.getFirstName();
          // read member.lastName
          memberLastName = member.getLastName();
        }
        // read (member.firstName) + (" ") + (member.lastName)
        memberFullName = memberFirstName + " " + memberLastName;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, memberFullName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
