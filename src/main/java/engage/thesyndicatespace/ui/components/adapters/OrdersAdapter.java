/*
 * Lists booking transactions, each row data-bound to its Transaction while the holder fills in the
 * date, the time range and the status button colour. Only the status button takes clicks and
 * reports the adapter position to the IndexListener; the button colour follows the Transaction's
 * isSelected flag on each bind, so it changes only after the list is rebound. The static loadImage
 * binding adapter makes bound app:srcCompat strings load through Picasso.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.booking.Transaction;
import engage.thesyndicatespace.databinding.BookingBaseBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> implements PhotoPickerOptions {

    private static final String TAG = "r";
    private Context context;
    private List<Transaction> orders;
    private IndexListener listener;

    public OrdersAdapter(Context context, List<Transaction> orders, IndexListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookingBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_orders, parent, false);
        return new OrderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.bind(orders.get(position));
    }

    public void setOrders(List<Transaction> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Data binding uses this static method wherever a layout binds a String to app:srcCompat, not
     * only in this adapter's rows; Picasso fetches the image and sets it asynchronously.
     */
    @BindingAdapter("app:srcCompat")
    public static void loadImage(ImageView imageView, String url) {
        Picasso.get().load(url).into(imageView);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final BookingBaseBinding binding;

        public OrderViewHolder(BookingBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Only the status button is clickable; taps elsewhere on the row are not reported.
            binding.statusButton.setOnClickListener(this);
        }

        public void bind(Transaction order) {
            binding.setVariable(29, order);
            // The transaction date goes from yyyy-MM-dd to abbreviated month, day and year.
            String date = DateUtils.reformatDate("yyyy-MM-dd", order.getTransactionDate(),"MMM dd yyyy");
            String startTime = DateUtils.reformatDate("HH:mm:ss", order.getBookingFromTime(), "HH:mm");
            // The end time is parsed to milliseconds and shown one second later, so a booking from
            // 09:00:00 to 10:59:59 reads 09:00 -> 11:00.
            long endTime = DateUtils.parseDateToMillis(order.getBookingEndTime(), "HH:mm:ss");
            String modifiedEndTime = DateUtils.formatTimestamp(endTime + 1000, "HH:mm");
            binding.dateTextView.setText(date);
            binding.timeTextView.setText(String.format("%1$s -> %2$s", startTime, modifiedEndTime));
            // Accent colour for a selected transaction, gray otherwise; it is set on every bind so
            // recycled rows never keep an old colour.
            binding.statusButton.setBackgroundColor(order.isSelected() ? context.getResources().getColor(R.color.colorAccent) : context.getResources().getColor(R.color.gray));
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Only the position is passed; the listener must read the Transaction from its own
            // list.
            listener.onIndexChanged(getAdapterPosition());
        }
    }
}
