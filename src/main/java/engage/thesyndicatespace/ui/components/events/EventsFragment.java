package engage.thesyndicatespace.ui.components.events;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.events.Event;
import engage.thesyndicatespace.events.EventAttendee;
import engage.thesyndicatespace.events.EventList;
import engage.thesyndicatespace.api.simplemessage.SimpleMessage;
import engage.thesyndicatespace.databinding.EventsBinding;
import engage.thesyndicatespace.dto.event.EventRequest;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.EventsAdapter;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Events list with pull to refresh; a tap on the source link opens the event's page, any other tap
 * toggles the user's attendance.
 */
public class EventsFragment extends BaseFragment implements ItemClickListener,
        PhotoPickerOptions, EventsContract.EventsView {

    private EventsBinding binding;
    private EventsPresenter presenter;
    private View rootView;
    private EventsAdapter adapter;
    private String userId;
    private List<Event> events;
    private List<Event> loadedEvents;

    @Override
    protected void onBeforeCreateView() {
        presenter = new EventsPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_events, container, false);
            rootView = binding.getRoot();
            setupRecyclerView();
        }
        return rootView;
    }

    @Override
    protected void onResumeView() {

    }

    private void setupRecyclerView() {
        binding.eventsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.eventsRecyclerView.setHasFixedSize(true);

        // Adapter starts on an empty list; loadedEvents is replaced by the loaded list in onEventsLoaded
        // and indexed by the adapter position on click.
        events = new ArrayList<>();
        loadedEvents = new ArrayList<>();
        adapter = new EventsAdapter(getActivity(), events, EventsFragment.this);
        binding.eventsRecyclerView.setAdapter(adapter);

        PreferenceStore login = PreferenceStore.getLoginPreferences();
        // The stored user id is used both for loading and as the attendee id added on click.
        userId = login.getString("userId");

        setLoadingState(View.VISIBLE, View.GONE, View.GONE);
        presenter.loadEvents(userId);

        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setLoadingState(View.VISIBLE, View.GONE, View.GONE);
                presenter.loadEvents(userId);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.source_link) {
            Bundle bundle = new Bundle();
            // Position indexes loadedEvents, so this relies on the adapter showing the same list last
            // loaded.
            bundle.putString("offer_name", loadedEvents.get(position).getTitle());
            bundle.putString("offer_web_url", loadedEvents.get(position).getSourceLink());
            openWebView(bundle);
        } else {
            EventRequest eventRequest = new EventRequest();
            eventRequest.setEventId(loadedEvents.get(position).getId());

            // Attendee ids sent back for the event: missing ids and the current user's are removed,
            // the current user is added when the event is not yet marked for them
            ArrayList<String> attendeeIds = new ArrayList<>();
            List<EventAttendee> attendees = loadedEvents.get(position).getAttendance();

            if (attendees != null && attendees.size() != 0) {
                boolean attending = loadedEvents.get(position).getUserStatus();
                for (int i = 0; i < attendees.size(); i++) {
                    String id = attendees.get(i).getId();
                    // Each id is added before the check, so the last element is the one just added.
                    attendeeIds.add(id);

                    if (id == null || id.equals(userId)) {
                        attendeeIds.remove(attendeeIds.size() - 1);
                    }
                    // This runs inside the loop; after the first pass attending is true, so userId
                    // is appended at most once and the loaded event stays as it is.
                    if (!attending) {
                        attending = true;
                        attendeeIds.add(userId);
                    }
                }
            } else {
                // Without attendees the current user is sent alone.
                attendeeIds.add(userId);
            }
            eventRequest.setUserSet(attendeeIds);
            presenter.submitEvent(eventRequest);
        }
    }

    @Override
    public void onEventSaved(SimpleMessage response) {
        showSnackbar(response.getMessage());
        // A save is followed by a full reload so the list shows the server state.
        setLoadingState(View.VISIBLE, View.GONE, View.GONE);
        presenter.loadEvents(userId);
    }

    @Override
    public void onEventsLoaded(EventList response) {
        // Stops the pull-to-refresh spinner when the load came from a swipe.
        if (binding.swipeContainer.isRefreshing()) binding.swipeContainer.setRefreshing(false);

        loadedEvents = response.getEvents();

        // A null or empty list shows the empty text instead of the list.
        if (loadedEvents != null && loadedEvents.size() != 0) {
            setLoadingState(View.GONE, View.VISIBLE, View.GONE);
            adapter.updateEvents(loadedEvents);
        } else {
            setLoadingState(View.GONE, View.GONE, View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending requests so no callback reaches the destroyed fragment.
        presenter.dispose();
    }

    @Override
    public void onPause() {
        binding.eventsShimmerView.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.eventsShimmerView.startShimmerAnimation();
    }

    // Visibilities of the shimmer placeholder, the list and the empty text
    private void setLoadingState(int loading, int success, int fail) {
        if (loading == View.VISIBLE) {
            binding.eventsShimmerView.startShimmerAnimation();
        } else {
            binding.eventsShimmerView.stopShimmerAnimation();
        }
        binding.eventsShimmerView.setVisibility(loading);
        binding.eventsRecyclerView.setVisibility(success);
        binding.noFeedTextView.setVisibility(fail);
    }
}
