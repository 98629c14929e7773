/*
 * Declares the view references that the chat screen's binding exposes and the ChatFragment it
 * holds as its view model. ChatFragmentBindingImpl supplies every view through the protected
 * constructor and implements setViewModel.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public abstract class CreateChatBinding extends ViewDataBinding {

    @NonNull
    public final EditText messageEditText;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView messagesRecyclerView;
    @NonNull
    public final ImageView sendButton;
    @NonNull
    public final ConstraintLayout sendMessageLayout;
    @NonNull
    public final View shadowView;
    @Bindable
    protected engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment mViewModel;

    protected CreateChatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText messageEditText, SwipeRefreshLayout refreshLayout
        , RecyclerView messagesRecyclerView, ImageView sendButton, ConstraintLayout sendMessageLayout
        , View shadowView) {
        // The views arrive already found. Each is assigned exactly once and, since the fields are
        // final, never changes afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.messageEditText = messageEditText;
        this.refreshLayout = refreshLayout;
        this.messagesRecyclerView = messagesRecyclerView;
        this.sendButton = sendButton;
        this.sendMessageLayout = sendMessageLayout;
        this.shadowView = shadowView;
    }

    public abstract void setViewModel(@Nullable engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment viewModel);
}
