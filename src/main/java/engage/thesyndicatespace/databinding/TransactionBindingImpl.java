/*
 * Binds a Transaction to a transaction row in both directions. Outward, executeBindings writes
 * usedCredits with a " Credits" suffix into creditsView and the meeting room name into
 * transactionAmount. Back, a text watcher fires amountChangeListener, which copies the label's
 * text into the transaction's meeting room name. setTransaction sets bit 0x1 and invalidateAll
 * sets bit 0x2; the watcher is installed only while bit 0x2 is pending. The top, bottom,
 * indicator, time and date views are located and passed to the base class without data.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.booking.Transaction;

public class TransactionBindingImpl extends AbstractTransactionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slots 3 to 7 come from ids. Slot 0 is the root and slots 1 and 2 hold the credits and
        // amount labels; all three come from tags, matching the three tags cleared in the
        // constructor.
        viewIds.put(R.id.top_view, 3);
        viewIds.put(R.id.course_indicator, 4);
        viewIds.put(R.id.bottom_view, 5);
        viewIds.put(R.id.transaction_time, 6);
        viewIds.put(R.id.transaction_date, 7);
    }

    /**
     * Slot 0, kept here because the base constructor does not receive it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public TransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and seven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                includedLayouts, viewIds));
    }

    private TransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: slot 5 (bottom_view) goes first and slot 6 (transaction_time)
        // last, so the order must match the base constructor.
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (ImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (View) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[6]);
        this.creditsView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.transactionAmount.setTag(null);
        setRootTag(root);
        // amountChangeListener is a field initializer, so it is already non-null when the pass
        // caused by this call installs it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone installs the text watcher, so that happens on construction and on each
            // invalidateAll, not on setTransaction.
            dirtyFlags = 2 ;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 is the id setTransaction notifies; any other id returns false.
        if (13 == variableId) {
            setTransaction((Transaction) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTransaction(@Nullable Transaction Transaction) {
        this.transaction = Transaction;
        synchronized(this) {
            // OR-ing keeps a pending 0x2, so a setTransaction right after construction still lets
            // the watcher be installed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together under the lock, so a concurrent setTransaction is not
            // dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Transaction transaction = this.transaction;
        java.lang.String creditsStringTransactionCredits = null;
        java.lang.String transactionAmountString = null;
        java.lang.String transactionCreditsString = null;

        // Example: usedCredits "5" yields "5 Credits". With a null transaction both strings stay
        // null, and Java concatenation produces "null Credits".
        if ((dirtyFlags & 0x3L) != 0) {
            if (transaction != null) {
                // read transaction.usedCredits
                transactionCreditsString = transaction.getUsedCredits();
                // read transaction.meetingRoomName
                transactionAmountString = transaction.getMeetingRoomName();
            }

            // read transaction.usedCredits + " Credits"
            creditsStringTransactionCredits = transactionCreditsString + " Credits";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both labels are written whenever bit 0x1 or 0x2 is set.
            TextViewBindingAdapter.setText(this.creditsView, creditsStringTransactionCredits);
            TextViewBindingAdapter.setText(this.transactionAmount, transactionAmountString);
        }
        // Example: flags 0x3 both set the text and install the watcher, while flags 0x1 only set
        // the text.
        if ((dirtyFlags & 0x2L) != 0) {
            // The three null callbacks leave only the inverse listener active. In the first pass
            // the text is set before this watcher exists, so that write does not reach the
            // transaction.
            TextViewBindingAdapter.setTextWatcher(this.transactionAmount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountChangeListener);
        }
    }
    // Two-way binding: writes the edited amount text back into the transaction
    private InverseBindingListener amountChangeListener = new InverseBindingListener() {
        // Reads the label's current text and stores it as the meeting room name, the same property
        // the outward binding displays in that label.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(transactionAmount);
            Transaction transaction = TransactionBindingImpl.this.transaction;
            boolean transactionJavaLangObjectNull = false;

            // With a null transaction the edited text is dropped, and nothing else records it.
            transactionJavaLangObjectNull = (transaction) != (null);
            if (transactionJavaLangObjectNull) {
                transaction.setMeetingRoomName(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transaction
        flag 1 (0x2L): null
    flag mapping end*/
}
