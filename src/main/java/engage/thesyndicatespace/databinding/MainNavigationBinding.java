/*
 * Declares the four views of the main navigation layout as public final fields that the
 * constructor sets once. They are a BottomNavigationViewEx bar, a frame container, the root
 * ConstraintLayout and a placeholder view.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public abstract class MainNavigationBinding extends ViewDataBinding {
  
    @NonNull
    public final BottomNavigationViewEx bottomNavigationView;
    @NonNull
    public final FrameLayout navigationContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View viewPlaceholder;

    /**
     * The subclass supplies the views in this order. rootLayout receives slot 0, which is the
     * layout root and not a child found by id.
     */
    protected MainNavigationBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationViewEx bottomNavigationView
        , FrameLayout navigationContainer
        , ConstraintLayout rootLayout
        , View viewPlaceholder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.navigationContainer = navigationContainer;
        this.rootLayout = rootLayout;
        this.viewPlaceholder = viewPlaceholder;
    }
}
