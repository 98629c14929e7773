package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for the app's toolbar: the Toolbar itself is the root, so a screen can hand it to
 * HomeActivity.setContentView; it holds the left icon, the title and the wallet, notification and
 * support icons.
 */
public abstract class ToolbarBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView notificationImageView;
  @NonNull
  public final ImageView supportImageView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView toolbarLeftImageView;
  @NonNull
  public final TextView toolbarTitleTextView;
  @NonNull
  public final ImageView walletImageView;

  /**
   * ToolbarBinding passes slots 4, 5, 0, 1, 2 and 3 in this parameter order; toolbar is slot 0,
   * the root.
   */
  protected ToolbarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , ImageView notificationImageView, ImageView supportImageView, Toolbar toolbar
      , ImageView toolbarLeftImageView, TextView toolbarTitleTextView, ImageView walletImageView) {
    // ToolbarBinding passes 0 as localFieldCount, so nothing is observed.
    super(bindingComponent, root, localFieldCount);
    this.notificationImageView = notificationImageView;
    this.supportImageView = supportImageView;
    this.toolbar = toolbar;
    this.toolbarLeftImageView = toolbarLeftImageView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.walletImageView = walletImageView;
  }
}
