package engage.thesyndicatespace.ui.components.main.offers;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.ListsBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.model.home.HomeContent;
import engage.thesyndicatespace.model.home.HomeCategory;
import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.OffersAdapter2;
import engage.thesyndicatespace.ui.components.adapters.JustInOffersAdapter;
import engage.thesyndicatespace.ui.components.adapters.OffersAdapter;
import engage.thesyndicatespace.ui.components.categoryoffers.CategoryOffersFragment;
import engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers tab: three sections (categories grid, in-focus strip, recent strip), each shown as a
 * shimmer until the payload arrives.
 */
public class OffersFragment extends BaseFragment implements ItemClickListener, PhotoPickerOptions, OffersContract.OffersView {

    private ListsBinding binding;
    private OffersPresenter presenter;
    private View root;
    private List<HomeCategory> offers, categoryCards;
    private OffersAdapter offersAdapter;
    private List<Offer> justInOffers;
    private List<Offer> justInCards;
    private OffersAdapter2 justInAdapter;
    private List<Offer> categoryData, justInOffersList;
    private JustInOffersAdapter categoryAdapter;
    private boolean justInSelected = false;
    private String countryCode;
    List<Offer> categoryOffers;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so setupViews and the first load run only on the
        // first creation, not on every return from the back stack.
        if (root == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offers, container, false);
            root = binding.getRoot();
            setupViews();
        }
        return root;
    }

    @Override
    protected void onBeforeCreateView() {
        // The presenter must exist before inflateView, because setupViews calls loadOffers on it.
        presenter = new OffersPresenter();
        presenter.attachView(this);
        onEventsLoaded(presenter);
    }

    /**
     * Binding names do not match sections: this pair drives section4List with the section1 title.
     */
    private void setCategorySectionVisibility(int shimmerVisibility, int recyclerVisibility, int titleTextVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.section4Shimmer.startShimmerAnimation();
        } else {
            binding.section4Shimmer.stopShimmerAnimation();
        }
        binding.section4Shimmer.setVisibility(shimmerVisibility);
        binding.section4List.setVisibility(recyclerVisibility);
        binding.section1Title.setVisibility(titleTextVisibility);
    }

    /**
     * Drives section1List, the in-focus strip, with the section2 title.
     */
    private void setOffersSectionVisibility(int shimmerVisibility, int recyclerVisibility, int titleTextVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.section2Shimmer.startShimmerAnimation();
        } else {
            binding.section2Shimmer.stopShimmerAnimation();
        }
        binding.section2Shimmer.setVisibility(shimmerVisibility);
        binding.section1List.setVisibility(recyclerVisibility);
        binding.section2Title.setVisibility(titleTextVisibility);
    }

    /**
     * Drives section2List, the recent strip, with the section3 title.
     */
    private void setBannerVisibility(int shimmerVisibility, int recyclerVisibility, int titleTextVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.section3Shimmer.startShimmerAnimation();
        } else {
            binding.section3Shimmer.stopShimmerAnimation();
        }
        binding.section3Shimmer.setVisibility(shimmerVisibility);
        binding.section2List.setVisibility(recyclerVisibility);
        binding.section3Title.setVisibility(titleTextVisibility);
    }

    private void setupViews() {
        // Categories are a four-column grid; the other two sections scroll horizontally.
        binding.section4List.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.section1List.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.section2List.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.section4List.setHasFixedSize(true);
        binding.section1List.setHasFixedSize(true);
        binding.section2List.setHasFixedSize(true);
        categoryCards = new ArrayList<>();
        offers = new ArrayList<>();
        justInCards = new ArrayList<>();
        justInOffers = new ArrayList<>();
        categoryData = new ArrayList<>();
        justInOffersList = new ArrayList<>();
        categoryOffers = new ArrayList<>();
        // Adapters start on empty lists; data is pushed through their setters in onOffersLoaded,
        // not by filling these lists.
        offersAdapter = new OffersAdapter(this.categoryCards, this);
        binding.section4List.setAdapter(offersAdapter);
        justInAdapter = new OffersAdapter2(this.justInCards, this);
        binding.section1List.setAdapter(justInAdapter);
        categoryAdapter = new JustInOffersAdapter(categoryData, this);
        binding.section2List.setAdapter(categoryAdapter);
        // The load is always for this one fixed country code.
        countryCode = "IND";
        // All sections start as shimmer with title shown until the response arrives.
        setCategorySectionVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setOffersSectionVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setBannerVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        presenter.loadOffers(countryCode);
    }

    @Override
    public void onItemClick2(View v, int position) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Sets the flag so openSelectedOffer reads from the in-focus list instead of the
            // recent list.
            case R.id.inf_focus_layout:
                justInSelected = true;
                openSelectedOffer(position);
                break;

            case R.id.offers_layout:
                // Reads the list last assigned in onOffersLoaded; before a response it is the
                // empty list and any index throws.
                bundle.putString("offer_id", offers.get(position).getId());
                bundle.putString("offer_name", offers.get(position).getName());
                showFragment(new CategoryOffersFragment(), true, bundle);
                break;

            case R.id.just_in_layout:
                openSelectedOffer(position);
                break;
        }
    }

    private void openSelectedOffer(int position) {
        categoryOffers.clear();
        Offer offer = new Offer();
        // The flag picks the source list and is cleared after use, so a later recent-strip click
        // reads the recent list.
        if (justInSelected) {
            offer.setFullImage(justInOffers.get(position).getFullImage());
            offer.setName(justInOffers.get(position).getName());
            offer.setFullDescription(justInOffers.get(position).getFullDescription());
            offer.setOfferCoupon(justInOffers.get(position).getOfferCoupon());
            offer.setOfferCreated(justInOffers.get(position).getOfferCreated());
            offer.setOfferEmail(justInOffers.get(position).getOfferEmail());
            offer.setOfferWeburl(justInOffers.get(position).getOfferWeburl());
            offer.setId(justInOffers.get(position).getId());
            offer.setCategoryId(justInOffers.get(position).getCategoryId());
            offer.setCategoryName(justInOffers.get(position).getCategoryName());
            justInSelected = false;
        } else {
            offer.setFullImage(justInOffersList.get(position).getFullImage());
            offer.setName(justInOffersList.get(position).getName());
            offer.setFullDescription(justInOffersList.get(position).getFullDescription());
            offer.setOfferCoupon(justInOffersList.get(position).getOfferCoupon());
            offer.setOfferCreated(justInOffersList.get(position).getOfferCreated());
            offer.setOfferEmail(justInOffersList.get(position).getOfferEmail());
            offer.setOfferWeburl(justInOffersList.get(position).getOfferWeburl());
            offer.setId(justInOffersList.get(position).getId());
            offer.setCategoryId(justInOffersList.get(position).getCategoryId());
            offer.setCategoryName(justInOffersList.get(position).getCategoryName());
        }
        // The list is cleared first, so it holds just this offer and index 0 is the one passed on.
        categoryOffers.add(offer);
        Bundle bundle = new Bundle();
        bundle.putString("offer_name", offer.getName());
        bundle.putParcelable("category_offers", categoryOffers.get(0));
        showFragment(new OfferDetailsFragment(), true, bundle);
    }

    @Override
    public void onOffersLoaded(HomeContent offersList) {
        offers = offersList.getCategories();
        // With no categories the other two sections are not touched and stay in their shimmer
        // state.
        if (offers == null) {
            binding.section4Title.setVisibility(View.VISIBLE);
        } else {
            // An empty category list hides that section, as the other two do.
            if (offers.size() != 0) {
                setCategorySectionVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                offersAdapter.setOffers(offers);
            } else {
                setCategorySectionVisibility(View.GONE, View.GONE, View.GONE);
            }
            justInOffers = offersList.getInfocus();
            // Assumes getInfocus is non-null whenever categories are non-null.
            if (justInOffers.size() != 0) {
                setOffersSectionVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                justInAdapter.updateOffers(justInOffers);
            } else {
                setOffersSectionVisibility(View.GONE, View.GONE, View.GONE);
            }
            justInOffersList = offersList.getRecent();
            if (justInOffersList.size() != 0) {
                setBannerVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                categoryAdapter.setOffers(justInOffersList);
            } else {
                setBannerVisibility(View.GONE, View.GONE, View.GONE);
            }
        }
    }

    @Override
    protected void onResumeView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onPause() {
        binding.section3Shimmer.stopShimmerAnimation();
        binding.section2Shimmer.stopShimmerAnimation();
        binding.section4Shimmer.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.section3Shimmer.startShimmerAnimation();
        binding.section2Shimmer.startShimmerAnimation();
        binding.section4Shimmer.startShimmerAnimation();
    }

}
