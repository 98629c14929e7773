/*
 * Shows an Interest's name in a chip. setInterest stores the interest and sets a dirty bit, and
 * the library later calls executeBindings, which reads the name into nameText. In mDirtyFlags, 0x1
 * marks a new interest and 0x2 a full refresh, and executeBindings takes and clears all the bits
 * in one locked step.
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
import engage.thesyndicatespace.api.user.Interest;

/**
 * Binds an Interest into its chip: the name goes to the text view.
 */
public class RemoveInterestBinding extends InterestBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This id takes slot 2; slot 0 is the root, the slots below are the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.remove_interest_image_view, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public RemoveInterestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 for the root layout, 1 for the tagged name text, and 2 for the image found by
    // its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RemoveInterestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find these views; setRootTag then lets the
    // library find this binding from its root.
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones start value, so a fresh binding has only the refresh bit 0x2
      // pending.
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
    // Any other id returns false, so the caller knows this binding has no such variable.
    if (14 == variableId) {
      setInterest((Interest) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setInterest(@Nullable Interest interest) {
    this.mInterest = interest;
    synchronized(this) {
      // Example: with 0x2 still pending after the constructor, the flags become 0x3; after one
      // pass they are 0, and a later call sets only 0x1.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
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
      // Because the flags are read and cleared under the lock, a setInterest during this pass sets
      // a fresh bit for the next pass and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String interestName = null;
    Interest interest = mInterest;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null interest leaves interestName null, so the chip's text is cleared.
        if (interest != null) {
          // read interest.name
          interestName = interest.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, interestName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
