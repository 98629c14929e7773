/*
 * Shows one support ticket with its replies as a chat list and lets the user post a reply while
 * the ticket is open. The ticket id comes from the fragment arguments, and the first view
 * inflation stores it and asks TicketInfoPresenter to load the ticket. The presenter answers
 * through onTicketLoaded and onMessageSent, and both callbacks append to the shared messages list
 * that backs the MessagesAdapter. The toolbar is rebuilt in onResumeView, and onTicketLoaded
 * writes the ticket number into it, so that method relies on the toolbar binding already existing.
 */
package engage.thesyndicatespace.ui.components.ticketinfo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.message.MessageResponse;
import engage.thesyndicatespace.api.ticket.TicketDetails;
import engage.thesyndicatespace.api.ticket.TicketInfo;
import engage.thesyndicatespace.api.ticket.TicketReply;
import engage.thesyndicatespace.databinding.TicketInfoBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.dto.chat.ChatMessage;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.MessagesAdapter;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.KeyboardVisibilityListener;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class TicketInfoFragment extends BaseFragment implements PhotoPickerOptions, TicketInfoContract.View {

    private TicketInfoBinding binding;

    private ToolbarBaseBinding toolbarBinding;

    private TicketInfoPresenter presenter;

    private HomeActivity activity;

    private Bundle arguments;

    private View rootView;

    private List<TicketReply> replies;
    /**
     * fetchedReplies holds the reply list from the last onTicketLoaded call.
     */
    private List<TicketReply> fetchedReplies;

    /**
     * The single list MessagesAdapter is built on; loaded replies and locally sent messages are
     * both appended to it, and nothing in this class clears it.
     */
    private List<ChatMessage> messages;
    private MessagesAdapter adapter;

    private String ticketId;

    /**
     * Ticket status from the server; true keeps the reply bar visible.
     */
    private boolean isOpen;

    private String ticketNumber;

    /**
     * Unescaped text of the last reply handed to the presenter, kept so onMessageSent can show it
     * and compare it with the field.
     */
    private String sentMessage;

    /**
     * Runs once per fragment instance, from the first inflateView, and must run before either
     * callback because it creates the lists they add to.
     */
    private void initViews() {
        binding.setActions(this);
        replies = new ArrayList<>();
        fetchedReplies = new ArrayList<>();
        messages = new ArrayList<>();
        arguments = getArguments();

        // Without arguments ticketId stays null, and that null is still passed to loadTicket.
        if (arguments != null) {
            ticketId = arguments.getString("ticket_id");
        }

        binding.messagesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.messagesRecyclerView.setHasFixedSize(true);

        // The load starts before any adapter exists; the adapter is created when replies arrive or
        // when the first reply is sent.
        this.presenter.loadTicket(ticketId);

        binding.messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon turns active as soon as the field holds any character, including
                // only spaces.
                binding.sendButton.setImageDrawable(!TextUtils.isEmpty(s) ? getResources().getDrawable(R.drawable.baseline_send_24px) : getResources().getDrawable(R.drawable.baseline_send_gray));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opening the keyboard shrinks the visible list, so it is scrolled back to the newest
        // message.
        KeyboardVisibilityListener.register(getActivity(), new KeyboardVisibilityListener.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    scrollToBottom();
                }
            }
        });
    }

    private void setReplyInputVisibility(int visibility) {
        binding.sendMessageLayout.setVisibility(visibility);
    }

    /**
     * A new adapter is built on the same messages list each time, replacing any earlier one on the
     * RecyclerView.
     */
    private void setupAdapter() {
        this.adapter = new MessagesAdapter(getActivity(), messages);
        binding.messagesRecyclerView.setAdapter(this.adapter);
        scrollToBottom();
    }

    /**
     * Jumps to the last item: with three messages it scrolls to position 2.
     */
    private void scrollToBottom() {
        binding.messagesRecyclerView.scrollToPosition(messages.size() - 1);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in rootView, so when the fragment's view is requested again the same
        // view is returned, and the ticket is neither reloaded nor added to messages a second
        // time.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_info, container, false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // initViews calls loadTicket on this presenter, so it has to exist and be attached before
        // inflateView runs.
        presenter = new TicketInfoPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    public void onMessageSent(MessageResponse message) {
        // The reply is shown locally only when the server message is exactly "success"; it shows
        // the text that was sent, and a draft typed since stays in the field.
        if (message.getMessage().equals("success")) {
            PreferenceStore session = PreferenceStore.getLoginPreferences();
            // sentMessage holds the text as typed (only the sent copy was escaped); the
            // timestamp uses the device clock in "yyyy-MM-dd HH:mm:ss", for example 2000-01-31
            // 14:05:09.
            ChatMessage currentMessage = new ChatMessage(sentMessage, session.getString("userId"), "", DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"), session.getString("userPhotoUrl"));
            // Appended after any loaded replies, so the sent message shows last.
            messages.add(currentMessage);
            // adapter is still null when the ticket had no replies, so the first sent message
            // creates it.
            if (adapter == null) {
                setupAdapter();
            } else {
                adapter.setMessages(messages);
                scrollToBottom();
            }
            if (sentMessage.equals(binding.messageEditText.getText().toString())) binding.messageEditText.setText("");
        }
        // The server message is shown whatever it was.
        AppUtils.showToast(getActivity(), message.getMessage());
    }

    @Override
    public void onTicketLoaded(TicketDetails ticketDetails) {
        // Only the first entry of getTicketInfo is shown.
        TicketInfo selectedTicket = ticketDetails.getTicketInfo().get(0);

        // Reads as category id, a colon, then the description with Java escapes undone: for
        // category 3 the text starts with "3: " and an escaped \n in the description becomes a
        // real line break.
        binding.ticketDescriptionText.setText(String.format("%1$s: %2$s", selectedTicket.getTicketCategoryId(), StringEscapeUtils.unescapeJava(selectedTicket.getTicketDescription())));
        ticketNumber = selectedTicket.getTicketId();

        isOpen = selectedTicket.getTicketStatus();
        toolbarBinding.toolbarTitleTextView.setText(ticketNumber);
        // INVISIBLE hides a closed ticket's reply bar but keeps its space in the layout.
        setReplyInputVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);


        this.fetchedReplies = ticketDetails.getTicketReplies();

        // With no replies no adapter is made here; the list stays empty until a reply is sent.
        if (fetchedReplies != null && fetchedReplies.size() != 0) {
            for (int i = 0; i < fetchedReplies.size(); i++) {
                TicketReply currentReply = fetchedReplies.get(i);
                // Each reply becomes a ChatMessage, with its text unescaped to match how
                // sendMessage escapes outgoing text, and with the sender photo taken from the
                // reply's user info.
                ChatMessage reply = new ChatMessage(StringEscapeUtils.unescapeJava(currentReply.getReplyMessage()), currentReply.getUserId(), "", currentReply.getTimestamp(), currentReply.getUserInfo().getPic());
                messages.add(reply);
            }
            setupAdapter();
        }
    }


    @Override
    protected void onResumeView() {
        activity = (HomeActivity) getActivity();

        // On every resume a fresh toolbar is inflated and installed as the action bar, with its
        // left icon acting as back and the notification, wallet and support icons hidden.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }

    /**
     * Only a non-empty field is sent; the field is not cleared here but in onMessageSent after the
     * server answers, and a text of only spaces counts as non-empty.
     */
    public void sendMessage() {
        String message = binding.messageEditText.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            PreferenceStore session = PreferenceStore.getLoginPreferences();
            // The message is escaped with escapeJava before sending; replies loaded later are
            // unescaped with unescapeJava.
            sentMessage = message;
            this.presenter.sendReply(session.getString("userId"), ticketId, StringEscapeUtils.escapeJava(message), session.getString("workLocationId"));
        } else {
            AppUtils.showToast(getActivity(), "message can not be empty");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is disposed after the base fragment's own teardown.
        this.presenter.dispose();
    }
}
