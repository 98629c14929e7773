/*
 * Declares the category row binding: one final text view set once by the subclass constructor, and
 * a bindable HomeCategory field that the subclass's setCategory fills and its executeBindings
 * reads for the name.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.model.home.HomeCategory;

/**
 * Base for an offer category row: the category name.
 */
public abstract class OfferHeaderBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;
  // variables
  @Bindable
  protected HomeCategory mCategory;

  protected OfferHeaderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView categoryName) {
    super(bindingComponent, root, localFieldCount);
    this.categoryName = categoryName;
  }
}
