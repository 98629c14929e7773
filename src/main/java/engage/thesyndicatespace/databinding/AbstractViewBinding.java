/*
 * Base binding that exposes a single content view as a final field and has no bindable variable.
 * ViewBindingImpl supplies that view from its bindings slot 1.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class AbstractViewBinding extends ViewDataBinding {

    protected AbstractViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  @NonNull View contentView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
    }
    @NonNull
    public final View contentView;

}
