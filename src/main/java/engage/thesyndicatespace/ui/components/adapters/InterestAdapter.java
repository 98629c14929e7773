/*
 * Shows a list of Interest items in a RecyclerView, each row inflated from the item_interest
 * layout and filled only by data binding. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which cast and forward to the typed inflateViewHolder and bindViewHolder, and
 * the holder hands the item to its binding. The list field is the only shared state: setInterests
 * swaps it and redraws every row, and getItemCount reads its size, so the list must never be null.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.ItemInterestBinding;
import engage.thesyndicatespace.api.user.Interest;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

public class InterestAdapter extends RecyclerView.Adapter implements PhotoPickerOptions {

    /**
     * Held by reference. Later changes the caller makes to this list show up only after a notify
     * call, such as the one in setInterests.
     */
    private List<Interest> interests;

    public class InterestViewHolder extends RecyclerView.ViewHolder {

        private final ItemInterestBinding binding;

        public InterestViewHolder(ItemInterestBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(Interest interest) {

            // 14 is the data binding variable id of the interest item
            binding.setVariable(14,interest);

            // Applies the variable now rather than on the next frame, so a recycled row shows the
            // new interest before RecyclerView measures and draws it.
            binding.executePendingBindings();
        }
    }

    public InterestAdapter(List<Interest> interests) {

        this.interests = interests;
    }

    public void bindViewHolder(InterestViewHolder holder, int position) {

        holder.bind(interests.get(position));

    }

    public InterestViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is passed only so the row's layout params resolve against it.
        ItemInterestBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent
                .getContext()),R.layout.item_interest,parent,false);

        return new InterestViewHolder(binding);
    }

    public void setInterests(List<Interest> interests) {

        this.interests = interests;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return interests.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

       // The cast holds because onCreateViewHolder only ever creates InterestViewHolder instances.
       bindViewHolder((InterestViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent,viewType);

    }
}
