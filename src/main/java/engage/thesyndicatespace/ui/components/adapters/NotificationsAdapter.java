/*
 * Lists notifications through data binding, with the holder also setting two text views by hand:
 * the message cut at a fixed separator and its date reformatted for display. A tap on a row sends
 * only the adapter position to the IndexListener, leaving the caller to look up the Notification.
 * setNotifications swaps the list and rebinds every row.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.notifications.Notification;
import engage.thesyndicatespace.databinding.ItemNotificationsBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> implements PhotoPickerOptions {

    private List<Notification> notifications;
    private Context context;
    private IndexListener listener;

    public NotificationsAdapter(Context context, List<Notification> notifications, IndexListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.listener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemNotificationsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_notifications, parent, false);
        return new NotificationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bind(notifications.get(position));
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since the count is read straight from it.
        return notifications.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemNotificationsBinding binding;

        public NotificationViewHolder(ItemNotificationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The whole row is clickable, not a single button.
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(Notification notification) {
            binding.setVariable(12, notification);
            // Only the text before the first separator is shown; a message without it is shown
            // whole, and one starting with it shows an empty line.
            String[] notificationMessage = notification.getMessage().split("_ENGAGE69_");
            // The date goes from yyyy-MM-dd HH:mm:ss to abbreviated month, day and a 12-hour time
            // with AM/PM.
            String notificationDate = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", notification.getDate(), "MMM dd, hh:mm a");
            binding.messageView.setText(notificationMessage[0]);
            binding.dateView.setText(notificationDate);
            // Flushes the bound Notification into the layout now, so a recycled row does not keep
            // its previous content for a frame.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // Only the position is passed; the listener must read the Notification from its own
            // list.
            listener.onIndexChanged(getAdapterPosition());
        }
    }
}
