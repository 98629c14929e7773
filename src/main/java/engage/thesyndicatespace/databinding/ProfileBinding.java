/*
 * Exposes the profile screen's twenty views as public final fields, assigned once in the
 * constructor from its parameters. It also declares a bindable mViewModel of type ProfileFragment,
 * which a concrete subclass sets through setViewModel. Several parameters share a type, so the
 * order in which a subclass passes views is the only thing that keeps each field pointing at the
 * right view.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ProfileBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView aboutText;
    @NonNull
    public final android.widget.ImageView editInterestImage;
    @NonNull
    public final android.widget.Button changePhotoButton;
    @NonNull
    public final android.widget.ImageButton twitterButton;
    @NonNull
    public final android.support.v7.widget.RecyclerView interestRecycler;
    /**
     * ShimmerFrameLayout is the shimmer library's animated container.
     */
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final android.widget.TextView interestText;
    @NonNull
    public final android.widget.ImageButton linkedInButton;
    @NonNull
    public final android.widget.Button logoutButton;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.view.View shadowView;
    @NonNull
    public final android.widget.TextView textview9;
    @NonNull
    public final android.widget.ImageButton editProfileButton;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView companyText;
    @NonNull
    public final android.widget.TextView websiteText;
    @NonNull
    public final android.support.constraint.ConstraintLayout userLayout;
    @NonNull
    public final android.widget.TextView designationText;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * CircleImageView is an ImageView subclass from the circleimageview library that draws its
     * image clipped to a circle.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView profileImage;
    // variables
    @Bindable
    protected engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment mViewModel;


    /**
     * Runs of same-typed parameters make swaps hard to spot. For example, companyText and
     * websiteText are adjacent TextViews, as are designationText and nameText, so passing them in
     * the wrong order still compiles but binds the wrong view. The four ImageButton and Button
     * parameters are similarly interleaved.
     */
    protected ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView aboutText
        , android.widget.ImageView editInterestImage
        , android.widget.Button changePhotoButton
        , android.widget.ImageButton twitterButton
        , android.support.v7.widget.RecyclerView interestRecycler
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , android.widget.TextView interestText
        , android.widget.ImageButton linkedInButton
        , android.widget.Button logoutButton
        , android.widget.ScrollView scrollView
        , android.view.View shadowView
        , android.widget.TextView textview9
        , android.widget.ImageButton editProfileButton
        , android.widget.ImageView coverImage
        , android.widget.TextView companyText
        , android.widget.TextView websiteText
        , android.support.constraint.ConstraintLayout userLayout
        , android.widget.TextView designationText
        , android.widget.TextView nameText
        , de.hdodenhof.circleimageview.CircleImageView profileImage
    ) {
        // The base class is set up first. The twenty assignments that follow only store references
        // and do not touch the views.
        super(bindingComponent, root, localFieldCount);
        this.aboutText = aboutText;
        this.editInterestImage = editInterestImage;
        this.changePhotoButton = changePhotoButton;
        this.twitterButton = twitterButton;
        this.interestRecycler = interestRecycler;
        this.shimmerLayout = shimmerLayout;
        this.interestText = interestText;
        this.linkedInButton = linkedInButton;
        this.logoutButton = logoutButton;
        this.scrollView = scrollView;
        this.shadowView = shadowView;
        this.textview9 = textview9;
        this.editProfileButton = editProfileButton;
        this.coverImage = coverImage;
        this.companyText = companyText;
        this.websiteText = websiteText;
        this.userLayout = userLayout;
        this.designationText = designationText;
        this.nameText = nameText;
        this.profileImage = profileImage;
    }
    /**
     * This is the public way to change mViewModel. The parameter is marked nullable, so an
     * implementation must accept a cleared fragment.
     */
    public abstract void setViewModel(@Nullable engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment ViewModel);
}
