/*
 * Shows credits passed in the fragment arguments under "credits_details" as a vertical list. A
 * presenter is created and attached before the view is inflated. The layout and the list are built
 * only once and then cached in rootView, so later calls return the same view and adapter. Each
 * resume inflates a new toolbar, gives it to the host activity, and sets its title and a back
 * arrow that calls onBackPressed. It also hides the wallet, notification and support icons. The
 * host must be a HomeActivity.
 */
package engage.thesyndicatespace.ui.components.credits;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.credits.Credit;
import engage.thesyndicatespace.databinding.CreditsFragmentBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.CreditsAdapter;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.ArrayList;
import java.util.List;

public class CreditsDetailsFragment extends BaseFragment implements PhotoPickerOptions,
        CreditsView {

    private CreditsPresenter presenter;
    private View rootView;
    private CreditsFragmentBinding binding;
    private List<Credit> credits;
    private List<Credit> creditsDetails;
    private CreditsAdapter adapter;
    private Bundle arguments;
    private HomeActivity activity;
    private ToolbarBaseBinding toolbarBinding;

    @Override
    protected void onBeforeCreateView() {
        presenter = new CreditsPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives while the fragment instance lives, so setupRecyclerView, and with it
        // the argument reading, runs only on the first inflation.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_credits_details, container, false);
            rootView = binding.getRoot();
            setupRecyclerView();
        }
        return rootView;
    }

    @Override
    protected void onResumeView() {
        // The cast means this fragment only works when hosted by HomeActivity.
        activity = ((HomeActivity) getActivity());
        // Inflated with no parent and not attached, because the toolbar is handed to the activity
        // as its action bar rather than added here.
        toolbarBinding = DataBindingUtil
                .inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("Credits Details");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }

    private void setupRecyclerView() {
        credits = new ArrayList<>();
        creditsDetails = new ArrayList<>();
        binding.creditsDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.creditsDetails.setHasFixedSize(true);
        // The adapter is built over an empty list; updateCredits later feeds it the argument list.
        adapter = new CreditsAdapter(credits);
        binding.creditsDetails.setAdapter(adapter);

        arguments = getArguments();
        if (arguments != null) {
            // Replaces the empty list created above with the list stored under "credits_details".
            creditsDetails = arguments.getParcelableArrayList("credits_details");

            // An empty argument list skips the update, so the adapter keeps showing its empty
            // starting list.
            if (creditsDetails.size()!=0) adapter.updateCredits(creditsDetails);
        }
    }
}
