/*
 * Declares the base that a transaction row binding extends: seven view references, fixed once the
 * constructor runs, and a bindable Transaction that the subclass's setter stores before it
 * rebinds. Code holding only this base type reaches the views through these fields, whatever the
 * concrete layout binding is.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.api.booking.Transaction;

/**
 * Base for a wallet transaction row: the timeline lines and dot, the room name and credits bound
 * from the Transaction, and the date and time the adapter sets.
 */
public abstract class AbstractTransactionBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;
  @NonNull
  public final ImageView courseIndicator;
  @NonNull
  public final TextView creditsView;
  @NonNull
  public final TextView transactionAmount;
  @NonNull
  public final View topLine;
  @NonNull
  public final TextView transactionDateText;
  @NonNull
  public final TextView transactionTimeText;
  // variables
  @Bindable
  protected Transaction transaction;

  /**
   * The subclass passes the views in this parameter order out of its mapped bindings array;
   * bottomLine and topLine are both plain View, so swapping them would compile yet put each line
   * at the other end.
   */
  protected AbstractTransactionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , View bottomLine, ImageView courseIndicator, TextView creditsView
      , TextView transactionAmount, View topLine, TextView transactionDateText
      , TextView transactionTimeText) {
    super(bindingComponent, root, localFieldCount);
    this.bottomLine = bottomLine;
    this.courseIndicator = courseIndicator;
    this.creditsView = creditsView;
    this.transactionAmount = transactionAmount;
    this.topLine = topLine;
    this.transactionDateText = transactionDateText;
    this.transactionTimeText = transactionTimeText;
  }
}
