/*
 * Binds the user profile layout to a PostUserProfileFragment and routes taps on three social
 * buttons to it. The constructor maps nineteen views into the PostUserProfileBinding fields,
 * clears the tags of the views not found by id and builds three ClickListeners with indexes 1 to
 * 3. invalidateAll then sets bit 0x2, so the first executeBindings attaches the listeners.
 * setFragment, called directly or through setVariable with id 9, stores the fragment, and
 * onItemClick reads it when a tap arrives.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import engage.thesyndicatespace.R;

/**
 * Implements ClickCallback and passes itself to each ClickListener that it builds.
 */
public class UserProfileBindingImpl extends PostUserProfileBinding implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids fill slots 5 to 18. Slots 0 to 4 are not listed: the root ConstraintLayout, a
        // LinearLayout and three ImageButtons.
        sViewsWithIds.put(R.id.post_user_profile_shimmer_view, 5);
        sViewsWithIds.put(R.id.user_profile_layout, 6);
        sViewsWithIds.put(R.id.shadow_view, 7);
        sViewsWithIds.put(R.id.user_constraintLayout, 8);
        sViewsWithIds.put(R.id.user_profile_pic, 9);
        sViewsWithIds.put(R.id.user_name_text_view, 10);
        sViewsWithIds.put(R.id.user_designation_text_view, 11);
        sViewsWithIds.put(R.id.user_company_text_view, 12);
        sViewsWithIds.put(R.id.user_company_websiteurl_text_view, 13);
        sViewsWithIds.put(R.id.textview9, 14);
        sViewsWithIds.put(R.id.about_user_text_view, 15);
        sViewsWithIds.put(R.id.edit_interest_image_view, 16);
        sViewsWithIds.put(R.id.interest_text_view, 17);
        sViewsWithIds.put(R.id.interest_recycler_view, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public UserProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has nineteen slots, 0 through 18, which matches the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private UserProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows PostUserProfileBinding's constructor. Slots 2, 3 and 4 are
        // the three ImageButtons whose tags are cleared below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageButton) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageButton) bindings[4]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            );
        // Tags are cleared only on the views in slots 0 to 4. Views found by id are left as they
        // are.
        this.gmailButton.setTag(null);
        this.linkedInButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView0 and mboundView1 are kept only to clear their tags, and nothing else in this
        // class uses them.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.twitterButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new engage.thesyndicatespace.listener2.ClickListener(this, 2);
        mCallback1 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        mCallback3 = new engage.thesyndicatespace.listener2.ClickListener(this, 3);
        invalidateAll();
    }

    /**
     * The fragment is read once into a local so a concurrent setFragment cannot null it between the
     * check and the call. A click before any fragment is set does nothing.
     */
    @Override
    public final void onItemClick(int index, View view) {
        // Listener callback
        switch(index) {
            // Index 1 comes from gmailButton and calls openGmail.
            case 1: {
                final engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment fragment = mFragment;
                // Condition check
                final boolean condition = (fragment != null);

                if (condition) {
                    fragment.openGmail();
                }
                break;
            }
            // Index 2 comes from twitterButton and calls openTwitter.
            case 2: {
                final engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment fragment = mFragment;
                // Condition check
                final boolean condition = (fragment != null);

                if (condition) {
                    fragment.openTwitter();
                }
                break;
            }
            // Index 3 comes from linkedInButton and calls openLinkedIn. Any other index does
            // nothing.
            case 3: {
                final engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment fragment = mFragment;
                // Condition check
                final boolean condition = (fragment != null);

                if (condition) {
                    fragment.openLinkedIn();
                }
                break;
            }
            default: break;
        }
    }

    @Override
    public void setFragment(@Nullable engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment Actions) {
        // Null is accepted, and it makes later taps do nothing.
        this.mFragment = Actions;
        synchronized(this) {
            // Bit 0x1 marks the fragment variable as changed. executeBindings reads no views from
            // it, so only the rebind request matters.
            mDirtyFlags |= 0x1L;
        }
        // 9 is the variable id for the fragment, and it must match the id checked in setVariable.
        notifyPropertyChanged(9);
        // Schedules executeBindings, which clears the flags so that hasPendingBindings turns false
        // again.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment fragment = mFragment;

        // Listeners are attached only on a full invalidate (0x2). Setting the fragment alone does not
        // reattach them, because the callbacks read the fragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.gmailButton.setOnClickListener(mCallback1);
            this.linkedInButton.setOnClickListener(mCallback3);
            this.twitterButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings has cleared the flags, and again
        // after each setFragment or invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the bits instead of ORing them, so a pending 0x1 is dropped. Nothing is
            // lost, because 0x2 alone triggers the only work that executeBindings does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of another type throws ClassCastException at the cast, while null passes the
        // cast and clears the fragment. Any other id returns false and stores nothing.
        if (9 == variableId) {
            setFragment((engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
