/*
 * Abstract base for the transactions layout binding. It holds public final references to ten views
 * (the credits card, count text and images, the transactions list and its shimmer placeholder,
 * textView7, and the user's image, name and designation texts) plus a WalletFragment item.
 * Subclasses pass the views to the constructor in its parameter order and must implement setItem.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TransactionsHeaderBinding extends ViewDataBinding {

    @NonNull
    public final CardView creditsCardView;
    @NonNull
    public final TextView creditsCountText;
    @NonNull
    public final ImageView creditsImage;
    @NonNull
    public final RecyclerView transactionsRecycler;
    @NonNull
    public final ImageView showCreditsImage;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final ShimmerFrameLayout transactionsShimmer;
    @NonNull
    public final TextView userDesignationText;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final TextView userNameText;

    /**
     * Marked Bindable. Subclasses set it through setItem and can read it because it is protected.
     */
    @Bindable
    protected engage.thesyndicatespace.ui.components.wallet.WalletFragment mItem;

    /**
     * Each view is stored in the field of the same name after ViewDataBinding is set up. Several
     * parameters share a type, such as TextView or ImageView, so a swapped argument in a subclass
     * would still compile and wire the wrong view.
     */
    protected TransactionsHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , android.support.v7.widget.CardView creditsCardView
            , TextView creditsCountText
            , ImageView creditsImage
            , RecyclerView transactionsRecycler
            , ImageView showCreditsImage
            , TextView textView7
            , ShimmerFrameLayout transactionsShimmer
            , TextView userDesignationText
            , CircleImageView userImage
            , TextView userNameText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditsCardView = creditsCardView;
        this.creditsCountText = creditsCountText;
        this.creditsImage = creditsImage;
        this.transactionsRecycler = transactionsRecycler;
        this.showCreditsImage = showCreditsImage;
        this.textView7 = textView7;
        this.transactionsShimmer = transactionsShimmer;
        this.userDesignationText = userDesignationText;
        this.userImage = userImage;
        this.userNameText = userNameText;
    }
    /**
     * Each concrete layout binding implements this. TransactionsBinding maps variable id 3 to it.
     */
    public abstract void setItem(@Nullable engage.thesyndicatespace.ui.components.wallet.WalletFragment Item);
}
