/*
 * Finds the card and the five text views of a credits row and keeps the Credit set on it. The
 * constructor fills the base with the views from slots 1 to 5 and calls invalidateAll.
 * executeBindings only consumes the dirty flags, so the views change only when other code writes
 * to them.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.credits.Credit;

/**
 * Credits row binding. The credit is only stored: the adapter formats every text itself, so nothing
 * is bound here.
 */
public class CreditsBinding extends CreditItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These ids take slots 1 to 5; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.credits_date_text_view, 1);
    sViewsWithIds.put(R.id.remaining_assigned_credits_text_view, 2);
    sViewsWithIds.put(R.id.remaining_credits_text_view, 3);
    sViewsWithIds.put(R.id.total_assigned_credits_text_view, 4);
    sViewsWithIds.put(R.id.total_credits_text_view, 5);
  }
  // views
  @NonNull
  private final CardView rootLayout;

  public CreditsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CreditsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 5 follow both the id table above and the base parameter order: date, remaining
    // assigned, remaining, total assigned, total.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    // The root card is kept in this class's own field because the base has no field for it.
    this.rootLayout = (CardView) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag here; once executeBindings clears it, hasPendingBindings returns
      // false.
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
    boolean variableSet = true;
    // Id 21 is the credit variable; any other id returns false.
    if (21 == variableId) {
      setCredit((Credit) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setCredit(@Nullable Credit credit) {
    // No flag is set and no rebind is requested, so calling this alone leaves the row unchanged.
    this.mCredit = credit;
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
