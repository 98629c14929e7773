/*
 * Lists the logged-in user's support tickets, opens a ticket's detail screen on selection and
 * starts a new ticket through the categories screen. The user id is read from login preferences
 * once, when the view is first inflated. Every onResume shows the shimmer placeholder and asks
 * TicketListPresenter to load the tickets again. onTicketsLoaded then swaps the shimmer for the
 * list or for the no-feed text, and onIndexChanged reads the selected ticket from the last loaded
 * list.
 */
package engage.thesyndicatespace.ui.components.tickets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.supportticket.SupportTicket;
import engage.thesyndicatespace.api.supportticket.SupportTickets;
import engage.thesyndicatespace.databinding.TicketListBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.TicketsAdapter;
import engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class TicketListFragment extends BaseFragment implements IndexListener, PhotoPickerOptions, TicketListContract.View {
    private TicketListBinding binding;

    private ToolbarBaseBinding toolbarBinding;

    private TicketListPresenter presenter;

    /**
     * openTickets is the list the adapter is created with; tickets holds the latest server result
     * and is what onIndexChanged indexes into.
     */
    private List<SupportTicket> openTickets;
    private List<SupportTicket> tickets;
    private TicketsAdapter adapter;

    private HomeActivity activity;

    private View rootView;

    private PreferenceStore session;

    private String userId;

    private void initViews() {
        binding.setActions(this);
        openTickets = new ArrayList<>();
        tickets = new ArrayList<>();

        binding.ticketsRecyclerView.setHasFixedSize(true);
        binding.ticketsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new TicketsAdapter(getActivity(), openTickets, this);
        binding.ticketsRecyclerView.setAdapter(adapter);

        // userId is read once per fragment instance, so later resumes reload tickets for the same
        // user.
        session = PreferenceStore.getLoginPreferences();
        userId = session.getString("userId");

    }

    /**
     * Arguments set the shimmer, list and no-feed text visibilities in that order, and the shimmer
     * animation is started or stopped to match: VISIBLE, GONE, GONE is the loading state.
     */
    private void setVisibilities(int shimmerVisibility, int ticketsVisibility, int defaultTextVisible) {
        if (shimmerVisibility == View.VISIBLE)
            binding.shimmerLayout.startShimmerAnimation();
        else
            binding.shimmerLayout.stopShimmerAnimation();
        binding.shimmerLayout.setVisibility(shimmerVisibility);
        binding.ticketsRecyclerView.setVisibility(ticketsVisibility);
        binding.noFeedText.setVisibility(defaultTextVisible);

    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root keeps initViews, and with it the adapter and the lists, to one run per
        // fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tickets, container, false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // The presenter must exist and be attached before onResume, which calls loadTickets on it.
        presenter = new TicketListPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    public void onIndexChanged(int index) {
        // index points into tickets as last set by onTicketsLoaded; the "ticket_id" entry carries
        // getId(), the key TicketInfoFragment reads to load the ticket.
        Bundle bundle = new Bundle();
        bundle.putString("support_ticket_id", tickets.get(index).getTicketId());
        bundle.putString("ticket_id", tickets.get(index).getId());
        bundle.putBoolean("ticket_status", tickets.get(index).getTicketStatus());
        showFragment(new TicketInfoFragment(), true, bundle);
    }

    @Override
    public void onTicketsLoaded(SupportTickets supportTickets) {
        tickets = supportTickets.getSupportTickets();

        // A null or empty list shows the no-feed text in place of the list.
        if (tickets != null && tickets.size() != 0) {
            setVisibilities(View.GONE, View.VISIBLE, View.GONE);
            adapter.setTickets(tickets);
        } else {
            setVisibilities(View.GONE, View.GONE, View.VISIBLE);
        }
    }

    @Override
    protected void onResumeView() {
        // On every resume a fresh toolbar titled Tickets becomes the action bar, its left icon
        // hides the keyboard and then goes back, and the notification, wallet and support icons
        // are hidden.
        activity = (HomeActivity) getActivity();

        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("Tickets");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hideKeyboard(getActivity());
                activity.onBackPressed();
            }
        });
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }

    public void openNewTicket() {
        showFragment(new TicketCategoriesFragment(), true, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onPause() {
        // The shimmer animation is stopped before pausing so it does not run while the screen is
        // hidden; onResume restarts it.
        binding.shimmerLayout.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the loading state and reloads, so coming back from a ticket or a new
        // ticket refreshes the list; the hideKeyboard call below uses activity, which onResumeView
        // sets.
        setVisibilities(View.VISIBLE, View.GONE, View.GONE);
        binding.shimmerLayout.startShimmerAnimation();
        activity.hideKeyboard(getActivity());
        this.presenter.loadTickets(userId);
    }

}
