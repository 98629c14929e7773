package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base for the shimmer placeholder of a booking row; it has no views of its own to expose.
 */
public abstract class OrdersPlaceholderBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, with no views or variables of its own.
   */
  protected OrdersPlaceholderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
