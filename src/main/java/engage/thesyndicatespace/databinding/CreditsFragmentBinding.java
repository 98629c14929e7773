/*
 * Holds the credits screen's RecyclerView and divider view, both assigned once by the constructor
 * from views a subclass has already found; there is no view model variable.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CreditsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView creditsDetails;
    @NonNull
    public final View divider;

    protected CreditsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView creditsDetails, View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditsDetails = creditsDetails;
        this.divider = divider;
    }
}
