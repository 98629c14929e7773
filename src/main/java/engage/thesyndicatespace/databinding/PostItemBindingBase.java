/*
 * Holds the views of a post item as public final fields, each set once by the protected
 * constructor. Subclasses build the view array from the layout and pass each entry in the
 * constructor's parameter order. Only the four container fields are typed ConstraintLayout. The
 * rest are plain View, so callers get only View methods without a cast.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;

public abstract class PostItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout commentLayout;
    /**
     * Typed as View rather than a concrete widget, so the layout can use any widget under this id.
     */
    @NonNull
  public final View commentsImage;
    @NonNull
  public final View deletePostImage;
    @NonNull
  public final ConstraintLayout likeLayout;
    @NonNull
  public final View postCommentsCount;
    @NonNull
  public final View postDescription;
    @NonNull
  public final ConstraintLayout postLayout;
    @NonNull
  public final View postLikeImage;
    @NonNull
  public final View postLikesCount;
    @NonNull
  public final View postPostedDate;
    @NonNull
  public final View postPostedUserName;
    @NonNull
  public final View postProfilePic;
    @NonNull
  public final View postedImage;
    @NonNull
  public final View separatorOne;
    @NonNull
  public final ConstraintLayout shareLayout;
    @NonNull
  public final View shareImage;
    @NonNull
  public final View shareText;
    @NonNull
  public final View showMoreButton;

  /**
   * Most parameters share the type View, so passing two of them in swapped order still compiles
   * but attaches the wrong view. Subclasses must match this exact order.
   */
  protected PostItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout commentLayout, View commentsImage, View deletePostImage,
        ConstraintLayout likeLayout, View postCommentsCount, View postDescription,
        ConstraintLayout postLayout, View postLikeImage, View postLikesCount, View postPostedDate,
        View postPostedUserName, View postProfilePic, View postedImage, View separatorOne,
        ConstraintLayout shareLayout, View shareImage, View shareText, View showMoreButton) {
    // localFieldCount goes to ViewDataBinding to size its observed-field tracking;
    // BoardPlaceholderBinding passes 0.
    super(bindingComponent, root, localFieldCount);
    this.commentLayout = commentLayout;
    this.commentsImage = commentsImage;
    this.deletePostImage = deletePostImage;
    this.likeLayout = likeLayout;
    this.postCommentsCount = postCommentsCount;
    this.postDescription = postDescription;
    this.postLayout = postLayout;
    this.postLikeImage = postLikeImage;
    this.postLikesCount = postLikesCount;
    this.postPostedDate = postPostedDate;
    this.postPostedUserName = postPostedUserName;
    this.postProfilePic = postProfilePic;
    this.postedImage = postedImage;
    this.separatorOne = separatorOne;
    this.shareLayout = shareLayout;
    this.shareImage = shareImage;
    this.shareText = shareText;
    this.showMoreButton = showMoreButton;
  }

}
