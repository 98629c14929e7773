/*
 * Shows the offers home screen: a four-column grid of categories and two sideways lists, in-focus
 * and just-in offers, each with its own shimmer placeholder and title. On first inflation
 * setupViews wires empty adapters, shows all three shimmers and asks the presenter for content.
 * The presenter calls back onOffersLoaded, which swaps each section from shimmer to list or hides
 * it. Clicks arrive through onItemClick, keyed by the clicked view's id: a category opens
 * CategoryOffersFragment, and an offer is copied by openSelectedOffer into OfferDetailsFragment.
 * The presenter is created in onBeforeCreateView, which setupViews needs, and disposed in
 * onDestroy.
 */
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
import engage.thesyndicatespace.ui.components.adapters.InFocusOffersAdapter;
import engage.thesyndicatespace.ui.components.adapters.JustInOffersAdapter;
import engage.thesyndicatespace.ui.components.adapters.OffersAdapter;
import engage.thesyndicatespace.ui.components.categoryoffers.CategoryOffersFragment;
import engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OffersFragment extends BaseFragment implements ItemClickListener, PhotoPickerOptions, OffersContract.OffersView {

    private ListsBinding binding;
    private OffersPresenter presenter;
    private View root;
    /**
     * categories is replaced by the list from the last response and is what category clicks index
     * into; categoryCards is only the adapter's starting list.
     */
    private List<HomeCategory> categories, categoryCards;
    private OffersAdapter offersAdapter;
    private List<Offer> inFocusOffers;
    private List<Offer> inFocusCards;
    private InFocusOffersAdapter inFocusAdapter;
    /**
     * justInOffers, like inFocusOffers, is swapped for the response list so clicks index the same
     * data the adapter shows; the cards lists only seed the adapters.
     */
    private List<Offer> justInCards, justInOffers;
    private JustInOffersAdapter justInAdapter;
    /**
     * Set just before openSelectedOffer on an in-focus click so that it reads inFocusOffers;
     * openSelectedOffer resets it, and just-in clicks leave it false.
     */
    private boolean inFocusSelected = false;
    private String countryCode;
    /**
     * Holds the single offer being opened; it is cleared and refilled on each open.
     */
    List<Offer> categoryOffers;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is kept across view re-creation, so the binding, adapters and offers request are
        // set up only on the first call; later calls return the same view with whatever it last
        // showed.
        if (root == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offers, container, false);
            root = binding.getRoot();
            setupViews();
        }
        return root;
    }

    @Override
    protected void onBeforeCreateView() {
        // setupViews calls presenter.loadOffers, so the presenter must be created and attached
        // here before the first inflateView.
        presenter = new OffersPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    /**
     * The shimmer animation is started or stopped to match its visibility, so a hidden placeholder
     * does not keep animating; the three section helpers differ only in which views they touch.
     */
    private void setCategorySectionVisibility(int shimmerVisibility, int recyclerVisibility, int titleTextVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.offersShimmerView.startShimmerAnimation();
        } else {
            binding.offersShimmerView.stopShimmerAnimation();
        }
        binding.offersShimmerView.setVisibility(shimmerVisibility);
        binding.offersRecyclerView.setVisibility(recyclerVisibility);
        binding.categoriesTextView.setVisibility(titleTextVisibility);
    }

    private void setInFocusSectionVisibility(int shimmerVisibility, int recyclerVisibility, int titleTextVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.inFocusShimmerView.startShimmerAnimation();
        } else {
            binding.inFocusShimmerView.stopShimmerAnimation();
        }
        binding.inFocusShimmerView.setVisibility(shimmerVisibility);
        binding.inFocusRecyclerView.setVisibility(recyclerVisibility);
        binding.inFocusTextView.setVisibility(titleTextVisibility);
    }

    private void setJustInSectionVisibility(int shimmerVisibility, int recyclerVisibility, int titleTextVisibility) {
        if (shimmerVisibility == View.VISIBLE) {
            binding.justInShimmerView.startShimmerAnimation();
        } else {
            binding.justInShimmerView.stopShimmerAnimation();
        }
        binding.justInShimmerView.setVisibility(shimmerVisibility);
        binding.justInRecyclerView.setVisibility(recyclerVisibility);
        binding.justInTextView.setVisibility(titleTextVisibility);
    }

    private void setupViews() {
        // Categories lay out four per row; the two offer lists scroll horizontally.
        binding.offersRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        binding.inFocusRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.justInRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.offersRecyclerView.setHasFixedSize(true);
        binding.inFocusRecyclerView.setHasFixedSize(true);
        binding.justInRecyclerView.setHasFixedSize(true);
        categoryCards = new ArrayList<>();
        categories = new ArrayList<>();
        inFocusCards = new ArrayList<>();
        inFocusOffers = new ArrayList<>();
        justInCards = new ArrayList<>();
        justInOffers = new ArrayList<>();
        categoryOffers = new ArrayList<>();
        // Adapters start on empty lists; data is pushed through their setters in onOffersLoaded,
        // not by filling these lists.
        offersAdapter = new OffersAdapter(this.categoryCards, this);
        binding.offersRecyclerView.setAdapter(offersAdapter);
        inFocusAdapter = new InFocusOffersAdapter(this.inFocusCards, this);
        binding.inFocusRecyclerView.setAdapter(inFocusAdapter);
        justInAdapter = new JustInOffersAdapter(justInCards, this);
        binding.justInRecyclerView.setAdapter(justInAdapter);
        // Fixed country value sent with the single content request below.
        countryCode = "IND";
        // Every section starts with its shimmer and title shown and its list gone until
        // onOffersLoaded decides what to show.
        setCategorySectionVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setInFocusSectionVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        setJustInSectionVisibility(View.VISIBLE, View.GONE, View.VISIBLE);
        presenter.loadOffers(countryCode);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only the category branch puts values into this bundle; offer clicks build their own in
        // openSelectedOffer.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.inf_focus_layout:
                // The flag tells openSelectedOffer which list the position indexes, so it must be
                // set before the call.
                inFocusSelected = true;
                openSelectedOffer(position);
                break;

            case R.id.offers_layout:
                // Reads the list last assigned in onOffersLoaded; before a response it is the
                // empty list and any index throws.
                bundle.putString("offer_id", categories.get(position).getId());
                bundle.putString("offer_name", categories.get(position).getName());
                showFragment(new CategoryOffersFragment(), true, bundle);
                break;

            // Leaves inFocusSelected false, so openSelectedOffer reads justInOffers.
            case R.id.just_in_layout:
                openSelectedOffer(position);
                break;
        }
    }

    /**
     * Builds a new Offer from ten fields of the clicked entry instead of passing the list element,
     * then hands it to OfferDetailsFragment under category_offers with its name under offer_name.
     * For example, a tap on the third in-focus card gives position 2, copies inFocusOffers.get(2),
     * resets the flag and opens details for that offer.
     */
    private void openSelectedOffer(int position) {
        categoryOffers.clear();
        Offer offer = new Offer();
        if (inFocusSelected) {
            offer.setFullImage(inFocusOffers.get(position).getFullImage());
            offer.setName(inFocusOffers.get(position).getName());
            offer.setFullDescription(inFocusOffers.get(position).getFullDescription());
            offer.setOfferCoupon(inFocusOffers.get(position).getOfferCoupon());
            offer.setOfferCreated(inFocusOffers.get(position).getOfferCreated());
            offer.setOfferEmail(inFocusOffers.get(position).getOfferEmail());
            offer.setOfferWeburl(inFocusOffers.get(position).getOfferWeburl());
            offer.setId(inFocusOffers.get(position).getId());
            offer.setCategoryId(inFocusOffers.get(position).getCategoryId());
            offer.setCategoryName(inFocusOffers.get(position).getCategoryName());
            // Resetting here makes the next just-in click fall through to the else branch.
            inFocusSelected = false;
        } else {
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
        }
        // categoryOffers was cleared at the start, so this offer is at index 0 when read back
        // below.
        categoryOffers.add(offer);
        Bundle bundle = new Bundle();
        bundle.putString("offer_name", offer.getName());
        bundle.putParcelable("category_offers", categoryOffers.get(0));
        showFragment(new OfferDetailsFragment(), true, bundle);
    }

    @Override
    public void onOffersLoaded(HomeContent homeContent) {
        // categories is reassigned to the response list, which the category click handler then
        // indexes.
        categories = homeContent.getCategories();
        if (categories == null) {
            // With no category list only the empty-feed text is shown; the in-focus and just-in
            // sections keep their shimmers and their lists are not read.
            binding.noFeedTextView.setVisibility(View.VISIBLE);
        } else {
            // An empty category list hides that section, as the other two do.
            if (categories.size() != 0) {
                setCategorySectionVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                offersAdapter.setOffers(categories);
            } else {
                setCategorySectionVisibility(View.GONE, View.GONE, View.GONE);
            }
            // The response list replaces inFocusOffers, so later in-focus clicks index the same
            // list the adapter was given.
            inFocusOffers = homeContent.getInfocus();
            if (inFocusOffers.size() != 0) {
                setInFocusSectionVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                inFocusAdapter.updateOffers(inFocusOffers);
            } else {
                setInFocusSectionVisibility(View.GONE, View.GONE, View.GONE);
            }
            justInOffers = homeContent.getRecent();
            if (justInOffers.size() != 0) {
                setJustInSectionVisibility(View.GONE, View.VISIBLE, View.VISIBLE);
                justInAdapter.setOffers(justInOffers);
            } else {
                setJustInSectionVisibility(View.GONE, View.GONE, View.GONE);
            }
        }
    }

    @Override
    protected void onResumeView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addDisposable call in loadOffers, releasing what the presenter
        // registered.
        presenter.dispose();
    }

    @Override
    public void onPause() {
        // All three shimmers stop here; onResume restarts all three whatever their visibility,
        // including sections whose list is already shown.
        binding.justInShimmerView.stopShimmerAnimation();
        binding.inFocusShimmerView.stopShimmerAnimation();
        binding.offersShimmerView.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.justInShimmerView.startShimmerAnimation();
        binding.inFocusShimmerView.startShimmerAnimation();
        binding.offersShimmerView.startShimmerAnimation();
    }

}
