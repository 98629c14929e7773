/*
 * Holds the interests screen's views as public final fields so callers reach each one without a
 * lookup. A subclass constructor fills every field once, passing the views in this parameter
 * order.
 */
package engage.thesyndicatespace.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class InterestsSearchBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerInterests;
    @NonNull
    public final android.widget.EditText searchInterestsEditText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerSearchResults;
    @NonNull
    public final android.support.v7.widget.CardView searchUserCard;
    @NonNull
    public final android.view.View shadowView;


    protected InterestsSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerInterests
        , android.widget.EditText searchInterestsEditText
        , android.support.v7.widget.RecyclerView recyclerSearchResults
        , android.support.v7.widget.CardView searchUserCard
        , android.view.View shadowView
    ) {
        // localFieldCount sizes the base class's table of observed fields, and the concrete
        // subclass passes 0. The view fields are assigned after this call, so they are unset while
        // the super constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.recyclerInterests = recyclerInterests;
        this.searchInterestsEditText = searchInterestsEditText;
        this.recyclerSearchResults = recyclerSearchResults;
        this.searchUserCard = searchUserCard;
        this.shadowView = shadowView;
    }
}
