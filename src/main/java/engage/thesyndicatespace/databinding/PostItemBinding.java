/*
 * Fills a CardView post item with an author's full name and a topic's like and comment counts, and
 * passes eighteen views up to BoardItemBinding. setAuthor and setCounts store their value, set a
 * dirty bit and request a rebind; setVariable routes ids 25 and 37 to them. executeBindings
 * snapshots and clears the bits under the lock, then recomputes and writes only the texts whose
 * bits are set. Bit 0x4, set by invalidateAll, counts as a change to both values.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class PostItemBinding extends BoardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 4 to 18 are matched by resource id. Indices 1 to 3 (the author, likes and
        // comments texts) are not listed here; they are the views whose tags the constructor
        // clears after mapping.
        sViewsWithIds.put(R.id.post_layout, 4);
        sViewsWithIds.put(R.id.post_profile_pic, 5);
        sViewsWithIds.put(R.id.delete_post_image_view, 6);
        sViewsWithIds.put(R.id.post_posted_date, 7);
        sViewsWithIds.put(R.id.post_description, 8);
        sViewsWithIds.put(R.id.show_more_button, 9);
        sViewsWithIds.put(R.id.posted_image, 10);
        sViewsWithIds.put(R.id.separator_one_text_view, 11);
        sViewsWithIds.put(R.id.like_constraint_layout, 12);
        sViewsWithIds.put(R.id.post_like_image_view, 13);
        sViewsWithIds.put(R.id.comment_constraint_layout, 14);
        sViewsWithIds.put(R.id.comments_image_view, 15);
        sViewsWithIds.put(R.id.share_constraint_layout, 16);
        sViewsWithIds.put(R.id.share_image_view, 17);
        sViewsWithIds.put(R.id.share_text_view, 18);
    }

    // views
    @NonNull
    private final CardView mboundView0;

    public PostItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array: the root at 0 plus indices 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.tylersuehr.socialtextview.SocialTextView) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[9]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.readCommentsTextView.setTag(null);
        this.likesTextView.setTag(null);
        this.postAuthor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x5 and the 0x6 test, so the next pass rewrites all three
                // texts.
                mDirtyFlags = 0x4L;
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

    public void setAuthor(@Nullable engage.thesyndicatespace.api.topic.CommentModel Author) {
        this.mAuthor = Author;
        synchronized(this) {
            // Only 0x1 is set. Because 0x1 & 0x6 is 0, the next pass leaves the likes and comments
            // texts untouched.
            mDirtyFlags |= 0x1L;
        }
        // 25 is the same id that setVariable maps to setAuthor.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setCounts(@Nullable engage.thesyndicatespace.api.topic.Topic Counts) {
        this.mCounts = Counts;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 37 is the same id that setVariable maps to setCounts.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id changes nothing and makes the method return false.
        if (25 == variableId) {
            setAuthor((engage.thesyndicatespace.api.topic.CommentModel) variable);
        }
        else if (37 == variableId) {
            setCounts((engage.thesyndicatespace.api.topic.Topic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
            // A setter that runs during this pass sets bits after the reset, so its change is
            // picked up by the next pass.
            mDirtyFlags = 0;
        }
        engage.thesyndicatespace.api.topic.CommentModel author = mAuthor;
        engage.thesyndicatespace.api.topic.Topic counts = mCounts;
        String authorName = null;
        String likesText = null;
        String commentsText = null;
        // 0x5 means the author changed (0x1) or a full rebind was requested (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            String firstName = null;
            String lastName = null;
            if (author != null) {
                firstName = author.getFirstName();
                lastName = author.getLastName();
            }
            // String concatenation turns a null name part into "null", so a null author gives
            // "null null". First name "First" and last name "Last" give "First Last".
            authorName = firstName + " " + lastName;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            Integer likes = null;
            Integer comments = null;
            if (counts != null) {
                likes = counts.getLikes();
                comments = counts.getComments();
            }
            // safeUnbox turns a null count into 0, so a null topic shows "0 Likes" and "0
            // Comments". A count of 12 likes gives "12 Likes".
            likesText = String.valueOf(ViewDataBinding.safeUnbox(likes)) + " Likes";
            commentsText = String.valueOf(ViewDataBinding.safeUnbox(comments)) + " Comments";
        }
        // This uses the same mask as the computation above, so a text is written only when it was
        // just recomputed. Otherwise the still-null locals would blank views whose values did not
        // change.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.readCommentsTextView, commentsText);
            TextViewBindingAdapter.setText(this.likesTextView, likesText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // An author-only change (0x1) reaches this write and skips the counts writes above.
            TextViewBindingAdapter.setText(this.postAuthor, authorName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): author
        flag 1 (0x2L): counts
        flag 2 (0x4L): null
    flag mapping end*/
}
