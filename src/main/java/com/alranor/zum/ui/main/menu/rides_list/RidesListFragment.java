/*
 * Shows rides in two tabs that share one RecyclerView, swapping between an upcoming and a past
 * adapter. onCreate injects dependencies and builds the presenter, and onViewCreated starts
 * observing and loads the current tab from offset 0. The presenter reports back through
 * RidesListView: setRides shows a first page and addRides fills later ones. A scroll listener asks
 * for more when the end is near, guarded by canLoadMore, which hideProgress and tab switches set
 * back to true. Swipe is attached for upcoming rides and detached for past ones.
 */
package com.alranor.zum.ui.main.menu.rides_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;
import basefragments.BaseFragment;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.core.type.AppType;
import com.alranor.core.util.EndlessScrollListener;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.ride.RideArrayModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.repository.ride.RideStateSource;
import com.alranor.ui_components.itemtouchhelperextension.SwipeTouchHelper;
import ride.parser.RideDataParser;
import app.session.SessionManager2;

public class RidesListFragment extends BaseFragment implements RidesListView, TabLayout.OnTabSelectedListener{

    private LinearLayoutManager layoutManager;

    private TabLayout tabLayout;
    public SwipeTouchHelper.SwipeCallback itemTouchCallback;
    private RideListAdapter upcomingAdapter;
    private RideListAdapter pastAdapter;
    private RidesListPresenter presenter;
    private RecyclerView recyclerView;
    private EndlessScrollListener scrollListener;
    private RelativeLayout emptyView;
    private TextView emptyText;
    protected RideStateSource rideRepository;
    /**
     * Paging gate: cleared when a next-page request is sent and set again by hideProgress or a tab
     * switch, so repeated scroll events don't send repeated requests while one is pending.
     */
    private boolean canLoadMore = true;
    /**
     * Current tab; the scroll listener reads it to pick which adapter's count to page and which
     * type to request.
     */
    private RideModel.RideType rideType = RideModel.RideType.UPCOMING_RIDES;
    private ProgressBar progressBar;
    public SwipeTouchHelper itemTouchHelper;
    protected FirebaseDataSource firebaseManager;
    protected ImageLoader imageLoader;
    protected SessionManager2 analytics2;

    /**
     * Shows the empty text when data is null or empty, creates the past adapter on first use, and
     * keeps its old items when data is null.
     */
    private void showPastRides(RideArrayModel data){
        if (data == null || data.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(2132017520));
        }
        else{
            emptyView.setVisibility(View.GONE);
        }
        // Detaching makes past rides not swipeable while this tab is shown.
        itemTouchHelper.attachToRecyclerView(null);
        if (pastAdapter == null) {
            pastAdapter = new RideListAdapter(requireContext(), firebaseManager, imageLoader);
        }
        if (data != null) {
            pastAdapter.setItems(data);
        }
        // The previous EndlessScrollListener decoration is removed before a new one is added, so
        // switching tabs does not stack decorations; the new one tests items against this adapter.
        recyclerView.removeItemDecoration(scrollListener);
        scrollListener = new EndlessScrollListener(recyclerView, true, this::isPastItem);
        recyclerView.addItemDecoration(scrollListener);
        recyclerView.setAdapter(pastAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showUpcomingRides(RideArrayModel data){
        if (data == null || data.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(2132017521));
        }
        else{
            emptyView.setVisibility(View.GONE);
        }
        // Swipe is attached here for upcoming rides whatever the app type, while onCreateView
        // attaches it only for PARENT.
        itemTouchHelper.attachToRecyclerView(recyclerView);
        if (upcomingAdapter == null) {
            upcomingAdapter = new RideListAdapter(requireContext(), firebaseManager, imageLoader);
        }
        if (data != null) {
            upcomingAdapter.setItems(data);
        }
        recyclerView.removeItemDecoration(scrollListener);
        scrollListener = new EndlessScrollListener(recyclerView, true, this::isUpcomingItem);
        recyclerView.addItemDecoration(scrollListener);
        recyclerView.setAdapter(upcomingAdapter);

        recyclerView.setVisibility(View.VISIBLE);
    }

    private void bindViews(View view) {
        progressBar = view.findViewById(R.id.rides_screen_progress);
        tabLayout = view.findViewById(R.id.rides_main_screen_tab_layout);
        recyclerView = view.findViewById(R.id.rides_main_screen_recycler_view);
        layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        setupScrollListener();
        emptyView = view.findViewById(R.id.empty_rides_view);
        emptyText = view.findViewById(R.id.empty_rides_text_view);
    }

