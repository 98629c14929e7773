/*
 * Shows a list of community members and opens a new chat with the member that is tapped. On first
 * view creation it builds the list, shows a shimmer placeholder and asks CommunityPresenter to
 * load members for the stored work location and user id. The presenter answers through
 * showCommunity, which swaps the shimmer for either the list or an empty-state text. Taps arrive
 * through IndexListener as positions into the latest reply's members. Each resume rebuilds the
 * toolbar with a back arrow, and the presenter is created before the view and disposed in
 * onDestroy.
 */
package engage.thesyndicatespace.ui.components.messaging.community;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.CommunityFragmentBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.stickymembers.Community;
import engage.thesyndicatespace.stickymembers.StickyMembersResponse;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.CommunityAdapter;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment implements IndexListener, PhotoPickerOptions, CommunityContract.CommunityView {

    private CommunityFragmentBinding binding;
    /**
     * Created in onBeforeCreateView; setupRecyclerView calls loadCommunity on it, so it must exist
     * before the first inflateView.
     */
    private CommunityPresenter presenter;
    /**
     * Kept across view recreation so the list and its loaded data are reused rather than inflated
     * and fetched again.
     */
    private View rootView;
    private HomeActivity homeActivity;
    private ToolbarBaseBinding toolbarBinding;

    /**
     * Replaced by each showCommunity reply; onIndexChanged resolves tapped positions against it,
     * so it must hold the same members the adapter shows.
     */
    private List<Community> filteredPersons;
    /**
     * Passed to the adapter as its starting list and never filled here; later data reaches the
     * adapter through updateCommunities.
     */
    private List<Community> persons;
    private CommunityAdapter adapter;


    /**
     * Switches among three screen states: loading (shimmer only), empty (text only) and loaded
     * (list only). The shimmer animation is started only when the shimmer is shown and stopped
     * otherwise, so a hidden placeholder does not keep animating.
     */
    private void setViewVisibilities(int shimmerVisibility, int listVisibility, int emptyVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.shimmerView.startShimmerAnimation();
        } else {
            binding.shimmerView.stopShimmerAnimation();
        }
        binding.shimmerView.setVisibility(shimmerVisibility);
        binding.communityRecyclerView.setVisibility(listVisibility);
        binding.noFeedText.setVisibility(emptyVisibility);
    }

    /**
     * Runs once per fragment instance, from the first inflateView. It starts in the loading state
     * and fires the member request, whose result arrives later in showCommunity.
     */
    private void setupRecyclerView() {
        persons = new ArrayList<>();
        filteredPersons = new ArrayList<>();
        binding.communityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.communityRecyclerView.setHasFixedSize(true);
        adapter = new CommunityAdapter(getActivity(), persons, this);
        binding.communityRecyclerView.setAdapter(adapter);
        setViewVisibilities(View.VISIBLE, View.GONE, View.GONE);

        // The work location and user ids are read from the stored login preferences when the
        // request is made.
        final PreferenceStore preferenceStore = PreferenceStore.getLoginPreferences();
        presenter.loadCommunity(
                preferenceStore.getString("workLocationId"),
                preferenceStore.getString("userId")
        );
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and starts loading only the first time. Later calls return the same root view,
        // so returning to this fragment neither reloads nor resets the list.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
            rootView = binding.getRoot();
            setupRecyclerView();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // The presenter is attached here, ahead of view inflation, because setupRecyclerView calls
        // loadCommunity on it.
        presenter = new CommunityPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    public void onIndexChanged(int position) {
        // The position is an index into the latest reply's members, so the adapter must report
        // positions from that same list.
        Community chatWithPerson = filteredPersons.get(position);
        final PreferenceStore preferenceStore = PreferenceStore.getLoginPreferences();
        // Tapping your own entry only shows a message; comparing ids keeps a user from opening a
        // chat with their own account.
        if (preferenceStore.getString("userId").equals(chatWithPerson.getId())) {
            showSnackbar("you can not chat with you");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("chat_with_person_id", chatWithPerson.getId());
            // First and last names are joined with a single space; for example, "Ana" and "Lee"
            // give "Ana Lee".
            bundle.putString("chat_with_person_name", String.format("%1$s %2$s", chatWithPerson.getFirstName(), chatWithPerson.getLastName()));
            bundle.putString("chat_with_person_room_id", chatWithPerson.getRoomId());
            // The peer's id, display name and room id, flagged as a new chat, become the arguments
            // of the chat screen that is shown next.
            bundle.putBoolean("is_new_chat", true);
            ChatFragment nextFrag = new ChatFragment();
            showFragment(nextFrag, true, bundle);
        }
    }

    @Override
    public void showCommunity(StickyMembersResponse response) {
        // A null or empty member list, which the presenter also sends after an error, shows the
        // empty text. Otherwise the adapter gets the new members and the list replaces the
        // shimmer.
        filteredPersons = response.getStickyMembers();
        if (filteredPersons == null || filteredPersons.size() == 0) {
            setViewVisibilities(View.GONE, View.GONE, View.VISIBLE);
        } else {
            adapter.updateCommunities(filteredPersons);
            setViewVisibilities(View.GONE, View.VISIBLE, View.GONE);
        }
    }

    @Override
    protected void onResumeView() {
        // homeActivity is set here and used later by onResume and the back button, so the host
        // must be a HomeActivity.
        homeActivity = (HomeActivity) getActivity();

        // A fresh toolbar is inflated on every resume with no parent and installed as the action
        // bar, with this screen's title and a back arrow.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("Community Team");
        toolbarBinding.toolbarLeftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                homeActivity.hideKeyboard(getActivity());
                homeActivity.onBackPressed();
            }
        });
        // The wallet, notification and support icons are hidden on this screen.
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter together with the fragment; loadCommunity registers its request with
        // the presenter through addDisposable.
        presenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on homeActivity having been set in onResumeView before this line runs.
        homeActivity.hideKeyboard(getActivity());
    }


}
