/*
 * Binds one CommentItem to a top-level comment row. setUser stores the item, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock and, when either bit is set, sends the avatar URL to
 * PostCommentsFragment.loadImage and the user name to the name view. The comment text, options
 * icon and reply view are only mapped, never written by this class.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tylersuehr.socialtextview.SocialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.dto.comments.CommentItem;
import engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment;

/**
 * Binds a top-level CommentItem into its row: the author's avatar and name.
 */
public class CommentItemBinding extends CommentBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These ids take slots 3 to 5; slot 0 is the root, the slots below are the tagged views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.parent_comment_text_view, 3);
    sViewsWithIds.put(R.id.comment_options_image_view, 4);
    sViewsWithIds.put(R.id.reply_text_view, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root, the avatar and name found by their binding tags, then the three id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (SocialTextView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the binding tags on the root and on the two bound views.
    this.rootLayout.setTag(null);
    this.avatar.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full rebind sets bit 0x2, which passes the 0x3 test, so the avatar and name are
      // rewritten even if no user was ever set; both then receive null.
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
    // 25 is the only variable id this binding takes; any other id returns false.
    if (25 == variableId) {
      setUser((CommentItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setUser(@Nullable CommentItem user) {
    // Overrides the abstract setter of CommentBaseBinding, so code holding the base type still
    // marks this binding dirty and schedules a rebind.
    this.mUser = user;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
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
    String userUserAvatar = null;
    String userUserName = null;
    CommentItem user = mUser;

    // A null user leaves both values null, and each null is passed on unchanged to the image
    // loader and the text view.
    if ((dirtyFlags & 0x3L) != 0) {
        if (user != null) {
          // read user.userAvatar
          userUserAvatar = user.getUserAvatar();
          // read user.userName
          userUserName = user.getUserName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      PostCommentsFragment.loadImage(this.avatar, userUserAvatar);
      TextViewBindingAdapter.setText(this.name, userUserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
