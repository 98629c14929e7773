/*
 * Shows Community items as data-bound avatar rows in a RecyclerView. RecyclerView's create and
 * bind callbacks forward to createHolder and bindHolder, and updateCommunities swaps the list and
 * redraws every row. A tap reports only the row index to an IndexListener, not the view.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.stickymembers.Community;
import engage.thesyndicatespace.databinding.AvatarBindingBase;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

@SuppressWarnings("unchecked")
public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder> implements PhotoPickerOptions {
    //Instance variables
    private Context context;
    private List<Community> communities;
    /**
     * An IndexListener receives only the tapped index, so the caller looks the Community up in its
     * own copy of the list.
     */
    private IndexListener clickListener;


    public CommunityAdapter(Context context, List<Community> data, IndexListener listener) {
        this.context = context;
        this.communities = data;
        this.clickListener = listener;
    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CommunityViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        AvatarBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_community, parent, false);
        return new CommunityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CommunityViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(CommunityViewHolder holder, int position) {
        holder.bind(communities.get(position));
    }

    /**
     * Updates communities in the adapter
     *
     * @param data new communities
     */
    public void updateCommunities(List<Community> data) {
        this.communities = data;
        // The list is kept by reference, not copied, and every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }

    /**
     * This is the ViewHolder subclass used by RecyclerView
     * to recycle views in the adapter
     */
    public class CommunityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final AvatarBindingBase binding;

        public CommunityViewHolder(AvatarBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the constraintLayout inside the row is the tap target, not the binding root.
            this.binding.constraintLayout.setOnClickListener(this);
        }

        public void bind(Community community) {
            binding.setVariable(35, community);
            // Applies the variable at once so a recycled row does not flash the previous
            // community.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // The index is the live adapter position and is -1 (NO_POSITION) if the row is tapped
            // while its item is being removed.
            clickListener.onIndexChanged(getAdapterPosition());
        }
    }
}
