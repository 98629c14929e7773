/*
 * Binds one City to its card. setCity stores the city, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and,
 * when either bit is set, passes the image URL to OrdersAdapter.loadImage and the city name to the
 * title view.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.locations.City;
import engage.thesyndicatespace.ui.components.adapters.OrdersAdapter;

/**
 * Binds a City into its card: the name goes to the title and the image URL to the image loader.
 */
public class ContainerBinding extends ContainerBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * There are no id-only views, so the map is null and every slot comes from a binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public ContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the image view and the title view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 alone passes the 0x3 test, so the first pass after construction writes both views
      // even with no city set, passing nulls.
      mDirtyFlags = 0x2L;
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
    // 38 is the only variable id taken here; other ids return false.
    if (38 == variableId) {
      setCity((City) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setCity(@Nullable City city) {
    // Setting the same city again still marks the binding dirty and rebinds, since nothing
    // compares the old city with the new one.
    this.mCity = city;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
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
      mDirtyFlags = 0;
    }
    String cityCityImage = null;
    String cityCityName = null;
    City city = mCity;

    if ((dirtyFlags & 0x3L) != 0) {
        if (city != null) {
          // read city.cityImage
          cityCityImage = city.getCityImage();
          // read city.cityName
          cityCityName = city.getCityName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Reuses the loader from OrdersAdapter for the city image; a null city passes a null URL to
      // it.
      OrdersAdapter.loadImage(this.imageView, cityCityImage);
      TextViewBindingAdapter.setText(this.titleText, cityCityName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
