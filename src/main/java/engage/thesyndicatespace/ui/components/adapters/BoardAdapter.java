/*
 * Binds each board row from its Topic. Author and counts go through data binding and the two
 * pictures through Glide and Picasso, while the date, like icon and overflow menu are set by hand
 * on every bind. Row-wide listeners are fixed once per holder in PostViewHolder. The menu listener
 * is rebuilt in onBindViewHolder because which menu it opens depends on the post. The post list is
 * held by reference; setPosts swaps it and redraws every row.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.tylersuehr.socialtextview.SocialTextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.topic.Topic;
import engage.thesyndicatespace.databinding.BoardItemBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.listener.QueryListener;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Adapter for the board's posts. Taps on the like, comment and share areas and on the author are
 * passed to the ItemClickListener with the row position; the overflow menu's choice is passed the
 * same way, through a placeholder view carrying the menu item id.
 */
public class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.PostViewHolder> implements PhotoPickerOptions {

    /**
     * Used to build Glide requests, popup menus and the placeholder views that carry menu choices.
     */
    private Context context;
    private List<Topic> posts;
    /**
     * Receives every tap and menu choice as a view plus a position; the view's id tells the
     * actions apart.
     */
    private ItemClickListener clickListener;
    private QueryListener linkListener;

    public BoardAdapter(Context context, List<Topic> posts, ItemClickListener clickListener, QueryListener linkListener) {
        this.context = context;
        this.posts = posts;
        this.clickListener = clickListener;
        this.linkListener = linkListener;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent supplies
        // the inflation context.
        BoardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_board, parent, false);
        return new PostViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final PostViewHolder holder, int position) {
        Topic post = posts.get(position);
        BoardItemBinding binding = holder.binding;

        binding.setAuthor(post.getUserInfo());
        binding.setCounts(post);
        Glide.with(context).load(post.getUserInfo().getPic()).into(binding.postProfilePic);
        binding.postPostedDate.setText(DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", post.getCreatedAt(), "MMM dd"));
        // Descriptions are stored escaped, so they are unescaped before they are shown.
        binding.postDescription.setLinkText(StringEscapeUtils.unescapeJava(post.getDescription()));
        // Visibility is set on both branches because holders are recycled, so a row that showed a
        // picture may be rebound to a post without one. TextUtils.isEmpty treats null and ""
        // alike, and either hides the picture.
        if (TextUtils.isEmpty(post.getImage())) {
            binding.postedImage.setVisibility(View.GONE);
        } else {
            binding.postedImage.setVisibility(View.VISIBLE);
            Picasso.get().load(post.getImage()).into(binding.postedImage);
        }
        // Boolean.TRUE.equals treats a null like flag as not liked, so only an explicit true draws
        // the filled heart.
        binding.postLikeImage.setImageResource(Boolean.TRUE.equals(post.getIsLike())
                ? R.drawable.ic_favorite_black_24px : R.drawable.ic_favorite_border_black_24px);
        // The signed-in user's own posts can be deleted or edited; other posts can be reported.
        final int menu = post.getUserId().equals(PreferenceStore.getLoginPreferences().getString("userId"))
                ? R.menu.own_post_menu : R.menu.report_post_menu;
        // Set on every bind, so a recycled holder opens the menu chosen for the post it shows now,
        // not the one it showed before.
        binding.deletePostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.binding.deletePostImage);
                popup.inflate(menu);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // A bare View given the menu item's id lets the listener handle a menu
                        // choice the same way as a tap on a real view, by its id.
                        View placeholder = new View(context);
                        placeholder.setId(item.getItemId());
                        // The position is read when the item is chosen, not captured at bind, so
                        // it follows any move of the row since then.
                        clickListener.onItemClick(placeholder, holder.getAdapterPosition());
                        return true;
                    }
                });
                popup.show();
            }
        });
        // Applies the bindings now instead of at the next frame, so the row is measured with this
        // post's data.
        binding.executePendingBindings();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setPosts(List<Topic> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final BoardItemBinding binding;

        public PostViewHolder(BoardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // All five views share one listener; onClick passes the tapped view, whose id lets the
            // ItemClickListener tell like, comment, share and author apart.
            binding.likeLayout.setOnClickListener(this);
            binding.commentLayout.setOnClickListener(this);
            binding.shareLayout.setOnClickListener(this);
            binding.postAuthor.setOnClickListener(this);
            binding.postProfilePic.setOnClickListener(this);
            // Links in the description, such as @mentions, are passed on with the at sign stripped.
            binding.postDescription.setOnLinkClickListener(new SocialTextView.OnLinkClickListener() {
                @Override
                public void onLinkClicked(int matchType, String value) {
                    linkListener.onQuery(AppUtils.stripAtSign(value));
                }
            });
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
