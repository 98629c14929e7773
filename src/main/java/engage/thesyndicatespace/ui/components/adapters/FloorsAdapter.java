/*
 * Shows a list of floor names as plain text rows, built with findViewById instead of data binding.
 * Each row's colours follow its FloorInfo's available flag: true gives the accent background with
 * white text, and false gives a white background with black text. Taps report the row index to an
 * IndexListener. clearSelection resets every flag and redraws, so the caller can change the
 * highlight by setting flags on the list and then calling notifyDataSetChanged.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.meetingrooms.FloorInfo;
import engage.thesyndicatespace.listener.IndexListener;

import java.util.List;

public class FloorsAdapter extends RecyclerView.Adapter<FloorsAdapter.FloorViewHolder> {
    //Instance variables
    private Context context;
    private List<FloorInfo> floors;
    private IndexListener clickListener;

    public FloorsAdapter(Context context, List<FloorInfo> data, IndexListener listener) {
        this.context = context;
        this.floors = data;
        this.clickListener = listener;
    }

    @Override
    public FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FloorViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_floors, parent, false);
        return new FloorViewHolder(view);
    }

    /**
     * Changes the FloorInfo objects themselves, so any other holder of the same list sees every
     * flag set to false. An empty list only triggers a redraw.
     */
    public void clearSelection() {
        for (int i = 0; i < floors.size(); i++) {
            floors.get(i).setAvailable(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FloorViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(FloorViewHolder holder, int position) {
        FloorInfo floor = floors.get(position);
        holder.floorName.setText(floor.getFloorName());

        // Both colours are set in each branch, so a recycled row never keeps the highlight of the
        // floor it showed before.
        if (floor.isAvailable()) {
            holder.floorName.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            holder.floorName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.floorName.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.floorName.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * Updates floors in the adapter
     *
     * @param data new floors
     */
    public void updateFloors(List<FloorInfo> data) {
        this.floors = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    /**
     * This is the ViewHolder subclass used by RecyclerView
     * to recycle views in the adapter
     */
    public class FloorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Looked up once in the constructor and reused on every bind.
         */
        public TextView floorName;

        public FloorViewHolder(View itemView) {
            super(itemView);
            this.floorName = itemView.findViewById(R.id.floor_name);
            // Only the name text view takes taps, so a tap elsewhere in the row is ignored.
            this.floorName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports only the live adapter position, which is -1 (NO_POSITION) if the row is
            // tapped while its item is being removed.
            clickListener.onIndexChanged(getAdapterPosition());
        }
    }
}
