/*
 * Shows a location picker: a horizontal carousel of cities above a vertical list of the centred
 * city's areas. The presenter is created and attached before the view exists. The first
 * inflateView builds both adapters and asks the presenter for locations, which come back through
 * onLocationsLoaded to fill the carousel and show the first city's areas. When the carousel's
 * current item changes, its card expands and the area list is swapped, and starting a scroll
 * collapses the current card. Tapping an area hands its id and name to the target TabsFragment and
 * leaves the screen.
 */
package engage.thesyndicatespace.ui.components.locations;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.locations.City;
import engage.thesyndicatespace.locations.CityList;
import engage.thesyndicatespace.locations.Location;
import engage.thesyndicatespace.databinding.LocationsBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.CityAreasAdapter;
import engage.thesyndicatespace.ui.components.adapters.CityLocationsAdapter;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;
import engage.thesyndicatespace.util.PhotoPickerOptions;

import java.util.ArrayList;
import java.util.List;

/***
 * A simple {@link Fragment} subclass.
 */
public class LocationsFragment extends BaseFragment implements DiscreteScrollView.OnItemChangedListener, DiscreteScrollView.ScrollStateChangeListener, ItemClickListener, PhotoPickerOptions, LocationsContract.LocationsView {

    private static final String TAG = "b";

    /**
     * Cached after the first inflation, so later inflateView calls return the same view without
     * rebuilding adapters or fetching again.
     */
    private View rootView;
    private ToolbarBaseBinding toolbarBinding;
    private LocationsBinding binding;
    /**
     * Created and attached in onBeforeCreateView and disposed in onDestroy; initViews calls its
     * loadLocations, so it must exist before inflateView runs.
     */
    private LocationsPresenter presenter;
    /**
     * Set on each resume; the toolbar's back arrow calls onBackPressed on it.
     */
    private HomeActivity activity;

    private CityLocationsAdapter cityAdapter;
    private CityAreasAdapter childAdapter;
    /**
     * Cities from the latest response. Carousel positions index into it, and loadChildren reads a
     * city's areas from it.
     */
    private List<City> locations;
    /**
     * Only the starting list for cityAdapter; loaded cities reach the adapter through
     * updateLocations, not through this list.
     */
    private List<City> cities;
    /**
     * Starting list for childAdapter; areas reach the adapter through updateAreas.
     */
    private List<Location> childItems;
    /**
     * Areas of the current city as shown in the lower list; onItemClick uses the clicked index
     * into it, so it must match what childAdapter displays.
     */
    private List<Location> selectedChildren;

    /**
     * Shows the areas of the city at position in the lower list. A city with a null or empty area
     * list shows an empty list, so onItemClick indexes only into the areas shown.
     */
    private void loadChildren(int position) {
        selectedChildren = locations.get(position).getCityLocations();
        if (selectedChildren == null || selectedChildren.size() == 0)
            selectedChildren = new ArrayList<>();
        childAdapter.updateAreas(selectedChildren, locations.get(position).getCityName());
    }

