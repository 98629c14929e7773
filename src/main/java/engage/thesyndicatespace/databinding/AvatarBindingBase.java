/*
 * Declares the fields that member-row bindings share: the inner layout and the name view, fixed by
 * the constructor, and the bindable mMember that a subclass's setMember stores before it rebinds.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.stickymembers.Community;

/**
 * Base for a community member row: the clickable inner layout and the member's name.
 */
public abstract class AvatarBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;
  @NonNull
  public final TextView nameText;
  // variables
  @Bindable
  protected Community mMember;

  /**
   * The subclass passes the layout before the name view; localFieldCount goes on to
   * ViewDataBinding unchanged.
   */
  protected AvatarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ConstraintLayout constraintLayout, TextView nameText) {
    super(bindingComponent, root, localFieldCount);
    this.constraintLayout = constraintLayout;
    this.nameText = nameText;
  }
}
