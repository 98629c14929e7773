/*
 * Lists the user's meeting-room bookings page by page and lets a booking be cancelled while its
 * start still lies ahead. setupViews requests page 1 for the stored user and company ids; a scroll
 * listener requests the next page when the last row is visible. showOrders marks each returned
 * booking cancellable or not, appends it to loadedOrders and refreshes the adapter. Tapping a row
 * calls onIndexChanged, which confirms and asks the presenter to cancel; a successful result
 * clears the list and reloads from page 1. The back key and the toolbar arrow both replace this
 * screen with TabsFragment.
 */
package engage.thesyndicatespace.ui.components.main.orders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.OrdersBindingBase;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.api.booking.Transaction;
import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.messageresponse.MessageResponse;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.OrdersAdapter;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrdersFragment extends BaseFragment implements IndexListener, PhotoPickerOptions, OrdersContract.OrdersView {

    private OrdersBindingBase binding;
    private ToolbarBaseBinding toolbarBinding;
    private HomeActivity activity;
    private static final String TAG = "b";
    private OrdersPresenter presenter;
    private View root;
    /**
     * loadedOrders accumulates every page received since the last reset and is what row taps
     * index; orders is only the adapter's starting list.
     */
    private List<Transaction> orders, loadedOrders;
    private OrdersAdapter ordersAdapter;
    private Date today, orderDate;
    private long bookingTime, currentTime, minutesRemaining;
    private LinearLayoutManager layoutManager;
    /**
     * Gates the scroll listener: cleared when a page is requested, set again when a non-null page
     * arrives, and left false once a page comes back with no transactions.
     */
    private boolean hasMorePages = true;
    /**
     * Pages start at 1 and return there after a successful cancellation.
     */
    private int pageNumber = 1;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders, container, false);
            root = binding.getRoot();
            setupViews();
        }
        return root;
    }

    @Override
    protected void onBeforeCreateView() {
        presenter = new OrdersPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    private void setLoadingVisibility(int shimmerVisibility, int recyclerVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.ordersShimmer.startShimmerAnimation();
        } else {
            binding.ordersShimmer.stopShimmerAnimation();
        }
        binding.ordersShimmer.setVisibility(shimmerVisibility);
        binding.ordersRecycler.setVisibility(recyclerVisibility);
    }

    private void setupViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        binding.ordersRecycler.setLayoutManager(layoutManager);
        binding.ordersRecycler.setHasFixedSize(true);
        orders = new ArrayList<>();
        loadedOrders = new ArrayList<>();
        ordersAdapter = new OrdersAdapter(getActivity(), orders, this);
        binding.ordersRecycler.setAdapter(ordersAdapter);
        setLoadingVisibility(View.VISIBLE, View.INVISIBLE);
        // The two ids are read from the login preferences each time a page is requested.
        presenter.loadOrders(PreferenceStore.getLoginPreferences().getString("userId"), PreferenceStore.getLoginPreferences().getString("userWorkingCompanyId"), pageNumber);
        binding.ordersRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 5 rows on screen, the first at position 15, and 20 rows loaded, 5 + 15 >=
                // 20, so the next page is requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // Fires whenever the last item is visible; no other page is requested until this
                // one returns, and a null page ends the paging.
                if (hasMorePages && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    hasMorePages = false;
                    pageNumber++;
                    setLoadingVisibility(View.VISIBLE, View.INVISIBLE);
                    presenter.loadOrders(PreferenceStore.getLoginPreferences().getString("userId"), PreferenceStore.getLoginPreferences().getString("userWorkingCompanyId"), pageNumber);
                }
            }
        });

        // Returning true for the back key consumes it so only navigateBack handles it; other keys
        // pass through.
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        navigateBack();
                        return true;
                }
                return false;
            }
        });
        // Round-trips the current date through the yyyy-MM-dd pattern so it compares with booking
        // dates parsed by the same pattern; it is computed once per inflation.
        today = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
    }

    private void navigateBack() {
        // A fresh TabsFragment with no arguments replaces this screen each time.
        TabsFragment fragment = new TabsFragment();
        showFragment(fragment, false, null);
    }

    @Override
    public void onIndexChanged(int position) {
        // position indexes loadedOrders, the list the adapter last received; isSelected reflects
        // whether the booking was judged cancellable when its page loaded, not at tap time.
        Transaction orderDetail = loadedOrders.get(position);
        if (orderDetail.isSelected()) {
            AlertDialog.Builder alertBox = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
            alertBox.setMessage(getResources().getString(R.string.dialog_cancel_booking));
            alertBox.setPositiveButton(getResources().getString(R.string.exit_dialog_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sends the transaction id and the meeting-room booking id; the list reloads
                    // only if showCancelResult sees success.
                    presenter.cancelBooking(orderDetail.getId(), orderDetail.getMeetingRoomBookingId());
                    dialog.cancel();
                }
            });
            alertBox.setNegativeButton(getResources().getString(R.string.exit_dialog_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            // The dialog closes only through its two buttons.
            alertBox.setCancelable(false);
            alertBox.show();
        } else {
            // Bookings marked not cancellable get only a toast.
            AppUtils.showToast(getActivity(), "Cancelling meeting room option expired");
        }
    }

    @Override
    public void showOrders(Transactions bookings) {
        // A message other than exactly success leaves loadedOrders and hasMorePages as they were,
        // so after a scroll request no further page is requested; the empty check below still
        // runs.
        if ((bookings.getMessage()).equals("success")) {
            List<Transaction> responseOrders = bookings.getTransactions();
            if (responseOrders != null) {
                hasMorePages = true;
                // A booking stays cancellable while its date, or on the same day its start time, lies ahead.
                for (int i = 0; i < responseOrders.size(); i++) {
                    // Both dates come from the yyyy-MM-dd pattern, so a past day gives false, a
                    // later day gives true and the same day falls to the start-time check.
                    orderDate = DateUtils.parseDate(responseOrders.get(i).getBookingDate(), "yyyy-MM-dd");
                    if (today.after(orderDate)) {
                        responseOrders.get(i).setSelected(false);
                    } else if (orderDate.after(today)) {
                        responseOrders.get(i).setSelected(true);
                    } else {
                        bookingTime = DateUtils.parseDateToMillis(responseOrders.get(i).getBookingFromTime(), "HH:mm:ss");
                        currentTime = DateUtils.parseDateToMillis(DateUtils.formatDate(new Date(), "HH:mm:ss"), "HH:mm:ss");
                        // Integer division truncates: parsed times 1,800,000 apart give 30 minutes
                        // and cancellable, while 30,000 apart give 0 and not cancellable, as does
                        // any start already passed.
                        minutesRemaining = (bookingTime - currentTime) / 60000L;
                        Log.d(TAG, "differenceInTime: " + minutesRemaining + " , position: " + i);
                        if (minutesRemaining > 0) {
                            responseOrders.get(i).setSelected(true);
                        } else {
                            responseOrders.get(i).setSelected(false);
                        }
                    }
                }
                // Pages are appended in arrival order, and the whole accumulated list is handed to
                // the adapter each time.
                loadedOrders.addAll(responseOrders);
                ordersAdapter.setOrders(loadedOrders);
            } else {
                hasMorePages = false;
            }
        }
        // Runs for every response, so the shimmer is hidden even when the message is not success;
        // an empty accumulated list shows the no-feed text.
        if (loadedOrders.size() == 0) {
            setLoadingVisibility(View.GONE, View.GONE);
            binding.noFeedText.setVisibility(View.VISIBLE);
        } else {
            setLoadingVisibility(View.GONE, View.VISIBLE);
            binding.noFeedText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelResult(MessageResponse messageResponse) {
        // The response message is shown whatever it says.
        showSnackbar(messageResponse.getMessage());
        if ((messageResponse.getMessage()).equals("success")) {
            // A success discards all pages and restarts from page 1, so the cancellable flags are
            // recomputed, the same-day check against the current clock time.
            loadedOrders.clear();
            hasMorePages = true;
            pageNumber = 1;
            setLoadingVisibility(View.VISIBLE, View.INVISIBLE);
            presenter.loadOrders(PreferenceStore.getLoginPreferences().getString("userId"), PreferenceStore.getLoginPreferences().getString("userWorkingCompanyId"), pageNumber);
        }
    }

    @Override
    protected void onResumeView() {
        // The toolbar is rebuilt on every resume: a fresh binding is installed on the host, which
        // must be a HomeActivity or the cast throws, with the back arrow wired to navigateBack.
        activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("My Orders");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onPause() {
        binding.ordersShimmer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer restarts on every resume, even when the list is already showing.
        binding.ordersShimmer.startShimmerAnimation();
    }

}
