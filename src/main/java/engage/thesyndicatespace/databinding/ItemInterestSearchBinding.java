/*
 * Declares the views and the bindable Interest for an interest search row. A subclass handles the
 * dirty tracking and the writing of values.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.api.user.Interest;

public abstract class ItemInterestSearchBinding extends ViewDataBinding {
    @Bindable
    protected Interest data;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final ConstraintLayout root;

    /**
     * root1 is the row's ConstraintLayout and is kept in the root field. The root passed to super
     * is the inflated view the binding is attached to.
     */
    protected ItemInterestSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        TextView textViewTitle, TextView textViewSubtitle, ConstraintLayout root1) {
        super(bindingComponent, root, localFieldCount);
        this.textViewTitle = textViewTitle;
        this.textViewSubtitle = textViewSubtitle;
        this.root = root1;
    }
}
