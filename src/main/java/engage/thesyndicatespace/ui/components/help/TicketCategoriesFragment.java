/*
 * Shows support categories as an expandable list and opens the ticket form for the one the user
 * picks. On first inflation it creates the lookup collections, wires the click listeners and asks
 * the presenter to load categories. The presenter answers through onCategoriesLoaded, which keeps
 * the raw CategoryTree list and builds name lists for the adapter. Both click listeners read the
 * kept list by group and child position, so its order must match the adapter's, and they pass
 * category ids and a name in a Bundle to SubmitTicketFragment. Each resume installs a fresh
 * toolbar titled Help with a back arrow.
 */
package engage.thesyndicatespace.ui.components.help;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.category.Category;
import engage.thesyndicatespace.api.category.CategoryTree;
import engage.thesyndicatespace.api.category.SupportCategories;
import engage.thesyndicatespace.databinding.ExpandableListBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.main.adapters.CategoryAdapter;
import engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment;
import engage.thesyndicatespace.util.DebugLog;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TicketCategoriesFragment extends BaseFragment implements PhotoPickerOptions, TicketCategoriesContract.TicketCategoriesView {

    // region Constants
    private static final String TAG = "b";
    // endregion

    // region Views
    private ExpandableListBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private View rootView;
    // endregion

    // region Variables
    private TicketCategoriesPresenter presenter;
    private HomeActivity activity;
    /**
     * Server category trees in display order; the click handlers index this list by group
     * position.
     */
    private List<CategoryTree> categories;
    /**
     * Scratch holder for the children of the category currently being processed in
     * onCategoriesLoaded.
     */
    private List<Category> subCategories;
    /**
     * Maps each group name to its child names, or to null for a childless category; keyed by name,
     * so two categories with the same name share one entry and the later one wins.
     */
    private HashMap<String, List<String>> subCategoryMap;
    private CategoryAdapter adapter;
    // endregion

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once and then reused, so setupListeners and the category
        // request run only on the first call.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_categories, container,
                    false);
            rootView = binding.getRoot();
            setupListeners();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // The presenter has to exist before setupListeners runs, since that method calls
        // presenter.loadCategories().
        presenter = new TicketCategoriesPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    /**
     * For groups A with children x and y and B with null children, this yields names [A, B] and
     * map {A: [x, y], B: null}; entries from an earlier load stay in the map unless a new load
     * overwrites them.
     */
    @Override
    public void onCategoriesLoaded(SupportCategories response) {
        List<String> categoriesList = new ArrayList<String>();
        categories = response.getSupportCategories();
        for (int i = 0; i < categories.size(); i++) {
            categoriesList.add(categories.get(i).getCategoryName());
            subCategories = categories.get(i).getChilds();
            if (subCategories != null) {
                List<String> subCategoriesList = new ArrayList<String>();
                for (int j = 0; j < subCategories.size(); j++) {
                    subCategoriesList.add(subCategories.get(j).getCategoryName());
                    // The same list object is stored again for each child, so once the inner loop
                    // ends the entry holds all child names of this group.
                    subCategoryMap.put(categories.get(i).getCategoryName(), subCategoriesList);
                }
            } else {
                // A null entry marks a group with no children, which the group click handler sends
                // straight to the ticket form.
                subCategoryMap.put(categories.get(i).getCategoryName(), null);
            }
        }
        // A new adapter is built for each load, replacing the one the list had before.
        adapter = new CategoryAdapter(getActivity(), categoriesList, subCategoryMap);
        binding.expandableListView.setAdapter(adapter);
    }

    private void setupListeners() {
        binding.setActions(this);
        // These collections must exist before loadCategories is called, because onCategoriesLoaded
        // writes into subCategoryMap.
        categories = new ArrayList<CategoryTree>();
        subCategories = new ArrayList<Category>();
        subCategoryMap = new HashMap<String, List<String>>();
        // The group position picks the CategoryTree and the child position picks its child, so
        // both must line up with the names handed to the adapter.
        binding.expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                Bundle bundle = new Bundle();
                DebugLog.logError(TAG, categories.get(groupPosition).getCategoryId() + " : "
                        + categories.get(groupPosition).getChilds().get(childPosition).getCategoryId());
                // SubmitTicketFragment receives the parent id, the chosen child's id and the
                // child's name under these keys.
                bundle.putString("ticket_category_id", categories.get(groupPosition)
                        .getCategoryId());
                bundle.putString("ticket_sub_category_id", categories.get(groupPosition)
                        .getChilds().get(childPosition).getCategoryId());
                bundle.putString("ticket_sub_category_name", categories.get(groupPosition)
                        .getChilds().get(childPosition).getCategoryName());
                showFragment(new SubmitTicketFragment(), true, bundle);
                // Returning false reports the child click as not consumed.
                return false;
            }
        });
        binding.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // categories without children open the ticket form directly
                if (categories.get(groupPosition).getChilds() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ticket_category_id", categories.get(groupPosition)
                            .getCategoryId());
                    // such a category is its own sub-category
                    bundle.putString("ticket_sub_category_id", categories.get(groupPosition)
                            .getCategoryId());
                    bundle.putString("ticket_sub_category_name", categories.get(groupPosition)
                            .getCategoryName());
                    showFragment(new SubmitTicketFragment(), true, bundle);
                }
                // Returning false leaves the list's own group handling in place, so groups with
                // children still expand and collapse.
                return false;
            }
        });

        presenter.loadCategories();
    }

    @Override
    protected void onResumeView() {
        // The host must be a HomeActivity; the cast fails otherwise.
        activity = (HomeActivity) getActivity();
        // A new toolbar is inflated and installed on every resume, replacing the one the previous
        // screen set.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setToolbar(toolbarBinding.toolbar, false);

        toolbarBinding.toolbarTitleTextView.setText("Help");
        toolbarBinding.toolbarLeftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hideKeyboard(getActivity());
                activity.onBackPressed();
            }
        });

        // The wallet, notification and support shortcuts that the tabs toolbar uses are hidden on
        // this screen.
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

}
