package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base for the shimmer placeholder of an event card; it has no views of its own to expose.
 */
public abstract class EventDetailsBindingBase extends ViewDataBinding {
  /**
   * localFieldCount passes unchanged to ViewDataBinding. The subclass shown passes 0.
   */
  protected EventDetailsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
