/*
 * Lists user search results in a RecyclerView and passes taps to an ItemClickListener, together
 * with the tapped view and the row's adapter position. Rows come from item_users_search and are
 * filled entirely by data binding. setUsers replaces the results and redraws every row.
 * getItemCount needs a non-null list at all times.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.UserProfileBaseBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.api.usersearch.UserItem;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

public class UsersSearchAdapter extends RecyclerView.Adapter implements PhotoPickerOptions {

    private List<UserItem> users;

    private Context context;

    /**
     * Called from onClick without a null check, so it must be supplied at construction.
     */
    private ItemClickListener listener;

    public class UsersSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final UserProfileBaseBinding binding;

        public UsersSearchViewHolder(UserProfileBaseBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

            // Only rootLayout is wired, so the view handed to the listener is always that layout.
            binding.rootLayout.setOnClickListener(this);
        }

        public void bind(UserItem userItem) {

            // 15 is the data binding variable id of the user item
            binding.setVariable(15,userItem);

            // Flushes the binding now, so a recycled row shows the new user before it is laid out.
            binding.executePendingBindings();

        }

        @Override
        public void onClick(View v) {

            // The position can be RecyclerView.NO_POSITION (-1) if the row is being removed or the
            // list was just replaced. It is passed on as is.
            listener.onItemClick(v,getAdapterPosition());

        }
    }

    public void bindViewHolder(UsersSearchViewHolder holder, int position) {

        holder.bind(users.get(position));
    }

    public UsersSearchViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself.
        UserProfileBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),R.layout.item_users_search,parent,false);

        return new UsersSearchViewHolder(binding);
    }

    public UsersSearchAdapter(Context context,List<UserItem> users, ItemClickListener listener) {

        this.context = context;

        this.users = users;

        this.listener = listener;
    }

    public void setUsers(List<UserItem> users) {

        this.users = users;

        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {

        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((UsersSearchViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent,viewType);
    }
}
