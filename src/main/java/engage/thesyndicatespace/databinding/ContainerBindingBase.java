package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.locations.City;

/**
 * Base for a city card of the locations carousel: the city image and its name below it.
 */
public abstract class ContainerBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView titleText;
  // variables
  @Bindable
  protected City mCity;

  /**
   * The subclass passes the views from slots 1 and 2. mCity is set only through its setCity, which
   * also schedules the rebind.
   */
  protected ContainerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView imageView, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }
}
