/*
 * Runs a one-to-one chat screen. It streams messages between the signed-in user and a peer from
 * Firebase into a RecyclerView, loads older pages on swipe-to-refresh, and lets the user block,
 * unblock or report the peer through ChatPresenter. initialize wires everything once per fragment
 * instance. The presenter callbacks then update the shared flags isBlocked, isBlockedByOther and
 * isReported, and the UI with them. Paging depends on oldestKey, pivotKey and messageCount, which
 * the live listener and the older-page listener both write. Each sent message is written under two
 * paths so both sides of the conversation receive it.
 */
package engage.thesyndicatespace.ui.components.messaging.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.base.EmptyModel;
import engage.thesyndicatespace.messagenotice.MessageNotice;
import engage.thesyndicatespace.api.userlist.UserList;
import engage.thesyndicatespace.databinding.CreateChatBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.dto.blockuser.BlockListRequest;
import engage.thesyndicatespace.dto.chatmessage.ChatMessage;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.ChatAdapter;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatFragment extends BaseFragment implements PhotoPickerOptions, NewChatContract.NewChatView {

    private static final String TAG = "b";
    private CreateChatBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private ChatPresenter presenter;
    private View rootView;
    private Bundle arguments;
    /**
     * The peer's id and name come from the fragment arguments, and currentUserId comes from login
     * preferences. oldestKey stays null until the first message arrives, then serves as the
     * inclusive endAt bound for the next older page. pivotKey is the key that page will deliver
     * again and that must be skipped.
     */
    private String chatWithPersonId, chatWithPersonName, currentUserId, pivotKey, oldestKey;
    /**
     * Shared with the adapter and ordered oldest first: live messages are appended and older pages
     * are inserted at the front.
     */
    private List<ChatMessage> messages;
    /**
     * The current user's block list as last loaded; blockUser and showUnblockDialog build requests
     * from a copy of it.
     */
    private List<String> blockList;
    private ChatAdapter adapter;
    /**
     * Starts at 1, so the live listener's first window is 25 messages; each refresh increments it.
     */
    private int page = 1;
    /**
     * During an older-page load this is both the count of inserted messages and the next insertion
     * index; onRefresh resets it to 0 so the page starts at index 0.
     */
    private int messageCount =0;
    private HomeActivity homeActivity;
    /**
     * True once the peer's block list holds the current user; every message sent afterwards
     * carries this flag.
     */
    private boolean isBlockedByOther = false;
    /**
     * Whether the current user has blocked the peer. It drives the send bar and toolbar icon, and
     * it is set before a block or unblock request returns.
     */
    private boolean isBlocked = false;
    /**
     * Cleared by the next tap on the block icon, so a later block or unblock shows its own success
     * dialog again.
     */
    private boolean isReported = false;

    /**
     * Both listeners read myMessagesRef, and sendMessage writes to both references.
     */
    private Firebase myMessagesRef, otherMessagesRef;
    private LinearLayoutManager layoutManager;

    /**
     * Needs both binding and toolbarBinding. When blocked, it hides the send bar and shows the
     * unblock icon.
     */
    private void updateBlockState(boolean isBlocked) {
        binding.sendMessageLayout.setVisibility( isBlocked ? View.GONE: View.VISIBLE);
        toolbarBinding.notificationImageView.setImageResource(isBlocked ? R.drawable.ic_unblock_chat_user :R.drawable.ic_block_chat_user);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; only OK closes it.
     */
    private  void showMessageDialog(String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(
                getResources().getString(R.string.action_okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        alertBuilder.setCancelable(false);
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Runs once per fragment instance from inflateView, and needs the presenter from
     * onBeforeCreateView because it starts the block-list and chat-list requests.
     */
    private void initialize() {
        binding.setViewModel(this);

        // The Firebase client needs the Android context before the references below are built.
        Firebase.setAndroidContext(getActivity());
        currentUserId = PreferenceStore.getLoginPreferences().getString("userId");
        messages = new ArrayList<>();
        blockList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        binding.messagesRecyclerView.setLayoutManager(layoutManager);
        binding.messagesRecyclerView.setHasFixedSize(true);
        // The adapter keeps this same list instance, so the list is changed in place and each
        // change is followed by notifyDataSetChanged.
        adapter = new ChatAdapter(getActivity(), messages);
        binding.messagesRecyclerView.setAdapter(adapter);

        arguments = getArguments();

        if (arguments != null) {
            chatWithPersonId = arguments.getString("chat_with_person_id");
            chatWithPersonName = arguments.getString("chat_with_person_name");

            // The two paths mirror each other: myMessagesRef is messages/peer/current and
            // otherMessagesRef is messages/current/peer.
            myMessagesRef = new Firebase("https://your-project-id.firebaseio.com/messages/" + chatWithPersonId + "/" + currentUserId);
            otherMessagesRef = new Firebase("https://your-project-id.firebaseio.com/messages/" + currentUserId + "/" + chatWithPersonId);
            // For a new chat, an entry is added to the chat list once in each direction.
            boolean isNewChat = arguments.getBoolean("is_new_chat");
            if (isNewChat) {
                presenter.addToChatList(currentUserId, chatWithPersonId);
                presenter.addToChatList(chatWithPersonId, currentUserId);
            }
            // Our own list decides isBlocked through onBlockListLoaded(UserList). The other person's
            // list decides isBlockedByOther through onOtherBlockListLoaded(UserList).
            presenter.loadBlockList(currentUserId);
            presenter.loadOtherBlockList(chatWithPersonId);
        }

        binding.messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send icon shows in colour while the field has text and turns gray when it is
                // empty, including after sendMessage clears it.
                binding.sendButton.setImageDrawable(!TextUtils.isEmpty(charSequence) ? getResources().getDrawable(R.drawable.baseline_send_24px) :
                        getResources().getDrawable(R.drawable.baseline_send_gray) );
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // Attached only once, because initialize runs once per instance.
        listenForNewMessages();
        binding.refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                      // With no message yet there is no older page to load.
                      if (oldestKey == null) {
                          binding.refreshLayout.setRefreshing(false);
                          return;
                      }
                      // messageCount must be reset here, or the inserted page would be placed
                      // after the messages already counted.
                      page++;
                      messageCount = 0;
                      loadOlderMessages();
                     }
                }
        );
    }

    /**
     * endAt is inclusive, so each page includes the message at oldestKey, which is already shown.
     * Example: keys k1..k50 exist and k26..k50 are shown, so oldestKey = pivotKey = k26. The query
     * returns k2..k26; k2..k25 go to indexes 0..23, k2 becomes oldestKey, and k26 is skipped while
     * pivotKey moves to k2 for the next page.
     */
    private void loadOlderMessages() {
        myMessagesRef.orderByKey().endAt(oldestKey).limitToLast(25).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // A child with no value is skipped and does not count toward messageCount.
                if(dataSnapshot.getValue() == null) return;
                ChatMessage message = dataSnapshot.getValue(ChatMessage.class);
                // the message at the pivot key is already in the list
                if(!pivotKey.equals(dataSnapshot.getKey())) {
                    messages.add(messageCount++, message);
                }
                else {
                    // The pivot comes last in key order, so oldestKey already holds this page's
                    // first key, and that key is the one the next page will deliver again.
                    pivotKey = oldestKey;
                }

                // Children arrive oldest first, so the first inserted message is the new paging
                // bound.
                if(messageCount == 1){
                    oldestKey = dataSnapshot.getKey();
                }
                adapter.notifyDataSetChanged();
                // The spinner is stopped after every child, including a page that holds only the
                // pivot.
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {}

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {}

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                // On a cancelled query the spinner is stopped and the Firebase error text is
                // shown.
                binding.refreshLayout.setRefreshing(false);
                showSnackbar(firebaseError.getMessage());
            }
        });
    }

    /**
     * Delivers the last page*25 messages, then stays attached, so later messages are appended and
     * scrolled into view as they arrive, including those that sendMessage pushes.
     */
    private void listenForNewMessages() {
        myMessagesRef.limitToLast(page * 25).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                ChatMessage chatMessage = dataSnapshot.getValue(ChatMessage.class);
                // The live listener also increments this counter, while loadOlderMessages uses it
                // as an insert index.
                messageCount++;
                // The first child delivered is the oldest in the window. It seeds both the next
                // page bound and the duplicate to skip; later arrivals leave them alone.
                if(oldestKey == null){
                    oldestKey = dataSnapshot.getKey();
                    pivotKey = dataSnapshot.getKey();
                }
                messages.add(chatMessage);
                adapter.notifyDataSetChanged();
                // Scrolls to the newest message after each addition.
                binding.messagesRecyclerView.scrollToPosition(messages.size()-1);
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) { }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) { }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {}

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                showSnackbar(firebaseError.getMessage());
            }
        });
    }

    /**
     * Choosing Yes closes the dialog and calls blockUser; No only closes it.
     */
    private void showBlockDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        alertBuilder.setMessage( getResources().getString(R.string.block_user_message));
        alertBuilder.setPositiveButton(
                getResources().getString(R.string.exit_dialog_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Action for 'Yes' Button
                        dialog.cancel();
                        blockUser();
                    }
                });

        alertBuilder.setNegativeButton(getResources().getString(R.string.exit_dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Action for 'NO' Button
                dialog.cancel();
            }
        });

        alertBuilder.setCancelable(false);
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Choosing Yes sends the block list without the peer, and No only closes the dialog.
     */
    private void showUnblockDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
            alertBuilder.setMessage(getResources().getString(R.string.un_block_user_message));
            alertBuilder.setPositiveButton(
                    getResources().getString(R.string.exit_dialog_yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Action for 'Yes' Button
                            dialog.cancel();
                            BlockListRequest requestModel = new BlockListRequest();
                            requestModel.setUserId(currentUserId);
                            List<String> unBlockUsers = new ArrayList<>();
                            // Drops every entry equal to the peer, e.g. [a, peer, b, peer] becomes
                            // [a, b].
                            for (int i = 0; i < blockList.size(); i++) {
                                if (!blockList.get(i).equals(chatWithPersonId))
                                    unBlockUsers.add(blockList.get(i));
                            }
                            requestModel.setBlockedUsers(unBlockUsers);
                            // Set before the request returns. onBlockListUpdated(MessageNotice) reads
                            // it to refresh the UI and pick the confirmation text.
                            isBlocked = false;
                            presenter.updateBlockList(requestModel);
                        }
                    });

            alertBuilder.setNegativeButton(getResources().getString(R.string.exit_dialog_no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            alertBuilder.setCancelable(false);
            AlertDialog alert = alertBuilder.create();
            alert.show();
    }

    /**
     * Choosing Yes sends a report request and a block request back to back, and neither waits for
     * the other.
     */
    private void showReportDialog() {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        alertBuilder.setMessage(getResources().getString(R.string.report_user_message));
        alertBuilder.setPositiveButton(
                getResources().getString(R.string.exit_dialog_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Action for 'Yes' Button
                        dialog.cancel();
                        // Suppresses the block-success dialog, because the report result shows its
                        // own dialog through onUserReported(MessageNotice).
                        isReported = true;
                        // The report result arrives separately in onUserReported.
                        presenter.reportUser(currentUserId,chatWithPersonId);
                        blockUser();
                    }
                });

        alertBuilder.setNegativeButton(getResources().getString(R.string.exit_dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Action for 'NO' Button
                dialog.cancel();
            }
        });

        alertBuilder.setCancelable(false);
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Sends a copy of blockList with the peer appended, e.g. [a] becomes [a, peer]; blockList
     * itself is left as loaded.
     */
    private void blockUser() {
        BlockListRequest requestModel = new BlockListRequest();
        requestModel.setUserId(currentUserId);
        List<String> blockedUsers = new ArrayList<>();
        for(int i=0; i<blockList.size(); i++) {
            blockedUsers.add(blockList.get(i));
        }
        blockedUsers.add(chatWithPersonId);
        requestModel.setBlockedUsers(blockedUsers);
        // onBlockListUpdated reads this flag when the reply arrives and flips it back if the reply
        // lacks the success text.
        isBlocked = true;
        presenter.updateBlockList(requestModel);
    }


    /**
     * The view is cached in rootView, so a recreated view reuses the same hierarchy and initialize
     * does not run a second time.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_chat, container, false);
            rootView = binding.getRoot();
            initialize();
        }
        return rootView;
    }

    /**
     * Creates and attaches the presenter that initialize and every callback use.
     */
    @Override
    protected void onBeforeCreateView() {
        presenter = new ChatPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }


    /**
     * Only sets isBlocked to true, never false, so a list without the peer leaves the earlier
     * value in place.
     */
    @Override
    public void onBlockListLoaded(UserList userList) {
        blockList.clear();
        // Replaces the list object rather than refilling it; with no block list it stays empty.
        // blockUser and showUnblockDialog later read this list.
        blockList = userList.getUsers() != null ? userList.getUsers() : blockList;
            if(blockList != null) {
                for (int i = 0; i < blockList.size(); i++) {
                    if (blockList.get(i).equals(chatWithPersonId))
                        isBlocked = true;
                }
            }

        // Applies the loaded state to the send bar and toolbar icon.
        updateBlockState(isBlocked);
    }

    @Override
    public void onBlockListUpdated(MessageNotice user) {
        // Success is judged by a substring of the server message. Anything else, a message
        // missing too, leaves the UI unchanged with no feedback, and the block flag set before
        // the request goes back.
        if(user.getMessage() != null && user.getMessage().contains("success")) {
            // isBlocked already holds the new state, so this and the dialog text below both follow
            // it.
            updateBlockState(isBlocked);
            if(!isReported) {
                String message = isBlocked ? "User block successful!!" : "User un-block successful!!";
                showMessageDialog(message);
            }
        } else isBlocked = !isBlocked;
    }


    /**
     * The chat-list reply needs no handling here.
     */
    @Override
    public void onChatListUpdated(EmptyModel emptyModel){}

    /**
     * Builds a new toolbar binding on each call and installs it in HomeActivity. onResume and
     * updateBlockState read toolbarBinding, which is first assigned here. The support icon opens
     * the report dialog, and the notification icon toggles blocking.
     */
    @Override
    protected void onResumeView() {
        homeActivity = (HomeActivity)getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.hideKeyboard(getActivity());
                homeActivity.onBackPressed();
            }
        });
        // The wallet icon is hidden on this screen.
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setImageResource(R.drawable.ic_chat_report);
        toolbarBinding.notificationImageView.setImageResource(R.drawable.ic_block_chat_user);
        toolbarBinding.supportImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.hideKeyboard(getActivity());
                showReportDialog();
            }
        });
        toolbarBinding.notificationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.hideKeyboard(getActivity());
                // Clearing the flag here brings back the success dialog that an earlier report had
                // suppressed.
                if(isReported)
                    isReported = false;
                // Shows the unblock dialog when already blocked, otherwise the block dialog.
                if (isBlocked)
                    showUnblockDialog();
                else
                    showBlockDialog();
            }
        });
    }

    /**
     * Only sets isBlockedByOther to true, when the peer's list contains the current user.
     */
    @Override
    public void onOtherBlockListLoaded(UserList userList) {
        List<String> participantList = userList.getUsers();
        if(participantList != null) {
            for (int i = 0; i < participantList.size(); i++) {
                if (participantList.get(i).equals(currentUserId))
                    isBlockedByOther = true;
            }
        }
    }

    @Override
    public void onUserReported(MessageNotice message) {
        // Any reply without the success text is reported as a duplicate report.
        String report = message.getMessage().contains("success") ? "Report has been sent and user is blocked" : "User already reported" ;
        showMessageDialog(report);
    }
    

    /**
     * Empty text only shows a toast. Whitespace is not empty for TextUtils.isEmpty, so
     * whitespace-only text is still sent.
     */
    public void sendMessage() {
        String messageText = binding.messageEditText.getText().toString();

        // The id is a random UUID and the sent time is the device clock in milliseconds.
        if (!TextUtils.isEmpty(messageText)) {
            ChatMessage  message = new ChatMessage();
            message.setId(UUID.randomUUID().toString());
            message.setMessage(messageText);
            message.setSentTime(System.currentTimeMillis());
            message.setTo(chatWithPersonId);
            message.setSenderPhotoUrl(PreferenceStore.getLoginPreferences().getString("userPhotoUrl"));
            message.setBlockUser(isBlockedByOther);
            // The message is not added to the list here; the live listener on myMessagesRef
            // delivers it back and appends it. Each push gets its own key, but both copies share
            // the UUID id.
            myMessagesRef.push().setValue(message);
            otherMessagesRef.push().setValue(message);
            // Clearing the field also resets the send icon to gray through the TextWatcher.
            binding.messageEditText.setText("");
        }
        else {
            AppUtils.showToast(getActivity(), "message can not be empty");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's request observers, each of which was registered with
        // addDisposable.
        presenter.dispose();
    }


    /**
     * The title and block state are applied again to the toolbar on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        toolbarBinding.toolbarTitleTextView.setText(chatWithPersonName);
        updateBlockState(isBlocked);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
