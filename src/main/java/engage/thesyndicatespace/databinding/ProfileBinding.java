package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base class for the profile layout. It exposes twenty views as non-null fields and holds a
 * bindable view model of type ProfileFragment.
 */
public abstract class ProfileBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.Button editButton;
    @NonNull
    public final android.widget.ImageButton menuButton;
    @NonNull
    public final android.support.v7.widget.RecyclerView postsRecycler;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final android.widget.TextView bioText;
    @NonNull
    public final android.widget.ImageButton shareButton;
    @NonNull
    public final android.widget.Button followButton;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView followersText;
    @NonNull
    public final android.widget.ImageButton moreButton;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.TextView followingText;
    @NonNull
    public final android.widget.TextView postsText;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView locationText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarCircle;
    // variables
    @Bindable
    protected engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment mViewModel;


    /**
     * Subclasses pass the views in this exact parameter order, and each one is assigned to the
     * field with the same name.
     */
    protected ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.ImageView avatarImage
        , android.widget.Button editButton
        , android.widget.ImageButton menuButton
        , android.support.v7.widget.RecyclerView postsRecycler
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , android.widget.TextView bioText
        , android.widget.ImageButton shareButton
        , android.widget.Button followButton
        , android.widget.ScrollView scrollView
        , android.view.View divider
        , android.widget.TextView followersText
        , android.widget.ImageButton moreButton
        , android.widget.ImageView coverImage
        , android.widget.TextView followingText
        , android.widget.TextView postsText
        , android.support.constraint.ConstraintLayout rootLayout
        , android.widget.TextView statusText
        , android.widget.TextView locationText
        , de.hdodenhof.circleimageview.CircleImageView avatarCircle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.editButton = editButton;
        this.menuButton = menuButton;
        this.postsRecycler = postsRecycler;
        this.shimmerLayout = shimmerLayout;
        this.bioText = bioText;
        this.shareButton = shareButton;
        this.followButton = followButton;
        this.scrollView = scrollView;
        this.divider = divider;
        this.followersText = followersText;
        this.moreButton = moreButton;
        this.coverImage = coverImage;
        this.followingText = followingText;
        this.postsText = postsText;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
        this.locationText = locationText;
        this.avatarCircle = avatarCircle;
    }
    /**
     * A subclass stores the view model and schedules a rebind for it.
     */
    public abstract void setViewModel(@Nullable engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment ViewModel);
}
