/*
 * Lets the user edit their interest list. It starts from the list handed in under "interests",
 * offers server suggestions as the user types, and adds or removes chips on click. Typing goes
 * through a debounced RxBinding stream to UpdateInterestsPresenter.loadSuggestions, and the
 * results come back in onInterestsLoaded to fill the suggestions adapter. Both adapters report
 * clicks to onItemClick, which edits selectedInterests. The toolbar's done button sends the
 * selected names through the presenter, and onInterestsUpdated leaves the screen when the server
 * confirms the save.
 */
package engage.thesyndicatespace.ui.components.screens.interests;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.InterestsSearchBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.dto.profile.InterestsRequest;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.interests.InterestList;
import engage.thesyndicatespace.api.result.Result;
import engage.thesyndicatespace.api.user.Interest;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.InterestSearchAdapter;
import engage.thesyndicatespace.ui.components.adapters.RemoveInterestAdapter;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class represents a fragment for updating the user's interests.
 *
 */
public class UpdateInterestsFragment extends BaseFragment implements ItemClickListener, PhotoPickerOptions,UpdateInterestsContract.View {

    private View rootView;
    private InterestsSearchBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private HomeActivity homeActivity;
    private UpdateInterestsPresenter presenter;
    /**
     * suggestionItems only seeds the suggestions adapter. suggestions holds the latest server
     * list, and onItemClick indexes into it, so it has to match the rows the adapter shows.
     */
    private List<Interest> suggestionItems;
    private List<Interest> suggestions;
    /**
     * The interests being edited: replaced by the caller's list in setupViews, changed by
     * onItemClick and read by saveInterests.
     */
    private List<Interest> selectedInterests;
    private InterestSearchAdapter suggestionsAdapter;
    private RemoveInterestAdapter selectedAdapter;
    /**
     * The live subscription to the search box, kept so a later watchSearchInput call can drop it.
     */
    private DisposableObserver<TextViewAfterTextChangeEvent> searchObserver;
    private Bundle arguments;

