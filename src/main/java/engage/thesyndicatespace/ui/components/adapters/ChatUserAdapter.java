/*
 * Lists chat users in a RecyclerView. Each row is a data-bound layout that receives its UserItem
 * through binding variable 42. A tap on a row's root layout goes to the ItemClickListener together
 * with the row's position at tap time. setUsers swaps the list reference and redraws every row.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.UserInfoBindingBase;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.userlist.UserItem;

import java.util.List;

/**
 * Adapter for the user's chat threads (photo, name, designation) that passes row clicks to the
 * ItemClickListener.
 */
public class ChatUserAdapter extends RecyclerView.Adapter<ChatUserAdapter.ChatUserViewHolder> {

    private List<UserItem> users;

    private ItemClickListener listener;

    public ChatUserAdapter(Context context, List<UserItem> users, ItemClickListener listener) {
        this.users = users;
        this.listener = listener;
    }

    public class ChatUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final UserInfoBindingBase binding;

        public ChatUserViewHolder(UserInfoBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder; bind only changes the bound user, so a recycled holder needs no
            // new listener.
            binding.rootLayout.setOnClickListener(this);
        }

        public void bind(UserItem user) {
            // 42 is the data binding variable id of the user
            binding.setVariable(42, user);
            // Applies the new user at once, so a recycled row never shows the previous user when
            // it is measured.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // v is the root layout, and the position is read at tap time, so it follows any move
            // of the row.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public ChatUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserInfoBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_chat_users, parent, false);
        return new ChatUserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChatUserViewHolder holder, int position) {
        holder.bind(users.get(position));
    }

    public void setUsers(List<UserItem> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
