/*
 * Shows a list of Location items in a RecyclerView, one data-bound row per item, with one subtitle
 * string shared by every row. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * forward to createHolder and bindHolder. updateAreas replaces the list and the subtitle together
 * and asks for a full redraw. A tap anywhere on a row goes to the ItemClickListener with that
 * row's adapter position.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.locations.Location;
import engage.thesyndicatespace.databinding.ListItemBindingBase;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

@SuppressWarnings("unchecked")
public class CityAreasAdapter extends RecyclerView.Adapter<CityAreasAdapter.AreaViewHolder> implements PhotoPickerOptions {
    //Instance variables
    private List<Location> areas;
    /**
     * Stays null until updateAreas is first called, so rows bound from the constructor's list are
     * given null subtitle text.
     */
    private String subtitle;
    private ItemClickListener clickListener;

    public CityAreasAdapter(List<Location> areas, ItemClickListener clickListener) {
        this.areas = areas;
        this.clickListener = clickListener;
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AreaViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view to its parent itself.
        ListItemBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_city_areas, parent, false);
        return new AreaViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AreaViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(AreaViewHolder holder, int position) {
        // The subtitle comes from the adapter, not from the Location, so every row shows the same
        // text.
        holder.bind(areas.get(position));
        holder.binding.subtitle.setText(subtitle);
    }

    /**
     * Updates areas in the adapter
     *
     * @param data     new areas
     * @param subTitle text shown on every item
     */
    public void updateAreas(List<Location> data, String subTitle) {
        this.subtitle = subTitle;
        // The list is kept by reference, not copied. notifyDataSetChanged rebinds every visible
        // row so the new items and the new subtitle both appear.
        this.areas = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    /**
     * This is the ViewHolder subclass used by RecyclerView
     * to recycle views in the adapter
     */
    public class AreaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ListItemBindingBase binding;

        public AreaViewHolder(ListItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row root is the tap target.
            this.binding.getRoot().setOnClickListener(this);
        }

        public void bind(Location loc) {
            binding.setVariable(11, loc);
            // Applies the new variable at once rather than on the next frame, so a recycled row
            // does not briefly show the previous item.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is tapped while
            // its item is being removed or the data was just replaced; the listener receives that
            // value unchanged.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
