/*
 * Shows the offers of one category in a vertical list. On first inflation it reads the category id
 * and title from the arguments, shows a shimmer placeholder and asks the presenter to load the
 * offers. The presenter's showOffers callback then switches to the list or to the empty text. A
 * tapped row arrives as onIndexChanged, which opens the offer details screen with the chosen
 * offer, and each resume rebuilds the toolbar with a back arrow and the category title.
 */
package engage.thesyndicatespace.ui.components.categoryoffers;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.OffersBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.listener.IndexListener;
import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.model.offers.OffersResponse;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.CategoryOffersAdapter;
import engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.ArrayList;
import java.util.List;

public class CategoryOffersFragment extends BaseFragment implements IndexListener,
        PhotoPickerOptions, CategoryOffersContract.CategoryOffersView {

    private CategoryOffersPresenter presenter;
    private OffersBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private View rootView;
    private String offerName;
    private Bundle bundle;
    private CategoryOffersAdapter adapter;
    /**
     * adapterItems is only the adapter's first, empty list; offers is replaced in showOffers by
     * the loaded list, and onIndexChanged indexes it, so it must stay the list the adapter shows.
     */
    private List<Offer> adapterItems;
    private List<Offer> offers;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so later calls return the same view and initViews, together
        // with its offers request, runs once per fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_offers, container, false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // initViews calls presenter.loadOffers, so the presenter has to exist before inflateView
        // runs.
        presenter = new CategoryOffersPresenter();
        presenter.attachView(this);
        setPresenter(presenter);

    }

    /**
     * Arguments are the shimmer, list and empty-text visibilities, in that order; the code uses
     * three states: loading (VISIBLE, GONE, GONE), loaded (GONE, VISIBLE, GONE) and empty (GONE,
     * GONE, VISIBLE).
     */
    private void setViewVisibilities(int shimmerLayoutVis, int recyclerViewVis, int errorVis) {
        binding.shimmerView.setVisibility(shimmerLayoutVis);
        binding.offersRecyclerView.setVisibility(recyclerViewVis);
        binding.noFeedText.setVisibility(errorVis);
    }

    private void initViews() {
        binding.offersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.offersRecyclerView.setHasFixedSize(true);
        adapterItems = new ArrayList<>();
        offers = new ArrayList<>();
        adapter = new CategoryOffersAdapter(adapterItems, this);
        binding.offersRecyclerView.setAdapter(adapter);
        setViewVisibilities(View.VISIBLE, View.GONE, View.GONE);
        bundle = getArguments();
        if (bundle != null) {
            offerName = bundle.getString("offer_name");
            presenter.loadOffers(bundle.getString("offer_id"));
        } else {
            // Without arguments there is no category id to request, so the empty text is shown at
            // once and the shimmer never gives way to a list.
            setViewVisibilities(View.GONE, View.GONE, View.VISIBLE);
        }
    }

    @Override
    public void onIndexChanged(int index) {
        Bundle bundle = new Bundle();
        // The title comes from the toolbar, which onResumeView set to offerName, so a tap relies
        // on a resume having happened.
        bundle.putString("offer_name", toolbarBinding.toolbarTitleTextView.getText().toString());
        // index is the tapped row's position in offers; putParcelable requires Offer to be
        // Parcelable.
        bundle.putParcelable("category_offers", offers.get(index));
        showFragment(new OfferDetailsFragment(), true, bundle);
    }

    @Override
    public void showOffers(OffersResponse offersResponse) {
        // The field is replaced so later taps index the same list handed to the adapter; an empty
        // list shows the no-feed text instead.
        offers = offersResponse.getOffersList();
        if (offers.size() != 0) {
            adapter.setOffers(offers);
            setViewVisibilities(View.GONE, View.VISIBLE, View.GONE);
        } else {
            setViewVisibilities(View.GONE, View.GONE, View.VISIBLE);
        }
    }

    @Override
    protected void onResumeView() {
        final HomeActivity homeActivity = ((HomeActivity) getActivity());
        // A fresh toolbar is inflated with no parent on every resume and handed to the activity,
        // so the title and hidden icons are set again each time.
        toolbarBinding = DataBindingUtil.
                inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText(offerName);
        toolbarBinding.toolbarLeftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeActivity.onBackPressed();
            }
        });
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onPause() {
        // The shimmer is stopped while the fragment is paused and restarted in onResume.
        binding.shimmerView.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.shimmerView.startShimmerAnimation();
    }
}
