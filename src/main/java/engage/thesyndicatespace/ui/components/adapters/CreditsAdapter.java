/*
 * Shows Credit records as RecyclerView rows that are read-only, with no click handling. Each row
 * binds its Credit to the layout, then writes four text fields itself: a month-and-year date, the
 * total and assigned totals, and the remaining amount of each. The remaining amounts are worked
 * out by parsing the Credit's string fields as floats and subtracting the used amounts.
 */
package engage.thesyndicatespace.ui.components.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.credits.Credit;
import engage.thesyndicatespace.databinding.CreditItemBinding;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.List;

@SuppressWarnings("unchecked")
public class CreditsAdapter extends RecyclerView.Adapter<CreditsAdapter.CreditViewHolder> implements PhotoPickerOptions {
    //Instance variables
    private List<Credit> credits;

    public CreditsAdapter(List<Credit> credits) {
        this.credits = credits;
    }

    @Override
    public CreditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CreditViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        CreditItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_credits, parent, false);
        return new CreditViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CreditViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(CreditViewHolder holder, int position) {
        holder.bind(credits.get(position));
    }

    /**
     * Updates credits in the adapter
     *
     * @param data new credits
     */
    public void updateCredits(List<Credit> data) {
        this.credits = data;
        // The list is kept by reference and every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return credits.size();
    }

    /**
     * This is the ViewHolder subclass used by RecyclerView
     * to recycle views in the adapter
     */
    public class CreditViewHolder extends RecyclerView.ViewHolder {
        private final CreditItemBinding binding;

        public CreditViewHolder(CreditItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Credit credit) {
            // The Credit is bound first. The texts set below are written straight to the views,
            // after the binding variable is set.
            binding.setVariable(21, credit);

            // Turns a year-month-day string into an abbreviated month name followed by the
            // four-digit year.
            String dateStr = DateUtils.reformatDate("yyyy-MM-dd", credit.getDate(), "MMM yyyy");
            binding.dateText.setText(dateStr);
            // Float.parseFloat throws NumberFormatException for a non-numeric string and
            // NullPointerException for null, so all four credit fields must hold numbers.
            float totalCredits = Float.parseFloat(credit.getCredits());
            float totalAssignedCredits = Float.parseFloat(credit.getAssignedCredits());
            float usedCredits = Float.parseFloat(credit.getUsedCredits());
            float usedAssignedCredits = Float.parseFloat(credit.getUsedAssignedCredits());
            // %s on a float prints at least one decimal place, so a value of "10" is shown as
            // "Total Credits: 10.0".
            binding.totalText.setText(String.format("Total Credits: %1$s", totalCredits));
            binding.totalAssignedText.setText(String.format("Total Assigned Credits: %1$s", totalAssignedCredits));
            // The remaining amount is total minus used. For example, a total of "10" and a used
            // amount of "4" give 6.0, shown as "6.0 credits"; a used amount larger than the total
            // shows a negative number.
            binding.remainingText.setText(String.format("%1$s credits", totalCredits - usedCredits));
            binding.remainingAssignedText.setText(String.format("%1$s credits", totalAssignedCredits - usedAssignedCredits));
            binding.executePendingBindings();
        }
    }
}
