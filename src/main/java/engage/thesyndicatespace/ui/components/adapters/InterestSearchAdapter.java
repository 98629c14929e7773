/*
 * Shows search results as Interest rows, each inflated from item_interest_search through data
 * binding and filled by its view holder. The adapter keeps the list reference it is given and
 * never edits it; setInterests swaps in a new list and redraws every row. A tap anywhere on a row
 * goes to the ItemClickListener with the row's adapter position, so the caller looks up the
 * Interest in its own list.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.user.Interest;
import engage.thesyndicatespace.databinding.ItemInterestSearchBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

public class InterestSearchAdapter extends RecyclerView.Adapter<InterestSearchAdapter.InterestViewHolder> implements PhotoPickerOptions {

    private List<Interest> interests;
    private ItemClickListener listener;

    public InterestSearchAdapter(List<Interest> interests, ItemClickListener listener) {
        this.interests = interests;
        this.listener = listener;
    }

    @Override
    public InterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInterestSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_interest_search, parent, false);
        return new InterestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InterestViewHolder holder, int position) {
        holder.bind(interests.get(position));
    }

    /**
     * Replaces the whole list and asks the RecyclerView to rebind every row, since no finer change
     * notification is sent.
     */
    public void setInterests(List<Interest> interests) {
        this.interests = interests;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return interests.size();
    }

    public class InterestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemInterestSearchBinding binding;

        public InterestViewHolder(ItemInterestSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The row's root view is the click target, so a tap on any part of the row is
            // reported.
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(Interest interest) {
            // The Interest is handed to the layout under a generated binding variable id, and
            // executePendingBindings applies it at once so a recycled row never shows its previous
            // item for a frame.
            binding.setVariable(14, interest);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position in the current data, not the position it
            // had when it was bound.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
