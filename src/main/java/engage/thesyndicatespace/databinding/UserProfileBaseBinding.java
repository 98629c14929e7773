/*
 * Gives code the two text views and the clickable layout of a user search row as public final
 * fields, with the UserItem variable that an implementing subclass binds into them.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.api.usersearch.UserItem;

/**
 * Base for a user search result: the clickable row layout with the user's name and user name.
 */
public abstract class UserProfileBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView userNameText;
  // variables
  @Bindable
  protected UserItem mUser;

  /**
   * The subclass passes the views in the order name, layout, user name; the fields are set once
   * here.
   */
  protected UserProfileBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView nameText, ConstraintLayout rootLayout, TextView userNameText) {
    super(bindingComponent, root, localFieldCount);
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.userNameText = userNameText;
  }
}
