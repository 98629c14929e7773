/*
 * Binds the create-post layout to a CreatePostFragment view model and routes three button clicks
 * to it. The constructor maps twelve slots, clears binding tags on the root and the three buttons,
 * and builds ClickListeners with ids 1, 2 and 3. The first pass, triggered by invalidateAll, puts
 * them on cancelButton, imageButton and submitButton. Each click arrives in onItemClick with its
 * id, which then calls cropImage, removeImage or submitPost on the current view model. mDirtyFlags
 * is read and written under the instance lock.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenchtose.nocropper.CropperView;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.custom.views.CustomAutoCompleteView;

public class PostFragmentBindingImpl extends PostFragmentBinding implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are the three buttons, which have no entry here. Ids fill slots 4 to 11, so
        // 12 slots are needed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_relative_layout, 4);
        sViewsWithIds.put(R.id.post_profile_pic, 5);
        sViewsWithIds.put(R.id.description_edit_text, 6);
        sViewsWithIds.put(R.id.remove_image_layout, 7);
        sViewsWithIds.put(R.id.post_image, 8);
        sViewsWithIds.put(R.id.name_text_view, 9);
        sViewsWithIds.put(R.id.image_crop_layout, 10);
        sViewsWithIds.put(R.id.imageview, 11);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public PostFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PostFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parameter type at its position: slot 3 is submitButton, slot 2
        // imageButton and slot 1 cancelButton, while slot 11, id imageview, is the CropperView.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (Button) bindings[3]
            , (ImageView) bindings[2]
            , (CustomAutoCompleteView) bindings[6]
            , (RelativeLayout) bindings[10]
            , (CropperView) bindings[11]
            , (TextView) bindings[9]
            , (ImageView) bindings[8]
            , (CircleImageView) bindings[5]
            , (RelativeLayout) bindings[7]
            , (Button) bindings[1]
            );
        this.submitButton.setTag(null);
        this.imageButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new engage.thesyndicatespace.listener2.ClickListener(this, 3);
        mCallback2 = new engage.thesyndicatespace.listener2.ClickListener(this, 2);
        mCallback1 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending 0x1 bit; executeBindings never
                // reads that bit.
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
        // 18 is the id of the view model variable
        if (18 == variableId) {
            // A value of another type throws ClassCastException; null clears the view model, after
            // which clicks do nothing.
            setViewModel((engage.thesyndicatespace.ui.components.createpost.CreatePostFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable engage.thesyndicatespace.ui.components.createpost.CreatePostFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the view model variable changed, before the rebind
        // is requested.
        notifyPropertyChanged(18);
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
        engage.thesyndicatespace.ui.components.createpost.CreatePostFragment viewModel = mViewModel;
        // Listeners are attached only on a full rebind. If setViewModel is called before the first
        // pass, the flags are 0x3 and all three listeners are set; after that pass it gives only
        // 0x1 and nothing is redone, because each handler reads mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitButton.setOnClickListener(mCallback3);
            this.imageButton.setOnClickListener(mCallback2);
            this.cancelButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Dispatches on the id each listener was built with: 1 is cancelButton's, 2 is
        // imageButton's and 3 is submitButton's. Any other id is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                engage.thesyndicatespace.ui.components.createpost.CreatePostFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The null check on the local copy makes the click a no-op when no view model is
                // set; cases 2 and 3 repeat this.
                if (viewModelJavaLangObjectNull) {

                    viewModel.cropImage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                engage.thesyndicatespace.ui.components.createpost.CreatePostFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.removeImage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                engage.thesyndicatespace.ui.components.createpost.CreatePostFragment viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submitPost();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flags: 0x1L = viewModel changed, 0x2L = full rebind pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
