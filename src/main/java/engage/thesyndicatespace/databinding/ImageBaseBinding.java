package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Abstract binding for a layout whose only looked-up view is one image. It exposes the ImageView
 * as a public final field.
 */
public abstract class ImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;


    /**
     * The one view is stored in a final field. The other arguments go unchanged to
     * ViewDataBinding.
     */
    protected ImageBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
