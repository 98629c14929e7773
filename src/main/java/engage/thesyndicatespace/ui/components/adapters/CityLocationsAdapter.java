/*
 * Shows City items in a RecyclerView as data-bound rows, each with an image and a title, and
 * forwards row taps to an ItemClickListener. Each holder can also animate its own row. expand
 * scales the image up to fill the space above the title, then reveals the title and tints the
 * image. collapse tints the image gray, hides the title and scales it back. Callers choose which
 * holder to expand or collapse; the adapter itself never calls either one.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.locations.City;
import engage.thesyndicatespace.databinding.ContainerBindingBase;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

@SuppressWarnings("unchecked")
public class CityLocationsAdapter extends RecyclerView.Adapter<CityLocationsAdapter.LocationViewHolder> implements PhotoPickerOptions {
    //Instance variables
    private List<City> locations;
    private ItemClickListener clickListener;

    public CityLocationsAdapter(List<City> locations, ItemClickListener clickListener) {
        this.locations = locations;
        this.clickListener = clickListener;
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LocationViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ContainerBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.item_city_locations, parent, false);
        return new LocationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(LocationViewHolder holder, int position) {
        holder.bind(locations.get(position));
    }

    /**
     * Updates locations in the adapter
     *
     * @param data new locations
     */
    public void updateLocations(List<City> data) {
        this.locations = data;
        // The list is kept by reference. A full redraw rebinds every row but does not reset the
        // scale or tint that expand left on a recycled image view.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    /**
     * This is the ViewHolder subclass used by RecyclerView
     * to recycle views in the adapter
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ContainerBindingBase binding;

        public LocationViewHolder(ContainerBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(this);
        }

        /**
         * Reads the current heights, so the views must already be laid out. The ratio is the space
         * in the parent not taken by the title, divided by the image height. For example, a parent
         * of 600 px, a title of 100 px and an image of 250 px give (600 - 100) / 250 = 2.0, so the
         * image doubles.
         */
        public void expand() {
            View parent = (View) binding.imageView.getParent();

            //Start expanding the image
            float ratio = (float) (parent.getHeight() - binding.titleText.getHeight()) / binding.imageView.getHeight();
            // The pivot is the horizontal centre and the top edge, so the image grows down and out
            // to both sides while its top stays fixed.
            binding.imageView.setPivotX(binding.imageView.getWidth() * .5f);
            binding.imageView.setPivotY(0f);
            // The end action runs only after the 200 ms scale finishes, so the title appears and
            // the black filter is applied once the image has reached full size.
            binding.imageView.animate().scaleX(ratio).scaleY(ratio).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    binding.titleText.setVisibility(View.VISIBLE);
                    binding.imageView.setColorFilter(Color.BLACK);
                }
            }).start();
        }

        public void bind(City loc) {
            binding.setVariable(38, loc);
            binding.executePendingBindings();
        }

        public void collapse() {
            // The filter and the title are changed at once, while the scale back to 1 animates
            // over the same 200 ms as expand.
            binding.imageView.setColorFilter(ContextCompat.getColor(binding.imageView.getContext(), R.color.dusty_gray));
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.imageView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }

        @Override
        public void onClick(View v) {
            // Reports the tapped row view and its adapter position, which is -1 (NO_POSITION) if
            // the item is being removed.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
