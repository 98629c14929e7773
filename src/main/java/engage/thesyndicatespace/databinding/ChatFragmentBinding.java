/*
 * Holds the chat screen's views: the shimmer loading view, the chat users list, and the user
 * search card, field and result list. It also holds the ChatFragment model slot. A subclass such
 * as FragmentChatBinding casts each view from its mapped array and passes it here in constructor
 * order, and the fields stay fixed for the binding's life. setModel is abstract, so the subclass
 * chooses how storing a model affects rebinding.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.facebook.shimmer.ShimmerFrameLayout;

import engage.thesyndicatespace.ui.components.chat.ChatFragment;

public abstract class ChatFragmentBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected ChatFragment mModel;
    @NonNull
    public final ShimmerFrameLayout shimmerView;
    @NonNull
    public final RecyclerView chatUsersRecyclerView;
    @NonNull
    public final CardView searchUserCardView;
    @NonNull
    public final EditText searchUserEditText;
    @NonNull
    public final RecyclerView usersSearchRecyclerView;

    protected ChatFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.facebook.shimmer.ShimmerFrameLayout shimmerView
        , android.support.v7.widget.RecyclerView chatUsersRecyclerView
        , android.support.v7.widget.CardView searchUserCardView
        , android.widget.EditText searchUserEditText
        , android.support.v7.widget.RecyclerView usersSearchRecyclerView
    ) {
        // FragmentChatBinding passes 0 here, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.shimmerView = shimmerView;
        this.chatUsersRecyclerView = chatUsersRecyclerView;
        this.searchUserCardView = searchUserCardView;
        this.searchUserEditText = searchUserEditText;
        this.usersSearchRecyclerView = usersSearchRecyclerView;
    }

    public abstract void setModel(@Nullable ChatFragment model);

}
