/*
 * Lists support tickets in a RecyclerView and reports taps by adapter position to an
 * IndexListener. Each row is inflated from item_tickets, and bind sets the ticket on the binding
 * and then sets several views by hand: the timestamp cut down to day and month, an image loaded by
 * Picasso or the launcher icon, a status dot with its label, and the title from the unescaped
 * description. The context given at construction resolves those drawables and strings. setTickets
 * replaces the list and redraws all rows.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.AbstractTicketBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.api.supportticket.SupportTicket;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class TicketsAdapter extends RecyclerView.Adapter implements PhotoPickerOptions {

    private Context context;
    /**
     * Receives the adapter position of each tapped row; it must be non-null, since onClick calls
     * it without a check.
     */
    private IndexListener listener;
    private List<SupportTicket> tickets;

    public TicketsAdapter(Context context, List<SupportTicket> tickets, IndexListener listener) {
        this.context = context;
        this.tickets = tickets;
        this.listener = listener;
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AbstractTicketBinding binding;


        public TicketViewHolder(AbstractTicketBinding binding) {

            super(binding.getRoot());

            this.binding = binding;

            // The whole row is the click target, so a tap anywhere on it reports that row.
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(SupportTicket ticket) {

            // 34 is the data binding variable id of the ticket item
            binding.setVariable(34, ticket);

            // Forces the bound variable to apply now, before the row is measured, rather than on
            // the next frame, and before the title below replaces the bound one.
            binding.executePendingBindings();

            // Parses the timestamp with the first pattern and prints it with the second, so a full
            // date and time shrinks to a two-digit day and a short month name.
            String reformattedDate = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss"
                    ,ticket.getTicketTimestamp(),"dd MMM");

            binding.ticketRiseDate.setText(reformattedDate);

            // isEmpty is true for null as well as for an empty string, so a ticket with no image
            // gets the launcher icon. Setting it explicitly also clears any image left from the
            // row this holder showed before.
            if(TextUtils.isEmpty(ticket.getTicketImage())) {

                binding.ticketImage.setImageDrawable(context
                        .getResources()
                        .getDrawable(R.mipmap.ic_launcher));
            }

            else{
                Picasso.get().load(ticket.getTicketImage()).into(binding.ticketImage);

            }

            // A true status means the ticket is still open: orange dot and the in_process label. A
            // false status gets the green dot and the completed label.
            if(ticket.getTicketStatus()) {

                binding.ticketStatusImageView.setImageDrawable(context
                        .getResources()
                        .getDrawable(R.drawable.sunset_orange_eclipse));
            }

            else{

                binding.ticketStatusImageView.setImageDrawable(context
                        .getResources()
                        .getDrawable(R.drawable.green_eclipse));
            }

            binding.ticketStatus.setText(ticket.getTicketStatus() ? context
                    .getString(R.string.in_process) : context
                    .getString(R.string.completed));

            // unescapeJava turns escape sequences in the description, such as a backslash followed
            // by n, into the characters they stand for before display.
            binding.ticketTitle.setText(StringEscapeUtils.unescapeJava(ticket.getTicketDescription()));
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or right after the data is reset. That value reaches the listener unchanged.
            listener.onIndexChanged(getAdapterPosition());
        }
    }

    public void bindViewHolder(TicketViewHolder holder, int position) {

        holder.bind(tickets.get(position));
    }

    public TicketViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        AbstractTicketBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),R.layout.item_tickets,parent,false);

        return new TicketViewHolder(binding);
    }

    public void setTickets(List<SupportTicket> tickets) {

        this.tickets = tickets;

        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {

        return tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((TicketViewHolder)holder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent,viewType);
    }
}
