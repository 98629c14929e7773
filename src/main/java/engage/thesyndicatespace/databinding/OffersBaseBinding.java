package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base for the shimmer placeholder of an offer category row; it has no views of its own to expose.
 */
public abstract class OffersBaseBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding. The placeholder subclass passes 0 observed fields.
   */
  protected OffersBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
