/*
 * Shows one offer passed in the fragment's arguments and lets the user redeem it. Inflation binds
 * the offer, formats its creation date, labels the action button from the coupon text and starts a
 * credit lookup, with a shimmer showing until showOfferPrice arrives. onRedeemClicked then uses
 * the stored credit total and coupon text to choose a path. With no credits it shows a snackbar;
 * with a coupon it copies the code and opens the offer's web page; otherwise it submits a
 * get-in-touch request whose result comes back through showSubmitResult.
 */
package engage.thesyndicatespace.ui.components.screens.offerdetails;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.model.offers.Offer;
import engage.thesyndicatespace.databinding.OfferDetailsBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

/*
 * Offer Details Fragment to give a detailed description of offer
 * that is selected.
 */

public class OfferDetailsFragment extends BaseFragment implements PhotoPickerOptions, OfferDetailsContract.OfferDetailsView {

    /**
     * Parcelable offer read from the "category_offers" argument; redeem reads its name, web URL,
     * email and category.
     */
    private Offer offer;
    private View rootView;
    private OfferDetailsBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private OfferDetailsPresenter presenter;
    private HomeActivity homeActivity;
    /**
     * offerName becomes the toolbar title; couponText decides both the button label and the redeem
     * path.
     */
    private String offerName, couponText;
    private Bundle arguments;
    /**
     * Total credits from the last showOfferPrice; it stays 0 until a non-null total arrives, and 0
     * blocks redeeming.
     */
    private float offerPrice;

    /**
     * Two states: loading (shimmer running) or loaded (details shown), with the animation kept in
     * step with the shimmer's visibility.
     */
    private void updateVisibility(int shimmerViewVisibility, int detailLayoutVisibility) {
        if (shimmerViewVisibility == View.VISIBLE)
            binding.shimmerView.startShimmerAnimation();
        else
            binding.shimmerView.stopShimmerAnimation();
        binding.shimmerView.setVisibility(shimmerViewVisibility);
        binding.detailsLayout.setVisibility(detailLayoutVisibility);
    }

    private void bindOffer() {
        // Binds this fragment as the layout's view model alongside the offer set below.
        binding.setViewModel(this);
        arguments = getArguments();

        PreferenceStore preferenceStore = PreferenceStore.getLoginPreferences();
        // Credits are requested for the stored user and company ids; the details stay hidden
        // behind the shimmer until the answer comes back.
        presenter.loadOfferPrice(preferenceStore.getString("userId"), preferenceStore.getString("userWorkingCompanyId"));
        updateVisibility(View.VISIBLE, View.GONE);

        if (arguments != null) {
            offerName = arguments.getString("offer_name");
            offer = arguments.getParcelable("category_offers");
            binding.setOffer(offer);
            // Converts the created timestamp from "yyyy-MM-dd HH:mm:ss" to "MMM dd", a month
            // abbreviation and day.
            String date = DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", offer.getOfferCreated(),"MMM dd");
            binding.createdDate.setText(date);
            couponText = offer.getOfferCoupon();
            // The same contains test is repeated in onRedeemClicked, so the button label and the
            // action it triggers always agree.
            if(couponText.contains(getString(R.string.use_coupon)))
                binding.actionButton.setText(getString(R.string.copy_coupon_code));
            else
                binding.actionButton.setText(R.string.get_in_touch);
        }
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindOffer, and with it the credit request, runs only once per fragment instance because
        // rootView is cached.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer_details, container, false);
            rootView = binding.getRoot();
            bindOffer();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        presenter = new OfferDetailsPresenter();
        // attachView must run before inflation, since bindOffer calls the presenter.
        presenter.attachView(this);
        setPresenter(presenter);
    }

    /*
    * Callback to confirm the request when it succeeded,
    * otherwise show the message that came back
     */
    @Override
    public void showSubmitResult(MessageAck messageAck) {
        // Only the exact message "success" counts as success; any other text is shown to the user
        // as is.
        if (messageAck.getMessage().equals("success"))
            AppUtils.showToast(getActivity(), "We will get in touch with you soon." );
        else
           showSnackbar(messageAck.getMessage());
    }

    /*
     * Callback to keep the user's credit count and show the offer details
     */
    @Override
    public void showOfferPrice(CreditsSummary creditsSummary) {
        // The details are revealed even when the total is null, in which case offerPrice keeps its
        // previous value.
        updateVisibility(View.GONE, View.VISIBLE);
        if (creditsSummary.getTotalCredits() != null) {
            // Example: "12.5" becomes 12.5f and allows redeeming, while "0" leaves offerPrice at 0
            // and redeem shows the purchase prompt. A non-numeric string makes parseFloat throw
            // NumberFormatException.
            float totalCredits = Float.parseFloat(creditsSummary.getTotalCredits());
            offerPrice = totalCredits;
        }
    }

    @Override
    protected void onResumeView() {
        homeActivity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar, false);
        // The title is offerName from the arguments, so it is null if the fragment was opened
        // without them.
        toolbarBinding.toolbarTitleTextView.setText(offerName);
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

    /*
     * Includes three cases,
     * 1. Without credits, the user is asked to purchase some
     * 2. If the offer has a coupon, its code is copied to the clipboard
     * 3. Otherwise, a get-in-touch request is submitted
     */
    public void onRedeemClicked() {
        // Because offerPrice is a float, this is an exact comparison with 0.
        if (offerPrice == 0) {
            showSnackbar("Purchase credits to avail the offer");
        } else if (couponText.contains(getString(R.string.use_coupon))) {
            ClipboardManager clipBoard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // split treats the resource text as a regular expression, and element 1 is what
            // follows the first match. Example: couponText "<use_coupon>SAVE10" splits into ["",
            // "SAVE10"], and "SAVE10" is copied.
            clipBoard.setText(couponText.split(getString(R.string.use_coupon))[1]);

            Bundle bundle = new Bundle();
            bundle.putString("offer_name", offer.getName());
            bundle.putString("offer_web_url", offer.getOfferWeburl());
            AppUtils.showToast(getActivity(), "Coupon code copied!!");

            // The bundle passes the offer name and web URL to openWebView after the toast.
            openWebView(bundle);
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getLoginPreferences();
            String email = offer.getOfferEmail();
            // The offer email is split on the drop_email resource text, and element 1, the text
            // after it, becomes the recipient for the request.
            String[] emailParts = email.split(getString(R.string.drop_email));
            // The argument order must match submitRequest's parameters: name, email, offer name,
            // category name, recipient, phone.
            presenter.submitRequest(preferenceStore.getString("userFirstName"), preferenceStore.getString("userEmailId"), offer.getName(), offer.getCategoryName(), emailParts[1], preferenceStore.getString("userPhoneNumber"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is disposed after the fragment's own teardown; both presenter calls
        // register their observers through addDisposable.
        presenter.dispose();
    }

    @Override
    public void onPause(){
        // The shimmer animation is paused with the fragment and restarted in onResume.
        binding.shimmerView.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        binding.shimmerView.startShimmerAnimation();
    }
}