    /**
     * Lists and both adapters must exist before the fetch starts. If they did not, onLocationsLoaded
     * could reach a null cityAdapter. That is why loadLocations is called last.
     */
    private void initViews() {

        cities = new ArrayList<>();
        locations = new ArrayList<>();
        childItems = new ArrayList<>();
        selectedChildren = new ArrayList<>();

        binding.locationAreasRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.locationAreasRecyclerView.setHasFixedSize(true);

        binding.locationCitiesRecyclerView.setSlideOnFling(true);
        // Registering this fragment routes current-item changes to selectHolder and scroll start
        // and end to deactivateHolder and onHolderSettled. Items take 150 ms to move and shrink
        // toward 0.8 scale away from the centre.
        binding.locationCitiesRecyclerView.addOnItemChangedListener(this);
        binding.locationCitiesRecyclerView.addScrollStateChangeListener(this);
        binding.locationCitiesRecyclerView.setItemTransitionTimeMillis(150);
        binding.locationCitiesRecyclerView.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8F).build());

        // Both adapters call back into this fragment as ItemClickListener, and onItemClick tells
        // area clicks apart by view id.
        cityAdapter = new CityLocationsAdapter(cities, this);
        binding.locationCitiesRecyclerView.setAdapter(cityAdapter);

        childAdapter = new CityAreasAdapter(childItems, this);
        binding.locationAreasRecyclerView.setAdapter(childAdapter);

        presenter.loadLocations();
    }

    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and runs initViews; a later call reuses the cached root, so
        // lists, adapters and loaded data stay as they were.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_locations, container, false);
            rootView = binding.getRoot();
            initViews();
        }

        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // Must run before inflateView, because initViews calls presenter.loadLocations, which
        // reports progress and results through the attached view.
        presenter = new LocationsPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    protected void onResumeView() {

        // The host must be a HomeActivity; any other activity fails this cast.
        activity = (HomeActivity) getActivity();

        // A new toolbar is inflated without a parent on each resume and installed as the
        // activity's action bar, so the title and icons set below replace whatever the previous
        // screen showed.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setToolbar(toolbarBinding.toolbar, false);

        toolbarBinding.toolbarTitleTextView.setText("Select location");
        toolbarBinding.toolbarLeftImageView.setImageDrawable(getResources().getDrawable(R.drawable.baseline_arrow_back_24px));
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

        // INVISIBLE hides these icons but keeps their space, so the title does not shift.
        toolbarBinding.walletImageView.setVisibility(View.INVISIBLE);
        toolbarBinding.notificationImageView.setVisibility(View.INVISIBLE);
        toolbarBinding.supportImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Called by onScroll on every scroll step with typed holders; the body is empty, so the offset
     * and holders are not used.
     */
    public void onCarouselScroll(float offset, int position, int index, @Nullable CityLocationsAdapter.LocationViewHolder holderA, @Nullable CityLocationsAdapter.LocationViewHolder holderB) {
    }

    /**
     * Called when the carousel's current item changes. A null holder is skipped entirely, so the
     * card does not expand and the area list does not change for that position.
     */
    public void selectHolder(@Nullable CityLocationsAdapter.LocationViewHolder holder, int adapterPosition) {
        if (holder != null) {
            holder.expand();
            loadChildren(adapterPosition);
        }
    }

    /**
     * Called as a scroll starts; the card leaving the centre collapses, and the next current-item
     * change expands the new one.
     */
    public void deactivateHolder(@NonNull CityLocationsAdapter.LocationViewHolder holder, int adapterPosition) {
        holder.collapse();
    }

    /**
     * Called by onScrollEnd once scrolling stops; nothing is done there.
     */
    public void onHolderSettled(@NonNull CityLocationsAdapter.LocationViewHolder holder, int adapterPosition) {
    }

    @Override
    public void onItemClick(View view, int index) {

        // Only clicks on an area row act, and index then refers to selectedChildren, the areas
        // shown for the current city.
        if (view.getId() == R.id.city_area) {
            // Without a target fragment the search is not dispatched, but the screen still closes.
            // A target that is not a TabsFragment fails the cast.
            if (getTargetFragment() != null) {
                ((TabsFragment) getTargetFragment()).dispatchSearch(selectedChildren.get(index).getId(), selectedChildren.get(index).getLocName());
            }
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onLocationsLoaded(CityList response) {
        // The response replaces locations. A null or empty list returns early and leaves both
        // adapters as they were, which also keeps loadChildren(0) below from indexing an empty
        // list.
        locations = response.getLocations();
        if (locations == null || locations.size() == 0)
            return;
        cityAdapter.updateLocations(locations);
        // load children for the first selected item
        loadChildren(0);
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Carousel holders come from CityLocationsAdapter, so the cast narrows them for
        // selectHolder.
        selectHolder((CityLocationsAdapter.LocationViewHolder) viewHolder, adapterPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter belongs to this fragment instance, created in onBeforeCreateView, so it is
        // disposed along with it.
        presenter.dispose();
    }

    @Override
    public void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {
        // The three scroll callbacks below only cast the holders and forward to the carousel
        // helpers above.
        onCarouselScroll(scrollPosition, currentIndex, newIndex, (CityLocationsAdapter.LocationViewHolder) currentHolder, (CityLocationsAdapter.LocationViewHolder) newCurrent);
    }

    @Override
    public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        onHolderSettled((CityLocationsAdapter.LocationViewHolder) currentItemHolder, adapterPosition);
    }

    @Override
    public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        deactivateHolder((CityLocationsAdapter.LocationViewHolder) currentItemHolder, adapterPosition);
    }
}
