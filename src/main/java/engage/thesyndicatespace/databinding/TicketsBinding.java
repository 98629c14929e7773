/*
 * Binds the ticket list layout to a TicketListFragment held in mActions. Six placeholder bindings
 * inflated from item_tickets_placeholder are nested inside a LinearLayout. The constructor maps 13
 * slots, registers each placeholder as a contained binding and creates one click listener for the
 * add-ticket button. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * handle this binding's own state first and then repeat the step on the six placeholders. Bit 0x2
 * attaches the listener, while bit 0x1 from setActions changes no view: the fragment is read only
 * on a tap, and a tap does nothing while it is null.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import engage.thesyndicatespace.R;

public class TicketsBinding extends TicketListBinding implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 13 must match the count given to mapBindings. Slot 0 is the root, 1 the LinearLayout, 2
        // the add button, 3 to 8 the placeholders, and 9 to 12 the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Index 1 is the LinearLayout slot that hosts the includes, and the six layouts land in
        // slots 3 to 8. The name, slot and layout arrays must keep the same length and order.
        sIncludes.setIncludes(1,
                new String[]{"item_tickets_placeholder", "item_tickets_placeholder", "item_tickets_placeholder", "item_tickets_placeholder", "item_tickets_placeholder", "item_tickets_placeholder"},
                new int[]{3, 4, 5, 6, 7, 8},
                new int[]{R.layout.item_tickets_placeholder, R.layout.item_tickets_placeholder, R.layout.item_tickets_placeholder,
                        R.layout.item_tickets_placeholder, R.layout.item_tickets_placeholder, R.layout.item_tickets_placeholder});
        sViewsWithIds = new SparseIntArray();
        // These ids start at 9 because slots 0 to 8 are taken by tagged views and includes.
        sViewsWithIds.put(R.id.shadow_view, 9);
        sViewsWithIds.put(R.id.tickets_recycler_view, 10);
        sViewsWithIds.put(R.id.tickets_shimmer_view, 11);
        sViewsWithIds.put(R.id.no_feed_text_view, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout linearRoot;
    /**
     * Although marked nullable, every placeholder is used without a null check in invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings, so all six includes must be
     * inflated.
     */
    @Nullable
    private final AbstractTicketCategoryBinding placeholder1;
    @Nullable
    private final AbstractTicketCategoryBinding placeholder2;
    @Nullable
    private final AbstractTicketCategoryBinding placeholder3;
    @Nullable
    private final AbstractTicketCategoryBinding placeholder4;
    @Nullable
    private final AbstractTicketCategoryBinding placeholder5;
    @Nullable
    private final AbstractTicketCategoryBinding placeholder6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    // dirty flag
    private long mDirtyFlags = -1L;

    public TicketsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TicketsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to FloatingActionButton and becomes addTicketButton. Slot 12
        // (no_feed_text_view) is passed second because the base parameter order, not slot order,
        // decides position.
        super(bindingComponent, root, 0
                , (android.support.design.widget.FloatingActionButton) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[9]
                , (android.support.v7.widget.RecyclerView) bindings[10]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
        );
        // addTicketButton is a base field, already assigned by the super call.
        this.addTicketButton.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        this.placeholder1 = (engage.thesyndicatespace.databinding.AbstractTicketCategoryBinding) bindings[3];
        // Registers the placeholder as a child binding of this one. The other five placeholders
        // follow the same pattern.
        setContainedBinding(this.placeholder1);
        this.placeholder2 = (engage.thesyndicatespace.databinding.AbstractTicketCategoryBinding) bindings[4];
        setContainedBinding(this.placeholder2);
        this.placeholder3 = (engage.thesyndicatespace.databinding.AbstractTicketCategoryBinding) bindings[5];
        setContainedBinding(this.placeholder3);
        this.placeholder4 = (engage.thesyndicatespace.databinding.AbstractTicketCategoryBinding) bindings[6];
        setContainedBinding(this.placeholder4);
        this.placeholder5 = (engage.thesyndicatespace.databinding.AbstractTicketCategoryBinding) bindings[7];
        setContainedBinding(this.placeholder5);
        this.placeholder6 = (engage.thesyndicatespace.databinding.AbstractTicketCategoryBinding) bindings[8];
        setContainedBinding(this.placeholder6);
        setRootTag(root);
        // listeners
        mCallback1 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only 0x2. A pending 0x1 from setActions is dropped, which
                // changes no view because no pass reads actions.
                mDirtyFlags = 0x2L;
        }
        // Each placeholder is invalidated too, so a full rebind of this screen redoes all six
        // nested bindings.
        placeholder1.invalidateAll();
        placeholder2.invalidateAll();
        placeholder3.invalidateAll();
        placeholder4.invalidateAll();
        placeholder5.invalidateAll();
        placeholder6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The placeholders are checked after this binding's own mask, so a clean parent still
        // reports pending work if any placeholder has it. The first one found returns early.
        if (placeholder1.hasPendingBindings()) {
            return true;
        }
        if (placeholder2.hasPendingBindings()) {
            return true;
        }
        if (placeholder3.hasPendingBindings()) {
            return true;
        }
        if (placeholder4.hasPendingBindings()) {
            return true;
        }
        if (placeholder5.hasPendingBindings()) {
            return true;
        }
        if (placeholder6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 5 is the actions variable id. Any other id returns false.
            if (5 == variableId) {
                setActions((engage.thesyndicatespace.ui.components.tickets.TicketListFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setActions(@Nullable engage.thesyndicatespace.ui.components.tickets.TicketListFragment Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // The OR keeps a pending 0x2, so the listener is still attached on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each placeholder gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        placeholder1.setLifecycleOwner(lifecycleOwner);
        placeholder2.setLifecycleOwner(lifecycleOwner);
        placeholder3.setLifecycleOwner(lifecycleOwner);
        placeholder4.setLifecycleOwner(lifecycleOwner);
        placeholder5.setLifecycleOwner(lifecycleOwner);
        placeholder6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the mask out under the lock keeps flags set by other threads during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        engage.thesyndicatespace.ui.components.tickets.TicketListFragment actions = mActions;
        // the click listener is attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
                // Setting only 0x1, for example through setActions, skips this step, so the
                // listener stays as attached by the first full pass.
                this.addTicketButton.setOnClickListener(mCallback1);
        }
        // output, pass to binding components
        executeBindingsOn(placeholder1);
        executeBindingsOn(placeholder2);
        executeBindingsOn(placeholder3);
        executeBindingsOn(placeholder4);
        executeBindingsOn(placeholder5);
        executeBindingsOn(placeholder6);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // actions
        engage.thesyndicatespace.ui.components.tickets.TicketListFragment actions = mActions;
        // actions != null
        boolean actionsJavaLangObjectNull = false;



        // mActions is read once into a local, so it cannot turn null between this check and
        // openNewTicket.
        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {





            actions.openNewTicket();
        }
    }
    /* flag mapping
        flag 0 (0x1L): actions
        flag 1 (0x2L): null
        flag mapping end*/
}
