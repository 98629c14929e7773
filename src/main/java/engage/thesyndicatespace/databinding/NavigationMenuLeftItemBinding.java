/*
 * Declares the drawer row binding that a subclass completes. It has two final views set once in
 * the constructor, a bindable MenuItem that the subclass's setItem stores, and a static inflate
 * that goes through DataBindingUtil, so the binding class registered for this layout is the one
 * created.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.dto.observable.MenuItem;

/**
 * Base for a row of the left drawer menu: the icon the adapter sets and the title bound from the
 * MenuItem.
 */
public abstract class NavigationMenuLeftItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuImageView;
  @NonNull
  public final TextView titleText;
  // variables
  @Bindable
  protected MenuItem mItem;

  protected NavigationMenuLeftItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView menuImageView, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.menuImageView = menuImageView;
    this.titleText = titleText;
  }

  /**
   * Implementations store the item and schedule a rebind. In NavigationMenuLeftItemBindingImpl a
   * null item writes a null title to the text view.
   */
  public abstract void setItem(@Nullable MenuItem item);

  @NonNull
  public static NavigationMenuLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding type for R.layout.navigation_menu_left_item. With
    // attachToRoot false, root only supplies layout params and the view is not added to it.
    return DataBindingUtil.inflate(inflater, R.layout.navigation_menu_left_item, root, attachToRoot);
  }
}
