/*
 * Lists the signed-in user's chat threads and offers a user search that opens a conversation. On
 * each resume it shows a shimmer placeholder and asks the presenter for the chats. showChats
 * filters that reply into chatList and reveals the list. Typing in the search box feeds a
 * debounced observer that asks the presenter for matches, which come back through
 * showSearchResults into searchResults. A click on either list reads the person at that position
 * and opens the messaging screen with their id, their name and whether the chat is new.
 */
package engage.thesyndicatespace.ui.components.chat;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.userlist.UserItem;
import engage.thesyndicatespace.userlist.UserListResponse;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.databinding.FragmentChatBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.ChatUserAdapter;
import engage.thesyndicatespace.ui.components.adapters.UsersSearchAdapter;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatFragment extends BaseFragment implements ItemClickListener, PhotoPickerOptions,
        ChatContract.ChatView {
    private View rootView;
    private FragmentChatBinding binding;
    private ChatPresenter presenter;
    /**
     * Initial, empty list handed to the search adapter when it is built; search results later
     * arrive in searchResults.
     */
    private List<engage.thesyndicatespace.api.usersearch.UserItem> userSearchItems;
    /**
     * Latest search results; onItemClick reads the clicked person from this list by position, so
     * it must match what the search adapter shows.
     */
    private List<engage.thesyndicatespace.api.usersearch.UserItem> searchResults;
    /**
     * Initial, empty list handed to the chat adapter when it is built.
     */
    private List<UserItem> chatThreads;
    /**
     * Raw user list from the last chats response, including entries without an id.
     */
    private List<UserItem> serverChats;
    /**
     * Chats that have a non-null id, rebuilt by showChats; clicks on chat rows are looked up here
     * by position.
     */
    private List<UserItem> chatList;
    private UsersSearchAdapter userSearchAdapter;
    private ChatUserAdapter chatThreadAdapter;
    /**
     * Kept so that a second call to observeSearchInput disposes the first subscription instead of
     * stacking observers on the same text field.
     */
    private DisposableObserver<TextViewAfterTextChangeEvent> searchObserver;

    /**
     * Switches between the shimmer placeholder and the chat list, running the shimmer animation
     * only while the placeholder is visible; onResume passes VISIBLE/GONE and showChats passes
     * GONE/VISIBLE.
     */
    private void setLoadingState(int shimmerVisibility, int contentVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.shimmerView.startShimmerAnimation();
        } else binding.shimmerView.stopShimmerAnimation();
        binding.shimmerView.setVisibility(shimmerVisibility);
        binding.chatUsersRecyclerView.setVisibility(contentVisibility);
    }

    private void observeSearchInput(final EditText searchInput) {
        if (searchObserver != null) {
            searchObserver.dispose();
        }
        // Searches only once more than two characters have been typed
        searchObserver = new DisposableObserver<TextViewAfterTextChangeEvent>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                // Example: typing "an" hides the result list, while "ann" shows it above other
                // views and sends a search for "ann".
                if (searchInput.getText().length() > 2) {
                    if(searchResults != null){
                        // Old results are cleared before the new request so a click during the
                        // wait cannot use stale positions; the adapter shows the same list.
                        searchResults.clear();
                        userSearchAdapter.notifyDataSetChanged();
                    }
                    binding.usersSearchRecyclerView.setVisibility(View.VISIBLE);
                    binding.usersSearchRecyclerView.bringToFront();
                    presenter.loadSearchResults(searchInput.getText().toString());
                } else {
                    binding.usersSearchRecyclerView.setVisibility(View.GONE);
                }
            }
        };

        // debounce waits until typing has paused for 300 ms, so quick typing sends one query for
        // the final text. It emits on RxJava's computation scheduler, so observeOn moves events to
        // the main thread before the observer touches views.
        RxTextView.afterTextChangeEvents(searchInput)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);
    }

    /**
     * Runs once per fragment instance, from inflateView. It wires both recycler views to their
     * adapters, with this fragment as click listener, and starts listening to the search box.
     */
    private void setupViews() {
        binding.setModel(this);
        binding.chatUsersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.usersSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.chatUsersRecyclerView.setHasFixedSize(true);
        binding.usersSearchRecyclerView.setHasFixedSize(true);
        userSearchItems = new ArrayList<>();
        searchResults = new ArrayList<>();
        chatThreads = new ArrayList<>();
        serverChats = new ArrayList<>();
        chatList = new ArrayList<>();
        userSearchAdapter = new UsersSearchAdapter(getActivity(), userSearchItems, this);
        chatThreadAdapter = new ChatUserAdapter(getActivity(), chatThreads, this);
        binding.usersSearchRecyclerView.setAdapter(userSearchAdapter);
        binding.chatUsersRecyclerView.setAdapter(chatThreadAdapter);
        observeSearchInput(binding.searchUserEditText);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and binding are kept across view recreation, so setupViews and the search
        // subscription are not repeated when the view is requested again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // Creates and attaches the presenter before the view exists, so the search observer and
        // onResume can call it.
        presenter = new ChatPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    protected void onResumeView() {

    }

    /**
     * The clicked view's id tells which list the position belongs to: search rows use
     * searchResults and any other row uses chatList.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        if(view.getId() == R.id.users_search_layout){
            ((HomeActivity)getActivity()).hideKeyboard(getActivity());
            String personId = searchResults.get(position).getId();
            // Compared with the signed-in user's id from the login preferences; picking yourself
            // shows a message and stays on this screen.
            if (personId.equals(PreferenceStore.getLoginPreferences().getString("userId"))) {
                showSnackbar("you can not chat with you");
                return;
            }
            // Clearing the box also fires a later debounced text event, which keeps the search
            // list hidden because the text is now under three characters.
            binding.searchUserEditText.setText("");
            binding.usersSearchRecyclerView.setVisibility(View.GONE);
            bundle.putString("chat_with_person_id", personId);
            bundle.putString("chat_with_person_name", searchResults.get(position).getName());
            // is_new_chat is true when the conversation is opened from search and false when it is
            // opened from an existing thread.
            bundle.putBoolean("is_new_chat", true);
            showFragment(new engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment(), true, bundle);
        } else {
            bundle.putString("chat_with_person_id", chatList.get(position).getId());
            bundle.putString("chat_with_person_name", chatList.get(position).getName());
            bundle.putBoolean("is_new_chat", false);
            showFragment(new engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment(), true, bundle);
        }
    }

    @Override
    public void showSearchResults(UserSearch userSearch) {
        // The search list is replaced by the response's list; if the response has none, the result
        // panel is hidden.
        searchResults = userSearch.getUserSearch();
        if(searchResults != null){
            userSearchAdapter.setUsers(searchResults);
        } else {
            binding.usersSearchRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showChats(UserListResponse userListResponse) {
        // Ends the loading state that onResume started, before the list is filled.
        setLoadingState(View.GONE, View.VISIBLE);
        serverChats = userListResponse.getUsers();
        // Example: a response of three users, one of them with a null id, leaves chatList with two
        // entries, so chat positions skip the null one.
        chatList.clear();
        if(serverChats != null){
            for(int i = 0; i < serverChats.size(); i++){
                if (serverChats.get(i).getId() != null) {
                    // Each kept user is copied into a new UserItem that holds only id, name,
                    // designation, picture and email.
                    UserItem chatThread = new UserItem();
                    chatThread.setId(serverChats.get(i).getId());
                    chatThread.setName(serverChats.get(i).getName());
                    chatThread.setDesignation(serverChats.get(i).getDesignation());
                    chatThread.setPic(serverChats.get(i).getPic());
                    chatThread.setUserEmail(serverChats.get(i).getUserEmail());
                    chatList.add(chatThread);
                }
            }
            chatThreadAdapter.setUsers(chatList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is disposed together with the fragment, not with its view.
        presenter.dispose();
    }

    @Override
    public void onPause() {
        // Stops the shimmer while the fragment is paused; onResume restarts it.
        binding.shimmerView.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setLoadingState(View.VISIBLE, View.GONE);
        binding.shimmerView.startShimmerAnimation();
        // Chats are reloaded on every resume, so coming back from a conversation refreshes the
        // list.
        presenter.loadChats(PreferenceStore.getLoginPreferences().getString("userId"));
    }
}
