/*
 * Shows a chat conversation, choosing a sent or received row layout per message by comparing its
 * sender id with the userId stored in the login preferences. Both layouts are read by one holder
 * type through the same three view ids, so each must contain them. Binding fills the message text,
 * the creation time reformatted for display and the sender's image through Glide; setMessages
 * swaps the whole list and redraws it.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.dto.chat.ChatMessage;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> implements PhotoPickerOptions {

    private List<ChatMessage> messages;
    private Context context;

    public MessagesAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView messageText;

        public TextView timeText;

        public ImageView avatarView;

        /**
         * Views are looked up once when the holder is created, so later binds do not search the
         * view tree again.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.chat_msg_text_view);
            timeText = itemView.findViewById(R.id.msg_time_text_view);
            avatarView = itemView.findViewById(R.id.user_image_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = messages.get(position);

        // Runs for every position and reads the preference store each time; the 0 or 1 returned
        // selects the layout in onCreateViewHolder.
        if (message.getSenderId().equals(PreferenceStore.getLoginPreferences().getString("userId"))) {
            // If the current user is the sender of the message
            return 0;
        } else {
            // If some other user sent the message
            return 1;
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        // Inflate the layout according to the view type
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated against the parent so the row keeps the width and height of its XML.
            view = inflater.inflate(R.layout.item_sent_msg, parent, false);
        } else if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_received_msg, parent, false);
        }

        // The holder does not depend on the view type, since both layouts share the same view ids.
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {

        ChatMessage message = messages.get(position);

        holder.messageText.setText(message.getMessage());
        // The timestamp goes from yyyy-MM-dd HH:mm:ss to abbreviated month, day and a 12-hour time
        // with AM/PM, so a time of 14:05 shows as 02:05 PM.
        String messageDate = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", message.getCreatedAt(), "MMM dd, hh:mm a");
        holder.timeText.setText(messageDate);

        // Glide loads the sender's image asynchronously into the recycled avatar view, replacing
        // whatever image the row showed before.
        Glide.with(context)
                .load(message.getUserImage())
                .into(holder.avatarView);
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
        // Full refresh: view types are recomputed too, so rows can switch between the sent and
        // received layouts.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

}
