/*
 * Binds a post-item layout whose root is a CardView to the view fields of PostItemBindingBase,
 * with no variables or expressions to evaluate. The public constructor has mapBindings collect the
 * root and the 18 id-mapped views into a 19-slot array. The private constructor then hands those
 * slots to the base class in the base's parameter order. The dirty-flag methods only track whether
 * a rebind is pending, because executeBindings updates no views.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class BoardPlaceholderBinding extends PostItemBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot in the bindings array; slot 0 is left for the root, so these 18
    // entries fill slots 1 to 18.
    sViewsWithIds.put(R.id.post_layout, 1);
    sViewsWithIds.put(R.id.post_profile_pic, 2);
    sViewsWithIds.put(R.id.delete_post_image_view, 3);
    sViewsWithIds.put(R.id.post_posted_user_name, 4);
    sViewsWithIds.put(R.id.post_posted_date, 5);
    sViewsWithIds.put(R.id.post_description, 6);
    sViewsWithIds.put(R.id.show_more_button, 7);
    sViewsWithIds.put(R.id.posted_image, 8);
    sViewsWithIds.put(R.id.separator_one_text_view, 9);
    sViewsWithIds.put(R.id.like_constraint_layout, 10);
    sViewsWithIds.put(R.id.post_like_image_view, 11);
    sViewsWithIds.put(R.id.post_likes_count_text_view, 12);
    sViewsWithIds.put(R.id.comment_constraint_layout, 13);
    sViewsWithIds.put(R.id.comments_image_view, 14);
    sViewsWithIds.put(R.id.post_comments_count_text_view, 15);
    sViewsWithIds.put(R.id.share_constraint_layout, 16);
    sViewsWithIds.put(R.id.share_image_view, 17);
    sViewsWithIds.put(R.id.share_text_view, 18);
  }
  // views
  @NonNull
  private final CardView cardView;

  public BoardPlaceholderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the root slot plus the 18 slots in sViewsWithIds, so adding a view to the table means
    // raising this count too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes,
                                             sViewsWithIds));
  }
  private BoardPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the observed-field count, which fits onFieldChange always returning false.
    // Arguments follow the base constructor's order, not slot order: commentLayout takes slot 13,
    // the comment_constraint_layout entry.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[13]
        , (View) bindings[14]
        , (View) bindings[3]
        , (ConstraintLayout) bindings[10]
        , (View) bindings[15]
        , (View) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (View) bindings[11]
        , (View) bindings[12]
        , (View) bindings[5]
        , (View) bindings[4]
        , (View) bindings[2]
        , (View) bindings[8]
        , (View) bindings[9]
        , (ConstraintLayout) bindings[16]
        , (View) bindings[17]
        , (View) bindings[18]
        , (View) bindings[7]
        );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass of executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // With no variables, 0x1 is the only flag this class uses.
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
      // Accepts every id and reports it as set, although nothing is stored.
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
      // Reading and clearing under the lock lets hasPendingBindings return false afterwards. The
      // flags are not used further, since no views depend on them.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
