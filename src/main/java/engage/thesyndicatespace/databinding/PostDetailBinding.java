/*
 * Binds the post detail screen, showing a topic's image, its likes and comments counts and an
 * author's full name, and routes taps on the like button, likes count and comment button to a
 * PostCommentsFragment presenter. Each setter stores its value, sets its dirty bit under the lock
 * and requests a rebind. executeBindings then copies and clears the bits and updates only the
 * views whose inputs changed. invalidateAll sets only the full-rebind bit, which refreshes every
 * view and attaches the three click listeners, and taps come back through onItemClick.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dravilor.widget.SocialEditText;
import com.tylersuehr.socialtextview.SocialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.topic.CommentModel;
import engage.thesyndicatespace.api.topic.Topic;
import engage.thesyndicatespace.listener2.ClickListener;
import engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment;

public class PostDetailBinding extends PostDetailBindingBase implements ClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings fills slots only for tagged and id-mapped
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 8 to 20 are views found by id; slots 0 to 7 are the tagged views, including those the
     * bindings write to.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout footerLayout;
    /**
     * Each of the three listeners calls onItemClick with its own id, and they are final so every
     * full rebind attaches the same objects.
     */
    @Nullable
    private final View.OnClickListener commentClickListener;
    @Nullable
    private final View.OnClickListener likesClickListener;
    @Nullable
    private final View.OnClickListener likeClickListener;
    /**
     * This is the bit set guarded by synchronized(this); executeBindings shows which bit drives
     * which views.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.post_comments_shimmer_view, 8);
        viewsWithIds.put(R.id.comments_section, 9);
        viewsWithIds.put(R.id.scroll_view, 10);
        viewsWithIds.put(R.id.post_profile_pic, 11);
        viewsWithIds.put(R.id.post_posted_date, 12);
        viewsWithIds.put(R.id.post_description, 13);
        viewsWithIds.put(R.id.comments_image_view, 14);
        viewsWithIds.put(R.id.separator_two_text_view, 15);
        viewsWithIds.put(R.id.comments_recycler_view, 16);
        viewsWithIds.put(R.id.no_comments_text_view, 17);
        viewsWithIds.put(R.id.add_your_post_layout, 18);
        viewsWithIds.put(R.id.user_profile_pic, 19);
        viewsWithIds.put(R.id.comment_edit_text, 20);
    }

    public PostDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 21 slots, numbered 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }

    private PostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument comes from a fixed slot in the base constructor's parameter order, so a
        // wrong index gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[18], (SocialEditText) bindings[20], (ImageView) bindings[14], (RecyclerView) bindings[16], (RelativeLayout) bindings[9], (TextView) bindings[17], (TextView) bindings[6], (ShimmerFrameLayout) bindings[8], (SocialTextView) bindings[13], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[2], (CircleImageView) bindings[11], (ImageView) bindings[3], (ScrollView) bindings[10], (TextView) bindings[15], (ImageView) bindings[7], (CircleImageView) bindings[19]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        // Clears the binding tags on the six views the expressions write to, now that mapBindings
        // has used them to find those views.
        this.commentsCountText.setTag(null);
        this.likeButton.setTag(null);
        this.likesCountText.setTag(null);
        this.postAuthorText.setTag(null);
        this.postImage.setTag(null);
        this.commentButton.setTag(null);
        setRootTag(root);
        // The ids given here (1 like button, 2 likes count, 3 comment button) must match the cases
        // in onItemClick.
        this.commentClickListener = new ClickListener(this, 3);
        this.likesClickListener = new ClickListener(this, 2);
        this.likeClickListener = new ClickListener(this, 1);
        // This runs after the listeners exist because the full rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Ids 1 and 2 both toggle the like and id 3 submits a comment; a tap does nothing when no
        // presenter is set, and an unknown id is ignored.
        switch (sourceId) {
            case 1:
                PostCommentsFragment postCommentsFragment = this.Presenter;
                if (postCommentsFragment != null) {
                    postCommentsFragment.toggleLike();
                }
                return;
            case 2:
                postCommentsFragment = this.Presenter;
                if (postCommentsFragment != null) {
                    postCommentsFragment.toggleLike();
                }
                return;
            case 3:
                postCommentsFragment = this.Presenter;
                if (postCommentsFragment != null) {
                    postCommentsFragment.submitComment();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setStats(@Nullable Topic topic) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // the new value.
        this.stats = topic;
        synchronized (this) {
            // Bit 4 reruns only the stats block in executeBindings.
            this.dirtyFlags |= 4;
        }
        // 37 is the same id that setVariable routes to setStats, just as the author and presenter
        // setters use 25 and 10.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setAuthor(@Nullable CommentModel commentModel) {
        this.author = commentModel;
        synchronized (this) {
            // Bit 2 reruns only the author name.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable PostCommentsFragment postCommentsFragment) {
        this.Presenter = postCommentsFragment;
        synchronized (this) {
            // Bit 1 drives no view update; the presenter is read only when onItemClick runs.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int likesCount;
        long dirtyFlags;
        Integer comments;
        Integer likes;
        String str;
        // The bits are copied and cleared under the lock, so a setter that runs during the update
        // sets its bit again for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PostCommentsFragment postCommentsFragment = this.Presenter;
        CommentModel commentModel = this.author;
        String likesText = null;
        Topic topic = this.stats;
        // dirty bits: 1 presenter, 2 author, 4 stats, 8 full rebind
        long authorFlags = dirtyFlags & 10;
        String authorName;
        if (authorFlags != 0) {
            if (commentModel != null) {
                authorName = commentModel.getFirstName();
                str = commentModel.getLastName();
            } else {
                str = null;
                authorName = null;
            }
            // The name is the first name and the last name joined by a single space.
            authorName = authorName + " ";
            authorName = authorName + str;
        } else {
            authorName = null;
        }
        // Mask 12 picks bit 4 or bit 8; flags of 2 give 0, so after setAuthor alone the counts and
        // image are left as they are.
        long statsFlags = dirtyFlags & 12;
        String imageUrl;
        if (statsFlags != 0) {
            if (topic != null) {
                imageUrl = topic.getImage();
                likes = topic.getLikes();
                comments = topic.getComments();
            } else {
                imageUrl = null;
                likes = null;
                comments = null;
            }
            // safeUnbox turns a null count into 0, so a null topic shows "0 Likes" and "0
            // Comments", while 12 likes and 3 comments give "12 Likes" and "3 Comments".
            likesCount = ViewDataBinding.safeUnbox(likes);
            int commentsCount = ViewDataBinding.safeUnbox(comments);
            str = String.valueOf(commentsCount);
            StringBuilder likesBuilder = new StringBuilder();
            likesBuilder.append(String.valueOf(likesCount));
            likesBuilder.append(" Likes");
            likesText = likesBuilder.toString();
            StringBuilder commentsBuilder = new StringBuilder();
            commentsBuilder.append(str);
            commentsBuilder.append(" Comments");
            str = commentsBuilder.toString();
        } else {
            str = null;
            imageUrl = null;
        }
        if (statsFlags != 0) {
            TextViewBindingAdapter.setText(this.commentsCountText, str);
            TextViewBindingAdapter.setText(this.likesCountText, likesText);
            PostCommentsFragment.loadImage(this.postImage, imageUrl);
        }
        // The listeners are attached only on the full rebind from invalidateAll, not on each
        // setter call.
        if ((dirtyFlags & 8) != 0) {
            this.likeButton.setOnClickListener(this.likeClickListener);
            this.likesCountText.setOnClickListener(this.likesClickListener);
            this.commentButton.setOnClickListener(this.commentClickListener);
        }
        if (authorFlags != 0) {
            TextViewBindingAdapter.setText(this.postAuthorText, authorName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no contained bindings here, so pending work means only this binding's own
        // bits.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, and masks 10 and 12 as well as the listener check all include it,
            // so every view is refreshed.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no fields are observed and this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 10, 25 and 37 match the ids each setter passes to notifyPropertyChanged, and any
        // other id returns false.
        if (10 == variableId) {
            setPresenter((PostCommentsFragment) variable);
        } else if (25 == variableId) {
            setAuthor((CommentModel) variable);
        } else if (37 == variableId) {
            setStats((Topic) variable);
        } else {
            return false;
        }
        return true;
    }
}
