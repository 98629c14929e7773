package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tylersuehr.socialtextview.SocialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.dto.comments.CommentItem;

/**
 * Base for a top-level comment row: avatar and name bound from the CommentItem; the comment text,
 * the options icon and the reply text are set up by the adapter.
 */
public abstract class CommentBaseBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;
  @NonNull
  public final SocialTextView commentView;
  @NonNull
  public final ImageView optionsImageView;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView replyView;
  // variables
  @Bindable
  protected CommentItem mUser;

  /**
   * The arguments are not in slot order: CommentItemBinding passes slots 1, 3, 4, 2, 5. The name
   * and replyView are both TextView, so swapping them still compiles.
   */
  protected CommentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , CircleImageView avatar, SocialTextView commentView, ImageView optionsImageView, TextView name
      , TextView replyView) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.commentView = commentView;
    this.optionsImageView = optionsImageView;
    this.name = name;
    this.replyView = replyView;
  }

  /**
   * CommentItemBinding stores the item and schedules a rebind. A null item sends null to the
   * avatar loader and to the name.
   */
  public abstract void setUser(@Nullable CommentItem user);
}
