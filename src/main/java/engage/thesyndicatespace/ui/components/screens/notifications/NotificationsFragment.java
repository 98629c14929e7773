/*
 * Shows the signed-in user's notifications. On first inflation it shows a shimmer placeholder and
 * asks the presenter to load notifications for the stored user name. The presenter's
 * showNotifications callback then replaces the shimmer with either the list or an empty-state
 * text. Tapping a row comes back through onIndexChanged, which reads a topic id from that
 * notification's message and either opens the comments screen or goes back. The toolbar and the
 * host activity reference are set up on every resume, and the shimmer animation follows the pause
 * and resume lifecycle.
 */
package engage.thesyndicatespace.ui.components.screens.notifications;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.model.notifications.Notification;
import engage.thesyndicatespace.model.notifications.NotificationsResponse;
import engage.thesyndicatespace.databinding.ChatBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.NotificationsAdapter;
import engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/*
 * Notifications Fragment that lists the user's notifications;
 * tapping one opens the topic it belongs to.
 */

public class NotificationsFragment extends BaseFragment implements IndexListener, PhotoPickerOptions, NotificationsContract.NotificationsView {

    /**
     * Cached root view, so a fragment that is shown again reuses its inflated layout instead of
     * building a new one.
     */
    private View rootView;
    private NotificationsPresenter presenter;
    private ToolbarBaseBinding toolbarBinding;
    private ChatBinding binding;
    /**
     * Assigned in onResumeView; the back arrow and onIndexChanged use it, so they assume the
     * fragment has resumed at least once.
     */
    private HomeActivity homeActivity;
    /**
     * Replaced by the response list in showNotifications; onIndexChanged indexes into it, so it
     * must hold the same items, in the same order, that the adapter shows.
     */
    private List<Notification> notifications;
    private NotificationsAdapter adapter;
    /**
     * Empty list the adapter starts with until setNotifications gives it real data.
     */
    private List<Notification> placeholderItems;

    /**
     * One call sets one of three screen states: loading (shimmer), loaded (list) or empty (text).
     * The animation is started or stopped to match the shimmer's visibility, so it does not run
     * while hidden.
     */
    private void updateVisibility(int shimmerViewVisibility, int recyclerViewVisibility, int textViewVisibility){
        if(shimmerViewVisibility == View.VISIBLE)
            binding.shimmerView.startShimmerAnimation();
        else
            binding.shimmerView.stopShimmerAnimation();
        binding.shimmerView.setVisibility(shimmerViewVisibility);
        binding.notificationsRecyclerView.setVisibility(recyclerViewVisibility);
        binding.noFeedTextView.setVisibility(textViewVisibility);
    }

    private void initViews(){
        binding.notificationsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.notificationsRecyclerView.setHasFixedSize(true);

        placeholderItems = new ArrayList<>();
        notifications = new ArrayList<>();
        adapter = new NotificationsAdapter(getActivity(), placeholderItems, this);
        binding.notificationsRecyclerView.setAdapter(adapter);

        // Start in the loading state; showNotifications leaves it once the response arrives.
        updateVisibility(View.VISIBLE,View.GONE,View.GONE);
        PreferenceStore preferenceStore = PreferenceStore.getLoginPreferences();
        // This call needs the presenter created in onBeforeCreateView to exist before inflation.
        presenter.loadNotifications(preferenceStore.getString("userName"));
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is kept, initViews and its network load run once per fragment instance,
        // not on each view creation.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        presenter = new NotificationsPresenter();
        // attachView gives the presenter the view that its callbacks reach through getView.
        presenter.attachView(this);
        setPresenter(presenter);
    }

    /*
     * Callback to open the topic of the tapped notification; goes back
     * when the notification carries no topic id.
     */
    @Override
    public void onIndexChanged(int index) {
        // getMessage is expected as "<prefix>_ENGAGE69_<topicId>"; a tap uses the list from the last
        // showNotifications, so indices match what the adapter shows.
        String[] topicIdFormat = notifications.get(index).getMessage().split("_ENGAGE69_");
        // Example: "Reply_ENGAGE69_42" splits into ["Reply", "42"] and opens PostCommentsFragment
        // with topic_id "42". "x_ENGAGE69_-1" goes back. A message without the separator yields a
        // single element, so index 1 throws and the catch also goes back.
        try {
            if (topicIdFormat[1].equals(String.valueOf(-1)))
                homeActivity.onBackPressed();
            else {
                Bundle bundle = new Bundle();
                bundle.putString("topic_id", topicIdFormat[1]);
                showFragment(new PostCommentsFragment(), true, bundle);
            }
        }catch (Exception e){
            e.printStackTrace();
            homeActivity.onBackPressed();
        }
    }


    @Override
    public void showNotifications(NotificationsResponse response) {
        notifications = response.getNotifications();
        // A null or empty list shows the empty-state text and leaves the adapter untouched.
        if(notifications != null && notifications.size() != 0){
            updateVisibility(View.GONE,View.VISIBLE,View.GONE);
            adapter.setNotifications(notifications);
        }else
            updateVisibility(View.GONE,View.GONE,View.VISIBLE);
    }

    @Override
    protected void onResumeView() {
        homeActivity = (HomeActivity) getActivity();
        // A fresh toolbar is inflated on each resume and installed on the activity, so the title,
        // back arrow and hidden icons are reapplied whenever this screen returns.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("Notifications");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                homeActivity.onBackPressed();
            }
        });
        // The wallet, notification and support icons are hidden on this screen.
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The presenter gets its teardown call after the fragment's own; loadNotifications
        // registered its observer through addDisposable.
        presenter.dispose();
    }

    @Override
    public void onPause(){
        // The animation is stopped while paused and restarted in onResume.
        binding.shimmerView.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        binding.shimmerView.startShimmerAnimation();
    }
}
