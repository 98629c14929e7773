/*
 * Binds an edit-profile layout to an UpdateProfileFragment held in mViewModel. The constructor
 * maps the inflated view tree into a 21-slot array and passes the typed views to
 * EditProfileBindingBase. It also creates one click listener that routes back to onItemClick. A
 * dirty mask records pending work: setFragment ORs in 0x1, invalidateAll sets 0x2, and each asks
 * for a rebind. executeBindings takes and clears the mask under the object lock and attaches the
 * submit listener only when 0x2 is set. A tap on submit calls submitProfile on the current
 * fragment, or does nothing while it is null.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class EditProfileBinding extends EditProfileBindingBase implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array that mapBindings returns. Slots 0 and 1 are the root
        // layout and submit button, which are found by tag rather than through this id table, so
        // the ids here start at 2.
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.input_layout_about, 3);
        sViewsWithIds.put(R.id.user_about, 4);
        sViewsWithIds.put(R.id.input_layout_user_first_name, 5);
        sViewsWithIds.put(R.id.user_first_name, 6);
        sViewsWithIds.put(R.id.input_layout_last_name, 7);
        sViewsWithIds.put(R.id.user_last_name, 8);
        sViewsWithIds.put(R.id.input_layout_dob, 9);
        sViewsWithIds.put(R.id.user_dob, 10);
        sViewsWithIds.put(R.id.input_layout_designation, 11);
        sViewsWithIds.put(R.id.user_designation, 12);
        sViewsWithIds.put(R.id.input_layout_mobile_number, 13);
        sViewsWithIds.put(R.id.user_mobile_number, 14);
        sViewsWithIds.put(R.id.input_layout_website, 15);
        sViewsWithIds.put(R.id.user_website, 16);
        sViewsWithIds.put(R.id.input_layout_linkedin_profile, 17);
        sViewsWithIds.put(R.id.user_linkedin_profile, 18);
        sViewsWithIds.put(R.id.input_layout_twitter_profile, 19);
        sViewsWithIds.put(R.id.user_twitter_profile, 20);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public EditProfileBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 21 because ids run from 2 to 20 and slots 0 and 1 are the root and the
        // button. Every index cast in the private constructor is therefore below 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EditProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. The casts follow the base parameter order, not slot order:
        // slot 3 (input_layout_about) is the first layout and slot 4 (user_about) is the first
        // edit text. Changing the id table without changing these casts would swap views or throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[3]
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[11]
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[9]
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[7]
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[17]
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[13]
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[19]
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[5]
                , (engage.thesyndicatespace.custom.views.CustomTextInputLayout) bindings[15]
                , (android.widget.Button) bindings[1]
                , (android.widget.ScrollView) bindings[2]
                , (android.support.design.widget.TextInputEditText) bindings[4]
                , (android.support.design.widget.TextInputEditText) bindings[12]
                , (android.support.design.widget.TextInputEditText) bindings[10]
                , (android.support.design.widget.TextInputEditText) bindings[6]
                , (android.support.design.widget.TextInputEditText) bindings[8]
                , (android.support.design.widget.TextInputEditText) bindings[18]
                , (android.support.design.widget.TextInputEditText) bindings[14]
                , (android.support.design.widget.TextInputEditText) bindings[20]
                , (android.support.design.widget.TextInputEditText) bindings[16]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and submit button removes their binding markers.
        // setRootTag then links the root view back to this binding.
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        // Starts with a full-rebind request so that the first executeBindings attaches the submit
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so the initial all-ones mask becomes just 0x2,
                // and any pending 0x1 is dropped.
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
            // 39 is the fragment's variable id. Any other id returns false, telling the caller the
            // variable does not belong to this layout.
            if (39 == variableId) {
                setFragment((engage.thesyndicatespace.ui.components.updateprofile.UpdateProfileFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable engage.thesyndicatespace.ui.components.updateprofile.UpdateProfileFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2, so a fragment set before the first pass does not stop
            // the listener from being attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            // The mask is read and zeroed in one locked block, so a flag another thread sets after
            // this point triggers a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        engage.thesyndicatespace.ui.components.updateprofile.UpdateProfileFragment viewModel = mViewModel;
        // the click listener is attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
                // A pass with mask 0x1 (only setFragment called) changes no view, since the
                // fragment is consulted only at click time.
                this.submitButton.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        engage.thesyndicatespace.ui.components.updateprofile.UpdateProfileFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // onItemClick reads mViewModel once into a local, so a concurrent setFragment(null) cannot
        // clear it between the null check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {





            viewModel.submitProfile();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
