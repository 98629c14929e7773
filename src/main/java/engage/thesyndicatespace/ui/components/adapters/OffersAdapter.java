/*
 * Lists home categories as rows inflated from item_offers into OfferHeaderBaseBinding, each filled
 * by handing its HomeCategory to the binding. A tap anywhere on a row reports the view and adapter
 * position to the ItemClickListener. The list is held by reference, and setOffers replaces it and
 * rebinds every row.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.home.HomeCategory;
import engage.thesyndicatespace.databinding.OfferHeaderBaseBinding;
import engage.thesyndicatespace.listener.ItemClickListener;

import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {

    private List<HomeCategory> offers;
    private ItemClickListener listener;

    public OffersAdapter(List<HomeCategory> offers, ItemClickListener listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OfferHeaderBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_offers, parent, false);
        return new OfferViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        holder.bind(offers.get(position));
    }

    /**
     * Full refresh: no item-level change is reported, so every visible row is rebound.
     */
    public void setOffers(List<HomeCategory> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the count is read straight from it.
        return offers.size();
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OfferHeaderBaseBinding binding;

        public OfferViewHolder(OfferHeaderBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The root view is the click target, so any part of the row reports the tap.
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(HomeCategory offer) {
            // The HomeCategory goes in under a generated binding variable id, and
            // executePendingBindings applies it immediately so a recycled row does not flash old
            // content.
            binding.setVariable(40, offer);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
