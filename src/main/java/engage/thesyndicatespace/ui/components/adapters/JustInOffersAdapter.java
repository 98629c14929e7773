/*
 * Feeds a RecyclerView with Offer rows inflated from item_just_in_offers through data binding.
 * Holders are made once and reused: onBindViewHolder hands each one the Offer at the requested
 * position, and a tap on the row's root view is forwarded to the ItemClickListener with the
 * adapter position. The adapter holds the caller's list by reference, so setOffers must be called
 * after the list changes for the rows to follow.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.databinding.ItemJustInOffersBinding;
import engage.thesyndicatespace.listener.ItemClickListener;

import java.util.List;

/**
 * Adapter for the "just in" offers rows; each row binds one Offer and reports taps by
 * position.
 */
public class JustInOffersAdapter extends RecyclerView.Adapter<JustInOffersAdapter.JustInOffersViewHolder> {

    private List<Offer> offers;
    private ItemClickListener listener;

    public JustInOffersAdapter(List<Offer> offers, ItemClickListener listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public JustInOffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemJustInOffersBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_just_in_offers, parent, false);
        return new JustInOffersViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(JustInOffersViewHolder holder, int position) {
        holder.bind(offers.get(position));
    }

    /**
     * Full refresh: every visible row is rebound from the new list, because no item-level change
     * is reported.
     */
    public void setOffers(List<Offer> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the count is read straight from it.
        return offers.size();
    }

    public class JustInOffersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemJustInOffersBinding binding;

        public JustInOffersViewHolder(ItemJustInOffersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Clicks are taken on the root view so the whole row reacts, and the holder itself is
            // the listener so it can read its own position.
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(Offer offer) {
            // Binding variable id 24 carries the Offer into the row layout.
            binding.setVariable(24, offer);
            // executePendingBindings writes the Offer into the views now rather than on the next
            // frame, so a recycled row does not briefly show the previous offer.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // The listener gets the tapped view and the row's current adapter position and must
            // resolve the Offer itself.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
