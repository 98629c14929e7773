/*
 * Holds the name text and the icon of an interest chip together with the Interest shown, for a
 * subclass that passes both views in.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.api.user.Interest;

/**
 * Base for a selected interest chip: the interest name and the icon that removes it.
 */
public abstract class InterestBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView nameText;
  // variables
  @Bindable
  protected Interest mInterest;

  /**
   * The two views differ in type, so swapped arguments fail to compile. mInterest is left null
   * here.
   */
  protected InterestBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView iconView, TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
  }
}
