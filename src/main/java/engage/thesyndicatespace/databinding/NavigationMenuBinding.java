/*
 * Base binding for a navigation menu layout that stores its root LinearLayout and the RecyclerView
 * inside it. A subclass finds both views and passes them in, and no data is bound.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public abstract class NavigationMenuBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    protected NavigationMenuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;

        this.recyclerView = recyclerView;

    }



}
