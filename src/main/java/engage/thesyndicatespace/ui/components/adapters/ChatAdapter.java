/*
 * getItemViewType picks one of three row kinds for each message. onCreateViewHolder inflates the
 * sent or received layout for the first two kinds and an empty view for the third.
 * onBindViewHolder fills in text, time and sender avatar. The empty view has none of the three
 * child ids, so its holder's fields stay null and binding skips it.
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
import engage.thesyndicatespace.dto.chatmessage.ChatMessage;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.List;

/**
 * Messages of a one-to-one conversation. A message addressed to the logged-in user uses the
 * "received" layout and any other the "sent" layout; a received message that was sent while its
 * sender was blocked by this user takes no space.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder> {

    private Context context;
    private List<ChatMessage> messages;

    public ChatAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView messageText;

        public TextView timeText;

        public ImageView avatarView;

        /**
         * The three views are looked up once per holder, so binding does no searches.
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

        // Example: with userId "u7", a message whose getTo() is "u7" and whose isBlockUser() is
        // false is type 1, and the same message with isBlockUser() true is type 2. A getTo() of
        // "u3" gives type 0 whatever the block flag.
        if (!PreferenceStore.getLoginPreferences().getString("userId").equals(message.getTo())) {
            // sent by the current user
            return 0;
        } else if (!message.isBlockUser()) {
            return 1;
        } else {
            // sent by someone the current user has blocked
            return 2;
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            return new MessageViewHolder(inflater.inflate(R.layout.item_sent_msg, parent, false));
        } else if (viewType == 1) {
            return new MessageViewHolder(inflater.inflate(R.layout.item_received_msg, parent, false));
        }
        // Type 2: a plain View with no children, so the row displays nothing.
        return new MessageViewHolder(new View(context));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // A type 2 holder wraps a childless View, so all its fields are null; returning here
        // leaves that row blank instead of failing on setText.
        if (holder.messageText == null) {
            return;
        }
        ChatMessage message = messages.get(position);

        holder.messageText.setText(message.getMessage());
        holder.timeText.setText(DateUtils.formatTimestamp(message.getSentTime(), "MMM dd, hh:mm a"));

        Glide.with(context)
                .load(message.getSenderPhotoUrl())
                .into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
