/*
 * Runs the wallet screen: a header with the user's photo, name and credit total, and a paged
 * transaction list that loads more when scrolled to the end. onBeforeCreateView makes and attaches
 * the presenter. inflateView then builds the view once, and setupViews reads the login preferences
 * and asks the presenter for the credits and the first page. The presenter replies through
 * showCredits and showTransactions, which fill the header and append each page, with its rows
 * marked first, last, only or middle. The scroll listener and showTransactions share hasMore and
 * page, so only one page request is open at a time.
 */
package engage.thesyndicatespace.ui.components.wallet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.TransactionsHeaderBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.api.booking.Transaction;
import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.TransactionsAdapter;
import engage.thesyndicatespace.ui.components.credits.CreditsDetailsFragment;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseFragment implements PhotoPickerOptions,
                                                                   WalletContract.WalletView {

    private TransactionsHeaderBinding binding;

    private ToolbarBaseBinding toolbarBinding;

    private View rootView;

    private WalletPresenter presenter;


    private PreferenceStore userPrefs;

    private String userId;

    private String companyId;

    /**
     * False while a page is loading; set to false for good once a page comes back with no
     * transaction list, after which scrolling fetches nothing more.
     */
    private boolean hasMore = true;

    /**
     * Number of the last page requested, starting at 1. The scroll listener raises it before each
     * further request.
     */
    private int page = 1;

    private LinearLayoutManager layoutManager;

    private List<Transaction> adapterData;

    private TransactionsAdapter adapter;

    /**
     * Scratch list for the page being converted. It is cleared for each reply, and its contents
     * are then copied into transactions.
     */
    private List<Transaction> pendingTransactions;

    /**
     * Every page received so far, in arrival order. After the first reply, this is the list the
     * adapter shows.
     */
    private List<Transaction> transactions;

    private List<engage.thesyndicatespace.credits.Credit> credits;

    /**
     * Takes View visibility constants. setupViews hides the name, total and list and shows the
     * shimmer, and showTransactions does the reverse.
     */
    private void setSectionVisibility(int nameVisibility, int countVisibility
            ,int transactionsVisibility, int transactionsShimmerVisibility) {

        binding.userNameText.setVisibility(nameVisibility);

        binding.creditsCountText.setVisibility(countVisibility);

        binding.transactionsRecycler.setVisibility(transactionsVisibility);

        binding.transactionsShimmer.setVisibility(transactionsShimmerVisibility);
    }

    private void setupViews() {

        binding.setItem(this);

        layoutManager = new LinearLayoutManager(this.getActivity());

        binding.transactionsRecycler.setLayoutManager(layoutManager);

        // Tells RecyclerView that content changes never alter its own size, so updates need not
        // relayout the parent.
        binding.transactionsRecycler.setHasFixedSize(true);

        adapterData = new ArrayList<>();

        transactions = new ArrayList<>();

        pendingTransactions = new ArrayList<>();

        credits = new ArrayList<>();

        adapter = new TransactionsAdapter(adapterData);

        binding.transactionsRecycler.setAdapter(adapter);

        userPrefs = PreferenceStore.getLoginPreferences();

        userId = userPrefs.getString("userId");

        companyId = userPrefs.getString("userWorkingCompanyId");

        // The shimmer is shown before the requests go out, so it covers the wait for the first
        // reply.
        setSectionVisibility(View.GONE,View.GONE,View.GONE,View.VISIBLE);

        presenter.fetchCredits(userId,companyId);

        presenter.fetchTransactions(userId,companyId,page);

        Picasso.get().load(userPrefs.getString("userPhotoUrl")).into(binding
                .userImage);

        binding.userNameText.setText(String.format("%1$s %2$s",userPrefs.getString("userFirstName"),
                userPrefs.getString("userLastName")));

        binding.userDesignationText.setText(userPrefs.getString("userDesignation"));

        binding.creditsCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before any summary arrives, credits is the empty list made above, so a tap then
                // opens the details with no entries.
                if(credits != null) {

                    Bundle bundle = new Bundle();

                    // The raw cast succeeds only while credits is an ArrayList, so the list from
                    // the summary must be one too.
                    bundle.putParcelableArrayList("credits_details", (ArrayList) credits);

                    showFragment(new CreditsDetailsFragment(),true,bundle);
                }
            }
        });

        binding.transactionsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // Worked example: 10 rows, first visible at position 6 and 4 rows attached gives 6
                // + 4 = 10, which is at least 10, so page 2 is requested.
                int visibleItemCount = layoutManager.getChildCount();

                int totalItemCount = layoutManager.getItemCount();

                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // A scroll that reaches the end requests the next page; no other page is requested
                // until it comes back.
                if(hasMore) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                        hasMore = false;

                        page++;

                        presenter.fetchTransactions(userId, companyId, page);

                    }
                }
            }
        });
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {

        // Reusing rootView keeps the loaded pages when the view is asked for again, and it means
        // setupViews, with its first fetch, runs only once per fragment.
        if(rootView == null) {

            binding = DataBindingUtil.inflate(inflater,R.layout.fragment_wallet,container,false);

            rootView = binding.getRoot();

            setupViews();
        }

        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {

        // Must happen before inflateView, because setupViews calls the presenter straight away.
        presenter = new WalletPresenter();

        presenter.attachView(this);

        setPresenter(presenter);
    }

    @Override
    public void showTransactions(Transactions response) {

        // Any reply, successful or not, swaps the shimmer for the real content.
        setSectionVisibility(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE);

        // A reply whose message is not success leaves hasMore false, so scrolling requests no
        // further page.
        if(response.getMessage().equals("success")) {

            List<Transaction> remoteTransactions = response
                    .getTransactions();


            if(remoteTransactions != null) {

                // Reopens paging, so the next scroll to the end asks for the following page.
                hasMore = true;

                pendingTransactions.clear();

                int size = remoteTransactions.size();

                // Worked example: a page of 3 gets types 0, Integer.MIN_VALUE and 1, and a page of
                // 1 gets 2. The marks restart with each page, so each page is drawn as its own
                // timeline segment.
                for (int x = 0; x < size; x++) {

                    // 2 only entry, 0 first, 1 last, otherwise in between
                    int type = (size == 1) ? 2 : (x == 0) ? 0 :
                            (x == size - 1) ? 1 : Integer.MIN_VALUE;

                    // The new Transaction keeps only the room name, used credits, date and start
                    // time, plus the type that TransactionsAdapter reads to choose the timeline
                    // lines.
                    Transaction transaction = new Transaction(type, remoteTransactions.get(x)
                            .getMeetingRoomName(), remoteTransactions.get(x).getUsedCredits(),
                            remoteTransactions.get(x).getTransactionDate(), remoteTransactions.get(x)
                            .getBookingFromTime());

                    pendingTransactions.add(transaction);
                }

                transactions.addAll(pendingTransactions);

                // Hands over the accumulated list, which replaces the adapter's initial empty list
                // and redraws every row.
                adapter.setTransactions(transactions);
            }

            else {

                // A successful page without a list marks the end: hasMore stays false for good.
                hasMore = false;
            }
        }
    }

    @Override
    public void showCredits(CreditsSummary creditsSummary) {

        // Replaces the list that a tap on the credits card passes to CreditsDetailsFragment.
        credits = creditsSummary.getCredits();

        binding.creditsCountText.setText(creditsSummary.getTotalCredits());

    }

    @Override
    protected void onResumeView() {

        final HomeActivity homeActivity = ((HomeActivity)getActivity());

        // A new toolbar is inflated and installed on the activity each time the view resumes. It
        // gets the Wallet title and a back arrow, and the other toolbar icons are hidden.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater()

                ,R.layout.tool_bar,null,false);

        homeActivity .setSupportActionBar(toolbarBinding.toolbar);

        homeActivity .setToolbar(toolbarBinding.toolbar, false);

        toolbarBinding.toolbarTitleTextView.setText("Wallet");

        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);

        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                homeActivity.onBackPressed();
            }
        });

        toolbarBinding.notificationImageView.setVisibility(View.GONE);

        toolbarBinding.walletImageView.setVisibility(View.GONE);

        toolbarBinding.supportImageView.setVisibility(View.GONE);

        toolbarBinding.toolbar.setBackgroundColor(getActivity().getResources().getColor(R.color
                .concrete_solid));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Ends the presenter once the fragment is gone. Its requests were registered through
        // addDisposable.
        presenter.dispose();
    }

    @Override
    public void onResume() {

        super.onResume();

        // The shimmer animates only while the fragment is resumed, and onPause stops it before
        // super.onPause.
        binding.transactionsShimmer.startShimmerAnimation();
    }

    @Override
    public void onPause() {

        binding.transactionsShimmer.stopShimmerAnimation();

        super.onPause();
    }
}
