/*
 * Gives a screen typed access to the views of another user's profile layout through public final
 * fields, plus the fragment variable that handles the social buttons. The class is abstract: an
 * implementing subclass passes the views to the constructor in field order and provides
 * setFragment. The constructor only copies references, so each field is set once and never changes
 * for the life of the binding.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment;

/**
 * Holds the views of another user's profile layout and the PostUserProfileFragment that handles
 * the clicks of its three social buttons.
 */
public abstract class PostUserProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView aboutText;
    @NonNull
    public final ImageView editInterestImage;
    @NonNull
    public final ImageButton gmailButton;
    /**
     * A RecyclerView shows no items until a layout manager and an adapter are set on it, and this
     * binding sets neither.
     */
    @NonNull
    public final RecyclerView interestRecycler;
    @NonNull
    public final TextView interestText;
    @NonNull
    public final ImageButton linkedInButton;
    /**
     * Shimmer container; its children get the moving shine only while the shimmer is started on
     * it.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final View shadowView;
    @NonNull
    public final TextView textview9;
    @NonNull
    public final ImageButton twitterButton;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final TextView websiteText;
    @NonNull
    public final ConstraintLayout userLayout;
    @NonNull
    public final TextView designationText;
    @NonNull
    public final TextView firstNameText;
    @NonNull
    public final ConstraintLayout skillsSection;
    /**
     * CircleImageView draws whatever image it is given cropped to a circle.
     */
    @NonNull
    public final CircleImageView profileImage;
    @Bindable
    protected PostUserProfileFragment mFragment;

    /**
     * The view arguments come in the same order as the fields.
     */
    protected PostUserProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView aboutText
        , ImageView editInterestImage
        , ImageButton gmailButton
        , RecyclerView interestRecycler
        , TextView interestText
        , ImageButton linkedInButton
        , ShimmerFrameLayout shimmerLayout
        , View shadowView
        , TextView textview9
        , ImageButton twitterButton
        , TextView companyText
        , TextView websiteText
        , ConstraintLayout userLayout
        , TextView designationText
        , TextView firstNameText
        , ConstraintLayout skillsSection
        , CircleImageView profileImage
    ) {
        // The base must be built first; _localFieldCount tells ViewDataBinding how many observable
        // fields the subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        // The @NonNull fields depend on the caller passing real views, because nothing here checks
        // for null.
        this.aboutText = aboutText;
        this.editInterestImage = editInterestImage;
        this.gmailButton = gmailButton;
        this.interestRecycler = interestRecycler;
        this.interestText = interestText;
        this.linkedInButton = linkedInButton;
        this.shimmerLayout = shimmerLayout;
        this.shadowView = shadowView;
        this.textview9 = textview9;
        this.twitterButton = twitterButton;
        this.companyText = companyText;
        this.websiteText = websiteText;
        this.userLayout = userLayout;
        this.designationText = designationText;
        this.firstNameText = firstNameText;
        this.skillsSection = skillsSection;
        this.profileImage = profileImage;
    }

    /**
     * Null is accepted, and the social button clicks are then ignored.
     */
    public abstract void setFragment(@Nullable PostUserProfileFragment fragment);
}
