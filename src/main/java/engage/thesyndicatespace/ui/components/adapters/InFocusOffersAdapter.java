/*
 * Shows Offer items as data-bound rows in a RecyclerView and reports a tap on any row to an
 * ItemClickListener with the tapped view and its position. RecyclerView's create and bind
 * callbacks forward to createHolder and bindHolder, and updateOffers swaps the list and redraws
 * every row.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.databinding.OfferBindingBase;
import engage.thesyndicatespace.listener.ItemClickListener;

import java.util.List;

@SuppressWarnings("unchecked")
public class InFocusOffersAdapter extends RecyclerView.Adapter<InFocusOffersAdapter.OfferViewHolder> {
    //Instance variables
    private List<Offer> offers;
    private ItemClickListener clickListener;

    public InFocusOffersAdapter(List<Offer> offers, ItemClickListener clickListener) {
        this.offers = offers;
        this.clickListener = clickListener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public OfferViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        OfferBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_in_foucs_offers, parent, false);
        return new OfferViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(OfferViewHolder holder, int position) {
        holder.bind(offers.get(position));
    }

    /**
     * Updates offers in the adapter
     *
     * @param data new offers
     */
    public void updateOffers(List<Offer> data) {
        this.offers = data;
        // The list is kept by reference, not copied, and every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * This is the ViewHolder subclass used by RecyclerView
     * to recycle views in the adapter
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OfferBindingBase binding;

        public OfferViewHolder(OfferBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row root is the tap target.
            this.binding.getRoot().setOnClickListener(this);
        }


        public void bind(Offer offer) {
            binding.setVariable(6, offer);
            // Applies the variable at once so a recycled row does not briefly show the previous
            // offer.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 (NO_POSITION) if the row is tapped while its item is being
            // removed, and the listener receives that value unchanged.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
