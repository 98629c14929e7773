/*
 * Declares the view fields and the fragment variable for the expandable-list layout. A subclass
 * fills the two views once in its constructor and implements setActions to store the fragment.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

public abstract class ExpandableListBinding extends ViewDataBinding {
  
    @NonNull
    public final ExpandableListView expandableListView;
    @NonNull
    public final View shadowView;
    /**
     * Holds the fragment given through setActions. Nothing in this class reads it, and it stays
     * null until setActions is called.
     */
    @Bindable
    protected engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment actions;

    protected ExpandableListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ExpandableListView expandableListView
        , View shadowView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandableListView = expandableListView;
        this.shadowView = shadowView;
    }
    public abstract void setActions(@Nullable engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment Actions);

}
