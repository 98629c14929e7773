/*
 * Shows a thread of comments in two row kinds, chosen per item by CommentItem.getViewType: 0 is a
 * parent comment and 1 is a child reply, each with its own layout and binding. Both kinds show
 * their text as clickable links; a tapped link is passed, after AppUtils.stripAtSign, to the
 * QueryListener. Parent rows also carry a reply control and an options icon. The icon is visible
 * only when the comment's user id matches the stored login user id, and it opens a delete menu
 * whose choice goes to the ItemClickListener. The adapter's list and the two listeners are shared
 * by all rows.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tylersuehr.socialtextview.SocialTextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.CommentBindingBase;
import engage.thesyndicatespace.databinding.CommentBaseBinding;
import engage.thesyndicatespace.dto.comments.CommentItem;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.listener.QueryListener;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

@SuppressWarnings("unchecked")
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> implements PhotoPickerOptions {
    //Instance variables
    private Context context;
    private List<CommentItem> comments;
    private ItemClickListener clickListener;
    private QueryListener linkListener;
    /**
     * Set to the binding of whichever parent row was bound most recently, and read only inside
     * bindHolder right after it is set.
     */
    private CommentBaseBinding parentBinding;

    public CommentsAdapter(Context context, List<CommentItem> comments, ItemClickListener clickListener, QueryListener linkListener) {
        this.context = context;
        this.comments = comments;
        this.clickListener = clickListener;
        this.linkListener = linkListener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // 0 is a parent comment, 1 a child comment
        if (viewType == 0) {
            // The parent layout's generated binding must be a CommentBaseBinding, or the cast
            // throws ClassCastException.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_parent_comments, parent, false);
            return new CommentViewHolder((CommentBaseBinding) binding);
        } else if (1 == viewType) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_child_comments, parent, false);
            // The child layout's generated binding must be a CommentBindingBase for this cast to
            // succeed.
            return new CommentViewHolder((CommentBindingBase) binding);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final CommentViewHolder holder, final int position) {
        CommentItem comment = comments.get(position);

        // The holder's view type came from getItemViewType for this position, so it decides which
        // of the holder's two bindings is non-null.
        if (holder.getItemViewType() == 0) {
            parentBinding = holder.parentBinding;

            parentBinding.setUser(comment);
            // unescapeJava turns escape sequences stored in the text into real characters; for
            // example the two characters backslash and n become a line break.
            parentBinding.commentView.setLinkText(StringEscapeUtils.unescapeJava(comment.getComment()));

            // The options icon is shown only when the comment's user id equals the "userId" saved
            // in the login preferences; other users' comments hide it with GONE.
            String currentUserId = PreferenceStore.getLoginPreferences().getString("userId");
            parentBinding.optionsImageView.setVisibility(comment.getUserId().equals(currentUserId) ? View.VISIBLE : View.GONE);

            // A new listener is set on every bind and replaces the old one, so a recycled row
            // always acts on the comment it now shows.
            holder.parentBinding.optionsImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, holder.parentBinding.optionsImageView);
                    popup.inflate(R.menu.delete_comment_menu);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Hand the chosen menu item's id to the listener through a placeholder view
                            View ph = new View(context);
                            ph.setId(item.getItemId());
                            // Passes the position captured when the row was bound, not a fresh
                            // adapter position, so the index can be stale if the list changed
                            // without a rebind.
                            clickListener.onItemClick(ph, position);
                            // Returning false marks the menu click as not handled here.
                            return false;
                        }
                    });

                    popup.show();
                }
            });

            holder.parentBinding.commentView.setOnLinkClickListener(new SocialTextView.OnLinkClickListener() {
                @Override
                public void onLinkClicked(int matchType, String value) {
                    // The link text has its at sign removed by AppUtils.stripAtSign before it is
                    // passed on as a query.
                    linkListener.onQuery(AppUtils.stripAtSign(value));
                }
            });
        } else if (1 == holder.getItemViewType()) {
            // Child rows get only text and link handling, with no options menu and no reply
            // control.
            CommentBindingBase binding = holder.childBinding;

            binding.setComment(comment);
            binding.commentText.setLinkText(StringEscapeUtils.unescapeJava(comment.getCommentText()));

            binding.commentText.setOnLinkClickListener(new SocialTextView.OnLinkClickListener() {
                @Override
                public void onLinkClicked(int matchType, String value) {
                    linkListener.onQuery(AppUtils.stripAtSign(value));
                }
            });
        }
    }

    /**
     * Updates comments in the adapter
     *
     * @param data new comments
     */
    public void updateComments(List<CommentItem> data) {
        this.comments = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own view type drives both the layout choice in createHolder and the binding
        // branch in bindHolder.
        return comments.get(position).getViewType();
    }

    /**
     * This is the ViewHolder subclass used by RecyclerView
     * to recycle views in the adapter
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Only one of these two fields is set in each holder, matching the constructor that built
         * it; the other stays null.
         */
        CommentBindingBase childBinding;
        CommentBaseBinding parentBinding;

        public CommentViewHolder(CommentBindingBase binding) {
            super(binding.getRoot());
            this.childBinding = binding;
        }

        public CommentViewHolder(CommentBaseBinding binding) {
            super(binding.getRoot());
            this.parentBinding = binding;
            // Only parent rows listen for taps, and only on the reply view. Child holders register
            // no click listener, so onClick is reached only from a parent's reply view.
            this.parentBinding.replyView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes the reply view and its live adapter position, which is -1 (NO_POSITION) if
            // the item is being removed.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
