/*
 * Holds the five text views of a credits row and the Credit they show, so a subclass can pass in
 * the views it found and an adapter can write to them directly.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.credits.Credit;

/**
 * Base for a monthly credits row: the month and the totals and remainders, which the adapter fills
 * in by hand.
 */
public abstract class CreditItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView remainingAssignedText;
  @NonNull
  public final TextView remainingText;
  @NonNull
  public final TextView totalAssignedText;
  @NonNull
  public final TextView totalText;
  // variables
  @Bindable
  protected Credit mCredit;

  /**
   * Each view goes to the field with its parameter's name. All five are TextViews, so a subclass
   * passing them in another order still compiles but fills the wrong texts.
   */
  protected CreditItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView dateText, TextView remainingAssignedText, TextView remainingText
      , TextView totalAssignedText, TextView totalText) {
    super(bindingComponent, root, localFieldCount);
    this.dateText = dateText;
    this.remainingAssignedText = remainingAssignedText;
    this.remainingText = remainingText;
    this.totalAssignedText = totalAssignedText;
    this.totalText = totalText;
  }
}
