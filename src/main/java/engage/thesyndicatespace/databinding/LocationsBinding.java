/*
 * Abstract data-binding class for a locations layout. It exposes a card, a city list shown in a
 * DiscreteScrollView, an area list, a shadow view and a text label. It declares no variables;
 * LocationsBindingImpl locates the views and passes them in.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public abstract class LocationsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final DiscreteScrollView locationCitiesRecyclerView;

  @NonNull
  public final RecyclerView locationAreasRecyclerView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView textView;

  /**
   * The views are received already located and cast; the base class only stores them.
   */
  protected LocationsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, DiscreteScrollView locationCitiesRecyclerView,
        RecyclerView locationAreasRecyclerView, View shadowView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.locationCitiesRecyclerView = locationCitiesRecyclerView;
    this.locationAreasRecyclerView = locationAreasRecyclerView;
    this.shadowView = shadowView;
    this.textView = textView;
  }
}
