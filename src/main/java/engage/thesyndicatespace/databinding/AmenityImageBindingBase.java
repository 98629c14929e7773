/*
 * Abstract base that holds the amenity ImageView so callers can reach it through the base type.
 * Its constructor hands the binding component, root and local field count up to ViewDataBinding
 * before storing the view.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class AmenityImageBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView amenityImage;


    protected AmenityImageBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView amenityImage
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amenityImage = amenityImage;
    }
}
