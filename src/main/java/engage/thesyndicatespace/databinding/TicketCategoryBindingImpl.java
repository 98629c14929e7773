/*
 * Binds a ticket category card layout that has no data variables. Its constructor locates seven
 * views by id plus the root card and hands them to the base class, and executeBindings only clears
 * the dirty flags. The flag cycle still runs, so hasPendingBindings reports true until the first
 * pass after construction or after invalidateAll.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class TicketCategoryBindingImpl extends AbstractTicketCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // All seven child views come from id lookups in slots 1 to 7; slot 0 is the root.
        viewIds.put(R.id.ticket_image, 1);
        viewIds.put(R.id.ticket_rise_date, 2);
        viewIds.put(R.id.ticket_category_text_view, 3);
        viewIds.put(R.id.ticket_id_text_view, 4);
        viewIds.put(R.id.event_description, 5);
        viewIds.put(R.id.ticket_status_image_view, 6);
        viewIds.put(R.id.ticket_status, 7);
    }

    @NonNull
    private final CardView rootLayout;

    public TicketCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                includedLayouts, viewIds));
    }

    private TicketCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: slot 5 (event_description) comes first, and slots 7 and 6 are
        // swapped at the end. Each element is cast only to View.
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[1],
                (View) bindings[2],
                (View) bindings[7],
                (View) bindings[6]);
        this.rootLayout = (CardView) bindings[0];
        // Only the root's tag is cleared, because the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag is 0x1, the full-refresh bit.
            dirtyFlags = 1 ;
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
        // Nothing is stored, and true is returned for any id and value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, which makes hasPendingBindings false afterwards.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
