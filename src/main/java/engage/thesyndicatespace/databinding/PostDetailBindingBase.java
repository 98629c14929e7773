/*
 * Abstract base for the post detail binding, holding its nineteen views as public final fields. It
 * also declares three bindable inputs, the presenter, the topic stats and the author, each with an
 * abstract setter that the subclass implements. The constructor passes localFieldCount to
 * ViewDataBinding and then stores the views it is given, so which view fills which field depends
 * entirely on the subclass's slot choices.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravilor.widget.SocialEditText;
import com.tylersuehr.socialtextview.SocialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.api.topic.CommentModel;
import engage.thesyndicatespace.api.topic.Topic;
import engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment;

public abstract class PostDetailBindingBase extends ViewDataBinding {
    /**
     * Read by the subclass when a tap arrives; it is protected so the subclass setters can write
     * it.
     */
    @Bindable
    protected PostCommentsFragment Presenter;
    /**
     * Supplies the image url and the likes and comments counts.
     */
    @Bindable
    protected Topic stats;
    /**
     * Supplies the first and last name shown as the author text.
     */
    @Bindable
    protected CommentModel author;
    @NonNull
    public final RelativeLayout addYourPostLayout;
    @NonNull
    public final SocialEditText commentEditText;
    @NonNull
    public final ImageView commentsImageView;
    @NonNull
    public final RecyclerView commentsRecyclerView;
    @NonNull
    public final RelativeLayout commentsSection;
    @NonNull
    public final TextView noCommentsTextView;
    /**
     * Receives the "N Comments" text.
     */
    @NonNull
    public final TextView commentsCountText;
    @NonNull
    public final ShimmerFrameLayout postCommentsShimmerView;
    @NonNull
    public final SocialTextView postDescription;
    @NonNull
    public final ImageView likeButton;
    /**
     * Receives the "N Likes" text and also toggles the like when tapped.
     */
    @NonNull
    public final TextView likesCountText;
    @NonNull
    public final TextView postedDateText;
    @NonNull
    public final TextView postAuthorText;
    @NonNull
    public final CircleImageView postProfilePic;
    @NonNull
    public final ImageView postImage;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView separatorTwoText;
    @NonNull
    public final ImageView commentButton;
    @NonNull
    public final CircleImageView userProfilePic;

    protected PostDetailBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout addYourPostLayout, SocialEditText commentEditText, ImageView commentsImageView, RecyclerView commentsRecyclerView, RelativeLayout commentsSection, TextView noCommentsTextView, TextView commentsCountText, ShimmerFrameLayout postCommentsShimmerView, SocialTextView postDescription, ImageView likeButton, TextView likesCountText, TextView postedDateText, TextView postAuthorText, CircleImageView postProfilePic, ImageView postImage, ScrollView scrollView, TextView separatorTwoText, ImageView commentButton, CircleImageView userProfilePic) {
        super(bindingComponent, root, localFieldCount);
        this.addYourPostLayout = addYourPostLayout;
        this.commentEditText = commentEditText;
        this.commentsImageView = commentsImageView;
        this.commentsRecyclerView = commentsRecyclerView;
        this.commentsSection = commentsSection;
        this.noCommentsTextView = noCommentsTextView;
        this.commentsCountText = commentsCountText;
        this.postCommentsShimmerView = postCommentsShimmerView;
        this.postDescription = postDescription;
        this.likeButton = likeButton;
        this.likesCountText = likesCountText;
        this.postedDateText = postedDateText;
        this.postAuthorText = postAuthorText;
        this.postProfilePic = postProfilePic;
        this.postImage = postImage;
        this.scrollView = scrollView;
        this.separatorTwoText = separatorTwoText;
        this.commentButton = commentButton;
        this.userProfilePic = userProfilePic;
    }

    /**
     * In PostDetailBinding a null presenter is accepted and makes every tap do nothing.
     */
    public abstract void setPresenter(@Nullable PostCommentsFragment postCommentsFragment);

    /**
     * In PostDetailBinding a new author refreshes only the author name text.
     */
    public abstract void setAuthor(@Nullable CommentModel commentModel);

    /**
     * In PostDetailBinding a null topic shows zero for both counts.
     */
    public abstract void setStats(@Nullable Topic topic);
}
