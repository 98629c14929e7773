/*
 * Holds typed references to the home screen's content frame, drawer and navigation container. It
 * also holds a bindable home activity reference, which concrete subclasses receive through
 * setHome.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import engage.thesyndicatespace.ui.components.home.HomeActivity;

public abstract class AbstractActivityHomeBinding extends ViewDataBinding {

    /**
     * The views arrive already looked up. The final fields are assigned once here and cannot
     * change for the life of the binding.
     */
    protected AbstractActivityHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          @NonNull FrameLayout contentFrame,
                                          @NonNull DrawerLayout drawer,
                                          @NonNull FrameLayout navigationContainer) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.drawer = drawer;
        this.navigationContainer = navigationContainer;
    }
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final FrameLayout navigationContainer;
    @Bindable
    protected HomeActivity home;

    /**
     * Declared nullable, so implementations must accept a null activity.
     */
    public abstract void setHome(@Nullable HomeActivity home);

}
