/*
 * Shows credit transactions as a vertical timeline. Each row comes from item_transactions and has
 * a line above and below its marker. bindViewHolder first picks which of those lines to show from
 * the transaction's type, and then bind sets the item and overwrites the date and time texts with
 * reformatted values. setTransactions replaces the list wholesale and redraws every row.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.AbstractTransactionBinding;
import engage.thesyndicatespace.api.booking.Transaction;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter implements PhotoPickerOptions {

    private List<Transaction> transactions;

    public TransactionsAdapter(List<Transaction> transactions) {

        this.transactions = transactions;
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        private final AbstractTransactionBinding binding;

        public TransactionViewHolder(AbstractTransactionBinding binding) {

            super(binding.getRoot());

            this.binding = binding;
        }

        public void bind(Transaction transaction) {

            // 13 is the data binding variable id of the transaction item
            binding.setVariable(13, transaction);

            // The date is read as year-month-day and shown as day, short month and year. The time
            // drops its seconds, so 14:30:00 becomes 14:30.
            String reformattedDate = DateUtils.reformatDate("yyyy-MM-dd",transaction.getTransactionDate(),"dd MMM yyyy");

            String reformattedTime = DateUtils.reformatDate("HH:mm:ss",transaction.getBookingFromTime(),"HH:mm");

            binding.transactionDateText.setText(reformattedDate);

            binding.transactionTimeText.setText(reformattedTime);

            binding.executePendingBindings();
        }
    }

    public void bindViewHolder(TransactionViewHolder holder, int position) {

        Transaction transaction = transactions.get(position);

        // Every branch below sets both lines, because a recycled holder keeps whatever visibility
        // the row it showed before left behind. INVISIBLE rather than GONE keeps the space, so the
        // markers stay aligned.
        AbstractTransactionBinding binding = holder.binding;

        // type: 0 first of a page, 1 last of a page, 2 only entry of a page, else in between
        if(transaction.getType() != 0) {

            // Only entry on its page: both lines are hidden, so the marker stands alone.
            if(2 == transaction.getType()) {

                binding.topLine.setVisibility(View.INVISIBLE);

                binding.bottomLine.setVisibility(View.INVISIBLE);
            }

            else if(1 != transaction.getType()) {

                // Any type other than 0, 1 or 2 is a middle row and shows both lines.
                // WalletFragment uses Integer.MIN_VALUE for these rows.
                binding.topLine.setVisibility(View.VISIBLE);

                binding.bottomLine.setVisibility(View.VISIBLE);


            }

            else {

                // Type 1, last row: the line comes in from above and stops at the marker.
                binding.topLine.setVisibility(View.VISIBLE);

                binding.bottomLine.setVisibility(View.INVISIBLE);
            }
        }

        else {

            // Type 0, first row: the line only leaves downward.
            binding.topLine.setVisibility(View.INVISIBLE);

            binding.bottomLine.setVisibility(View.VISIBLE);

        }

        // Runs after the line visibility is chosen, so both are in place before the binding is
        // flushed.
        holder.bind(transaction);
    }

    public TransactionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        AbstractTransactionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),R.layout.item_transactions,parent,false);

        return new TransactionViewHolder(binding);
    }

    public void setTransactions(List<Transaction> transactions) {

        this.transactions = transactions;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return transactions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((TransactionViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent,viewType);
    }
}
