/*
 * Maps a notification row's root and three child views by id and passes the children to
 * ItemNotificationsBinding, but binds nothing. setData only stores the Notification in the
 * inherited data field, without setting dirty bits or asking for a rebind. The dirty mask still
 * runs through the usual cycle: invalidateAll sets it and executeBindings clears it, so
 * hasPendingBindings reports true only until the first pass.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.notifications.Notification;

/**
 * Notification row binding. The notification is only stored: the adapter writes the message and the
 * formatted date itself.
 */
public class NotificationItemBinding extends ItemNotificationsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These ids take slots 1 to 3; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes cast in the private constructor: 1 is the image, 2
    // the message and 3 the date.
    sViewsWithIds.put(R.id.notification_image_view, 1);
    sViewsWithIds.put(R.id.notification_message_text_view, 2);
    sViewsWithIds.put(R.id.notification_date_text_view, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the bindings array size: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Only the root's tag is cleared. The three children were matched by id, so their tags are
    // left as they are.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because no variable has a flag of its own.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 12 is this binding's id for the data variable. Any other id returns false, and nothing is
    // stored.
    if (12 == variableId) {
      setData((Notification) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable Notification data) {
    // No dirty bit is set and no rebind is requested, so setting data alone changes no view.
    this.data = data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The mask is cleared and nothing else happens, because the layout has no expressions to
      // evaluate.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
