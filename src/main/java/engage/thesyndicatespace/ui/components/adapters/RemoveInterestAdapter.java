/*
 * Lists a user's interests for removal, each row bound to an Interest through InterestBaseBinding.
 * Only the row's icon view takes clicks and reports that view and the adapter position to the
 * ItemClickListener. The adapter itself never removes anything and has no method to replace its
 * list, so the caller must change the list it passed in and notify the adapter for rows to update.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.user.Interest;
import engage.thesyndicatespace.databinding.InterestBaseBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

public class RemoveInterestAdapter extends RecyclerView.Adapter<RemoveInterestAdapter.RemoveInterestViewHolder> implements PhotoPickerOptions {

    private List<Interest> interests;
    private ItemClickListener listener;

    public RemoveInterestAdapter(List<Interest> interests, ItemClickListener listener) {
        this.interests = interests;
        this.listener = listener;
    }

    @Override
    public RemoveInterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InterestBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_remove_interest, parent, false);
        return new RemoveInterestViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RemoveInterestViewHolder holder, int position) {
        holder.bind(interests.get(position));
    }

    public class RemoveInterestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private InterestBaseBinding binding;

        public RemoveInterestViewHolder(InterestBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the icon reacts, so taps on the rest of the row are ignored.
            binding.iconView.setOnClickListener(this);
        }

        public void bind(Interest interest) {
            // The Interest goes in under a generated binding variable id, and
            // executePendingBindings applies it at once so a recycled row does not show the
            // previous interest.
            binding.setVariable(14, interest);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // The view passed on is the icon itself, and the position is the row's current adapter
            // position.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the count is read straight from it; it reflects
        // removals only after the caller notifies the adapter.
        return interests.size();
    }


}
