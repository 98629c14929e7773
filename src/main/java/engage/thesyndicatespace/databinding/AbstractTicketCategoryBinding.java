/*
 * Declares the base for the placeholder card: seven final View references, set once by the
 * constructor, which a subclass fills from the inflated layout. It has no bindable variable, so
 * nothing is ever bound into these views.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Base for the shimmer placeholder of a support ticket card; the parts of AbstractTicketBinding,
 * each a plain View.
 */
public abstract class AbstractTicketCategoryBinding extends ViewDataBinding {
  @NonNull
  public final View eventDescription;
  @NonNull
  public final View ticketCategoryTextView;
  @NonNull
  public final View ticketIdTextView;
  @NonNull
  public final View ticketImage;
  @NonNull
  public final View ticketRiseDate;
  @NonNull
  public final View ticketStatus;
  @NonNull
  public final View ticketStatusImageView;

  /**
   * Takes the views in alphabetical order of the field names and stores each as given. A subclass
   * must pass them in exactly this order, since all share the type View and a swap would compile
   * unnoticed.
   */
  protected AbstractTicketCategoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , View eventDescription, View ticketCategoryTextView, View ticketIdTextView
      , View ticketImage, View ticketRiseDate, View ticketStatus, View ticketStatusImageView) {
    super(bindingComponent, root, localFieldCount);
    this.eventDescription = eventDescription;
    this.ticketCategoryTextView = ticketCategoryTextView;
    this.ticketIdTextView = ticketIdTextView;
    this.ticketImage = ticketImage;
    this.ticketRiseDate = ticketRiseDate;
    this.ticketStatus = ticketStatus;
    this.ticketStatusImageView = ticketStatusImageView;
  }
}
