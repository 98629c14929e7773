/*
 * Binds a profile screen whose root ConstraintLayout holds twenty views passed up to
 * ProfileBinding, a LinearLayout with three included skill placeholder layouts, and eight
 * clickable views. The single variable is a ProfileFragment, set through setViewModel or
 * setVariable id 28. A full bind pass attaches a ClickListener to each clickable view. Each click
 * comes back through onItemClick, which reads the current fragment and calls the method that
 * matches the listener's number. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings act on the three included bindings as well as on this one.
 */
package engage.thesyndicatespace.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class ProfileSkillsBinding extends ProfileBinding implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(25);
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 8, the LinearLayout, contains three item_skill_placeholder includes whose bindings
        // go to indices 10, 11 and 12. The name, index and layout arrays must stay aligned
        // position by position.
        sIncludes.setIncludes(8, new String[]{"item_skill_placeholder", "item_skill_placeholder", "item_skill_placeholder"},
                new int[]{10, 11, 12},
                new int[]{R.layout.item_skill_placeholder, R.layout.item_skill_placeholder,
                R.layout.item_skill_placeholder});
        sViewsWithIds = new SparseIntArray();
        // Indices 13 to 24 are matched by resource id. Indices 1 to 9 are not listed here; they
        // are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.shadow_view, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.user_constraintLayout, 15);
        sViewsWithIds.put(R.id.user_name_text_view, 16);
        sViewsWithIds.put(R.id.user_designation_text_view, 17);
        sViewsWithIds.put(R.id.user_company_text_view, 18);
        sViewsWithIds.put(R.id.user_company_websiteurl_text_view, 19);
        sViewsWithIds.put(R.id.textview9, 20);
        sViewsWithIds.put(R.id.about_user_text_view, 21);
        sViewsWithIds.put(R.id.interest_text_view, 22);
        sViewsWithIds.put(R.id.interest_recycler_view, 23);
        sViewsWithIds.put(R.id.interest_shimmer_view, 24);
    }
    
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * There is one child binding per included placeholder, each registered with
     * setContainedBinding in the constructor.
     */
    @Nullable
    private final engage.thesyndicatespace.databinding.AbstractViewBinding mboundView10;
    @Nullable
    private final engage.thesyndicatespace.databinding.AbstractViewBinding mboundView11;
    @Nullable
    private final engage.thesyndicatespace.databinding.AbstractViewBinding mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback23;

    public ProfileSkillsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ProfileSkillsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (RecyclerView) bindings[23]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.ScrollView) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.mboundView10 = (engage.thesyndicatespace.databinding.AbstractViewBinding) bindings[10];
        // setContainedBinding registers each included binding as a child of this binding.
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (engage.thesyndicatespace.databinding.AbstractViewBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (engage.thesyndicatespace.databinding.AbstractViewBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.coverImage.setTag(null);
        this.changePhotoButton.setTag(null);
        this.twitterButton.setTag(null);
        this.editProfileButton.setTag(null);
        this.linkedInButton.setTag(null);
        this.editInterestImage.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.logoutButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new engage.thesyndicatespace.listener2.ClickListener(this, 7);
        mCallback17 = new engage.thesyndicatespace.listener2.ClickListener(this, 3);
        mCallback22 = new engage.thesyndicatespace.listener2.ClickListener(this, 8);
        mCallback18 = new engage.thesyndicatespace.listener2.ClickListener(this, 4);
        mCallback14 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        mCallback16 = new engage.thesyndicatespace.listener2.ClickListener(this, 2);
        mCallback20 = new engage.thesyndicatespace.listener2.ClickListener(this, 6);
        mCallback23 = new engage.thesyndicatespace.listener2.ClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. setViewModel sets only 0x1, and executeBindings
                // never tests that bit.
                mDirtyFlags = 0x2L;
        }
        // Each included binding keeps its own dirty state, so each one is invalidated separately.
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if this binding or any of the three includes still has
        // dirty bits. Checking stops at the first true.
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id that setViewModel announces through notifyPropertyChanged. Any other id
        // changes nothing and returns false.
        if (28 == variableId) {
            setViewModel((engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to each include after this binding takes it, so all four share one
        // lifecycle.
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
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
        engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment viewModel = mViewModel;
        // Example: after setViewModel alone, dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so no listener
        // is reattached. The new fragment still takes effect because onItemClick reads mViewModel
        // at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.profileImage.setOnClickListener(mCallback14);
            this.coverImage.setOnClickListener(mCallback16);
            this.changePhotoButton.setOnClickListener(mCallback17);
            this.twitterButton.setOnClickListener(mCallback18);
            this.editProfileButton.setOnClickListener(mCallback23);
            this.linkedInButton.setOnClickListener(mCallback20);
            this.editInterestImage.setOnClickListener(mCallback21);
            this.logoutButton.setOnClickListener(mCallback22);
        }
        // The included bindings run their pending work on every pass, whatever this binding's bits
        // are.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // With no fragment set, every click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            switch(sourceId) {
                // 5 is carried by the edit-profile button's listener.
                case 5: {
                    viewModel.openEditProfile();
                    break;
                }
                case 2: {
                    viewModel.requestCameraPermission();
                    break;
                }
                // 7 comes from the interest edit image.
                case 7: {
                    viewModel.openInterestsEditor();
                    break;
                }
                // Ids 1 (profile image) and 2 (cover image) both lead to requestCameraPermission.
                case 1: {
                    viewModel.requestCameraPermission();
                    break;
                }
                // 3 comes from the change-photo button, so three of the eight views lead to the
                // same permission request.
                case 3: {
                    viewModel.requestCameraPermission();
                    break;
                }
                // 4 is the Twitter button and 6 is the LinkedIn button.
                case 4: {
                    viewModel.shareOnTwitter();
                    break;
                }
                case 6: {
                    viewModel.shareOnLinkedIn();
                    break;
                }
                // 8 is the listener on the logout button. A number with no case here does nothing.
                case 8: {
                    viewModel.openDrawer();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
