/*
 * Shows one category's offers in a RecyclerView. Each holder binds its row from an Offer and sets
 * the creation date by hand. A tap anywhere on the row reports the row's current index to the
 * IndexListener. setOffers swaps the list reference and redraws every row.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.databinding.OfferItemBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.util.DateUtils;

import java.util.List;

/**
 * Adapter for the offers of one category, inflated from item_category_offers into an
 * OfferItemBinding; a row tap reports its index.
 */
public class CategoryOffersAdapter extends RecyclerView.Adapter<CategoryOffersAdapter.OfferViewHolder> {

    private List<Offer> offers;
    private IndexListener listener;

    public CategoryOffersAdapter(List<Offer> offers, IndexListener listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        OfferItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_category_offers, parent, false);
        return new OfferViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        holder.bind(offers.get(position));
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OfferItemBinding binding;

        public OfferViewHolder(OfferItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is the tap target, so the index reported is the same wherever the row
            // is touched.
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(Offer offer) {
            // Binding variable id 8 carries the Offer into the row layout.
            binding.setVariable(8, offer);
            binding.offerCreatedDate.setText(DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", offer.getOfferCreated(), "MMM dd"));
            // Applies the variable now rather than at the next frame, so a recycled row is
            // measured with this offer and not the previous one.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Read at tap time, so the index follows the row if it has moved since it was bound.
            listener.onIndexChanged(getAdapterPosition());
        }
    }
}
