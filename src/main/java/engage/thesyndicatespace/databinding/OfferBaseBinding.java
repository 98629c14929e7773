package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base for the shimmer placeholder of the offer details; it has no views of its own to expose.
 */
public abstract class OfferBaseBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding. Its subclass passes 0, meaning no observed fields.
   */
  protected OfferBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