    /*
        Watches the search input text.

     */
    private void watchSearchInput(EditText editText) {

        // Disposing first keeps one subscription per search box, so a pause in typing does not
        // start one query per earlier subscription.
        if (searchObserver != null){
            searchObserver.dispose();
        }

        // Events reach this observer after observeOn below, on the main thread, so it may change
        // views and call the presenter.
        searchObserver = new DisposableObserver<TextViewAfterTextChangeEvent>() {
            @Override
            public void onNext(TextViewAfterTextChangeEvent value) {
                onTextChanged(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            // Needs at least two characters: "a" hides the results list, while "ab" shows it and
            // queries the server with "ab".
            public void onTextChanged(TextViewAfterTextChangeEvent event){
                if (editText.getText().length() > 1) {
                    binding.recyclerSearchResults.setVisibility(View.VISIBLE);
                    presenter.loadSuggestions(editText.getText().toString());
                } else {
                    binding.recyclerSearchResults.setVisibility(View.GONE);
                }
            }
        };

        // debounce waits until 500 ms pass without a new edit, so fast typing sends one query. It
        // emits on RxJava's computation scheduler, hence observeOn the main thread before views
        // are touched.
        RxTextView.afterTextChangeEvents(editText)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);
    }

    /*
       Sets up views.

    */
    private void setupViews() {

        suggestionItems = new ArrayList<>();
        suggestions = new ArrayList<>();
        selectedInterests = new ArrayList<>();
        arguments = getArguments();

        // Without arguments the empty list above stays, so the screen starts with no chips.
        if (arguments != null){
            // Takes the list the caller stored under "interests", such as the one
            // ProfileFragment.openInterestsEditor puts there.
            selectedInterests = arguments.getParcelableArrayList("interests");
        }

        // Subscribes before the adapters are built; no event reaches onTextChanged before the 500
        // ms debounce has passed, and by then this method has finished.
        watchSearchInput(binding.searchInterestsEditText);
        suggestionsAdapter = new InterestSearchAdapter(suggestionItems, this);
        binding.recyclerSearchResults.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerSearchResults.setHasFixedSize(true);
        binding.recyclerSearchResults.setAdapter(suggestionsAdapter);

        // Built after the replacement above, so the chips adapter is handed the caller's list
        // rather than the empty one.
        selectedAdapter = new RemoveInterestAdapter(selectedInterests, this);
        binding.recyclerInterests.setHasFixedSize(true);
        binding.recyclerInterests.setLayoutManager(ChipsLayoutManager.newBuilder(getActivity())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        // Stops the chips list from scrolling on its own.
        binding.recyclerInterests.setNestedScrollingEnabled(false);
        binding.recyclerInterests.setAdapter(selectedAdapter);
    }

    /*
        Saves interests.

     */
    private void saveInterests() {
        homeActivity.hideKeyboard(getActivity());
        InterestsRequest request = new InterestsRequest();
        // The user is identified by the userName kept in the login preferences.
        request.setUserName(PreferenceStore.getLoginPreferences().getString("userName"));
        // Only the names are sent, in selection order, without the ids. An empty selection sends
        // an empty list.
        ArrayList<String> interestNames = new ArrayList<>();
        for (int i = 0; i < selectedInterests.size(); i++){
            interestNames.add(selectedInterests.get(i).getName());
        }
        request.setInterests(interestNames);
        // The server's answer comes back in onInterestsUpdated.
        presenter.updateInterests(request);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the search subscription are made once per fragment instance, and a
        // returning fragment reuses both together with its edited chips.
        if (rootView == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_interests, container, false);
            rootView = binding.getRoot();
            setupViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // Each fragment gets its own presenter, which onDestroy disposes.
        presenter=new UpdateInterestsPresenter();
        presenter.attachView(UpdateInterestsFragment.this);
        setPresenter(presenter);
    }


    @Override
    public void onItemClick(View view, int position) {
        // One listener serves both adapters: a click on the remove icon indexes selectedInterests,
        // and any other click indexes the current suggestions.
        if (view.getId() == R.id.remove_interest_image_view){
            selectedInterests.remove(position);
        } else {
            // The new Interest copies only the name and id of the clicked suggestion.
            Interest interest = new Interest();
            interest.setName(suggestions.get(position).getName());
            interest.setId(suggestions.get(position).getId());
            selectedInterests.add(interest);
        }
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInterestsUpdated(Result response) {
        // The server's message is shown whatever the outcome. Only the exact text "Interests
        // updated" counts as success and closes the screen after 150 ms.
        showSnackbar(response.getMessage());
        if (response.getMessage().equals("Interests updated")) {

            Handler handler = new Handler();
            Runnable backPressed = new Runnable() {
                @Override
                public void run() {
                    homeActivity.onBackPressed();
                }
            };
            handler.postDelayed(backPressed, 150L);
        }
    }

    @Override
    public void onInterestsLoaded(InterestList response) {
        // A null list from the server leaves the previous suggestions, in the adapter and in the
        // field that its clicks read.
        if (response.getInterests() != null) {
            suggestions = response.getInterests();
            suggestionsAdapter.setInterests(suggestions);
        }
    }


    @Override
    protected void onResumeView() {
        // A new toolbar is inflated on every resume and set as the activity's action bar, so its
        // click handlers are bound again each time.
        homeActivity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar,false);
        toolbarBinding.toolbarTitleTextView.setText("Update Interests");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.hideKeyboard(getActivity());
                homeActivity.onBackPressed();
            }
        });
        toolbarBinding.supportImageView.setImageDrawable(getResources().getDrawable(R.drawable.baseline_done_24px));
        // The done icon triggers saveInterests, while the back icon leaves without sending
        // anything.
        toolbarBinding.supportImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInterests();
            }
        });
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }
}