    /**
     * Pages on scroll-state changes rather than on each scrolled pixel, using the item count of
     * the current tab's adapter.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int lastVisible = layoutManager.findLastVisibleItemPosition();

                int listItemCount = 0;
                if(rideType == RideModel.RideType.UPCOMING_RIDES && upcomingAdapter != null) {
                    listItemCount = upcomingAdapter.getItems().size();
                } else if(rideType == RideModel.RideType.PAST_RIDES && pastAdapter != null) {
                    listItemCount = pastAdapter.getItems().size();
                }
                // With 10 items, lastVisible 9 passes because 9 > 8. With an empty list,
                // lastVisible -1 still passes because -1 > -2, so a request with offset 0 is sent.
                if(lastVisible > (listItemCount - 2)) {
                    // Reached end of list
                    if(canLoadMore) {
                        showProgressBar();
                        canLoadMore = false;
                        // The item count is passed as the page argument, so any non-zero count
                        // makes the presenter route the result to addRides instead of setRides.
                        presenter.loadRides(rideType, listItemCount);
                    }
                }
            }
        });
    }

    /**
     * Item test handed to EndlessScrollListener; true where the past adapter reports view type 0.
     */
    private Boolean isPastItem(Integer position){
        return pastAdapter.getItemViewType(position) == 0;
    }

    private Boolean isUpcomingItem(Integer position){
        return upcomingAdapter.getItemViewType(position) == 0;
    }

    /**
     * Runs when the presenter reports READY or FAILED: re-enables paging and hides both the inline
     * bar and the dialog shown at first load or on a tab switch.
     */
    private void hideProgress(boolean reload){
        canLoadMore = true;
        if (progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
        dialogHelper.hideDialog();
    }

    private void showProgressBar(){
        if (progressBar != null){
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the presenter built in onCreate; it is called from onViewCreated so the observers bind
     * to a created fragment.
     */
    private void observeRides(){
        presenter.observeRides();
        presenter.observeState();
    }

    /**
     * Unlike showPastRides, this does not swap adapters or update the empty view, and it needs
     * pastAdapter created by an earlier setRides.
     */
    private void addPastRides(RideArrayModel data){
        pastAdapter.setItems(data);
    }

    private void addUpcomingRides(RideArrayModel data){
        upcomingAdapter.setItems(data);
    }

    /**
     * Arguments are set to an empty Bundle; no values are read from it.
     */
    public static RidesListFragment newInstance() {
        RidesListFragment fragment = new RidesListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void setRides(RideArrayModel rideArrayModel, RideModel.RideType rideType) {

        // Any type other than PAST_RIDES, UPCOMING_RIDES included, falls to the default branch.
        switch(rideType) {
            default:
                showUpcomingRides(rideArrayModel);
                break;
            case PAST_RIDES:
                showPastRides(rideArrayModel);
                break;
        }
    }

    /**
     * Clears both existing adapters on a LOADING state so a reload starts from empty lists;
     * adapters not yet created are skipped.
     */
    @Override
    public void showLoading() {
        if (upcomingAdapter != null) {
            upcomingAdapter.setItems(new RideArrayModel());
        }
        if(pastAdapter != null) {
            pastAdapter.setItems(new RideArrayModel());
        }
    }

    @Override
    public void showContent() {
        hideProgress(true);
    }

    @Override
    public void showError() {
        hideProgress(false);
    }

    @Override
    public String getScreenName() {
        return "RidesListFragment";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the presenter is built, because the presenter captures
        // rideRepository by value.
        ZumApplication.getAppComponent().inject(this);
        this.presenter = new RidesListPresenter(rideRepository, this, this);
        this.preferences = RideDataParser.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131558533, container, false);
        bindViews(view);
        tabLayout.addOnTabSelectedListener(this);
        // A new swipe helper is built on every view creation and released in onDestroyView.
        itemTouchCallback = new RideSwipeCallback();
        itemTouchHelper = new SwipeTouchHelper(itemTouchCallback);
        // Swipe is active at start only for the PARENT app type; showUpcomingRides attaches it
        // again later.
        if (ZumApplication.APP_TYPE.equals(AppType.PARENT)) {
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeRides();
        // Loads the current tab from offset 0, so the result goes to setRides; the dialog stays
        // until showContent or showError calls hideProgress.
        presenter.loadRides(rideType, 0);
        dialogHelper.show();
    }

    @Override
    public void addRides(RideArrayModel rideArrayModel, RideModel.RideType rideType) {
        // As in setRides, every type except PAST_RIDES goes to the upcoming list.
        switch(rideType) {
            default:
                addUpcomingRides(rideArrayModel);
                break;
            case PAST_RIDES:
                addPastRides(rideArrayModel);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper made in onCreateView so it does not outlive this view.
        itemTouchHelper.release();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The list and empty view stay hidden until setRides makes one of them visible for the new
        // tab.
        dialogHelper.show();
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // Tab position 1 is past rides; any other position is upcoming.
        rideType = tab.getPosition() == 1 ? RideModel.RideType.PAST_RIDES : RideModel.RideType.UPCOMING_RIDES;
        presenter.loadRides(rideType, 0);
        // Paging is re-enabled even if a next-page request from the previous tab is still pending.
        canLoadMore = true;
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
