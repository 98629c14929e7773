/*
 * Declares the base that a post-card binding extends: eighteen views fixed by the constructor and
 * two bindable variables, the author and the topic. Their setters are abstract, so each concrete
 * layout binding decides how setting them marks its dirty flags and schedules a rebind. Code
 * holding only this type can set both variables and reach every view without knowing the subclass.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tylersuehr.socialtextview.SocialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.api.topic.CommentModel;
import engage.thesyndicatespace.api.topic.Topic;

/**
 * Base binding for the post card: one final reference per identified view, plus the author whose
 * name and the topic whose like and comment counts the card shows.
 */
public abstract class BoardItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout commentLayout;
  @NonNull
  public final ImageView commentsImage;
  @NonNull
  public final ImageView deletePostImage;
  @NonNull
  public final ConstraintLayout likeLayout;
  @NonNull
  public final TextView readCommentsTextView;
  @NonNull
  public final SocialTextView postDescription;
  @NonNull
  public final ConstraintLayout postLayout;
  @NonNull
  public final ImageView postLikeImage;
  @NonNull
  public final TextView likesTextView;
  @NonNull
  public final TextView postPostedDate;
  @NonNull
  public final TextView postAuthor;
  @NonNull
  public final CircleImageView postProfilePic;
  @NonNull
  public final ImageView postedImage;
  @NonNull
  public final TextView separatorOne;
  @NonNull
  public final ConstraintLayout shareLayout;
  @NonNull
  public final ImageView shareImage;
  @NonNull
  public final TextView shareText;
  @NonNull
  public final Button showMoreButton;
  // variables
  @Bindable
  protected CommentModel mAuthor;
  @Bindable
  protected Topic mCounts;

  /**
   * The subclass passes the views in this order; it is the order of PostItemBindingBase.
   */
  protected BoardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout commentLayout, ImageView commentsImage, ImageView deletePostImage,
        ConstraintLayout likeLayout, TextView readCommentsTextView, SocialTextView postDescription,
        ConstraintLayout postLayout, ImageView postLikeImage, TextView likesTextView, TextView postPostedDate,
        TextView postAuthor, CircleImageView postProfilePic, ImageView postedImage, TextView separatorOne,
        ConstraintLayout shareLayout, ImageView shareImage, TextView shareText, Button showMoreButton) {
    // Each reference is final and stored as given; the constructor checks nothing, so a wrong cast
    // of the subclass's bindings array fails in the subclass, not here.
    super(bindingComponent, root, localFieldCount);
    this.commentLayout = commentLayout;
    this.commentsImage = commentsImage;
    this.deletePostImage = deletePostImage;
    this.likeLayout = likeLayout;
    this.readCommentsTextView = readCommentsTextView;
    this.postDescription = postDescription;
    this.postLayout = postLayout;
    this.postLikeImage = postLikeImage;
    this.likesTextView = likesTextView;
    this.postPostedDate = postPostedDate;
    this.postAuthor = postAuthor;
    this.postProfilePic = postProfilePic;
    this.postedImage = postedImage;
    this.separatorOne = separatorOne;
    this.shareLayout = shareLayout;
    this.shareImage = shareImage;
    this.shareText = shareText;
    this.showMoreButton = showMoreButton;
  }

  /**
   * Stores the author for the next rebind; the annotation allows null, and what the card then
   * shows is left to the subclass.
   */
  public abstract void setAuthor(@Nullable CommentModel author);

  /**
   * Takes the whole Topic; which of its fields reach the views depends on the subclass's
   * executeBindings.
   */
  public abstract void setCounts(@Nullable Topic counts);
}
