/*
 * Draws one row per ride event on the ride details screen. Each bind recomputes the whole row from
 * the event at that position: container margins and background, title and icon, scheduled time,
 * ETA or completion time, address, campus, comments and a nested rider list, plus a status label
 * while the ride is neither scheduled nor completed. updateRide swaps the ride and events,
 * rebuilds the animator list, redraws every row, points the tracker at the new ride and calls
 * fetchEvents(true). Nested rider adapters are created once per view holder and reused on later
 * binds.
 */
package com.alranor.zum.ui.ride.details;

import decoration.DecorationWrapper;
import decoration.DividerDecoration;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapter;
import app.logging.ChatLogging;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alranor.core.image.util.DensityUtils;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.rides.data.model.RiderStatus;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.data.model.ride.EventModel.EventStatus;
import com.alranor.zum.data.model.ride.EventModel.EventType;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideModelExtKt;
import com.alranor.zum.data.model.ride.RideStatus;
import com.alranor.zum.ui.ride.RideEventTracker;
import com.alranor.zum.util.AnimatorController;
import com.alranor.zum.util.DateHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class DetailsUpcomingRideAdapterNew extends BaseRideDetailsAdapter {

    /**
     * The activity itself; it receives onResult(false) whenever a completed event's status label
     * is bound.
     */
    private final RideDetailsCallback activityCallback;

    private final ImageLoader imageLoader;

    /**
     * Rider statuses that, together with pickedUpStatuses, decide whether a completed event shows
     * its arrived time instead of its completed time.
     */
    private final Set<RiderStatus> onHoldStatuses = new HashSet<>(Arrays.asList(RiderStatus.ON_HOLD, RiderStatus.NO_SHOW));
    private final Set<RiderStatus> pickedUpStatuses = new HashSet<>(Arrays.asList(RiderStatus.PICKED_UP, RiderStatus.DROPPED_OFF));

    /**
     * Rebuilt from the current events list by resetProgressUtils, which cancels the old
     * controllers first.
     */
    private final ArrayList<AnimatorController> progressUtils = new ArrayList<>();

    /**
     * Every nested adapter this adapter has created; membership tells bindEvent whether a holder's
     * rider list is already set up.
     */
    private final List<ItemAdapter> riderAdapters = new ArrayList<>();

    public DetailsUpcomingRideAdapterNew(RidesDetailActivity activity, RideModel ride, ImageLoader imageLoader){
        super(activity);
        this.ride = ride;
        // Must be set before resetProgressUtils, which sizes its list from events.
        this.events = ride.getEventModelArrayList();
        this.activityCallback = activity;
        this.imageLoader = imageLoader;
        resetProgressUtils();
    }

    //<editor-fold desc="Helpers">

    private void applyEventBackground(ViewHolder viewHolder, int position, EventStatus eventStatus, boolean isPendingDropOffEvent) {
        // Sets container layout by row position; height -1 means match parent. A single event gets
        // height 0 and no margins. Otherwise the first row gets a top margin of event_margin, the
        // last row a fixed height of event_divider, and middle rows fill; with three events, rows
        // 0, 1 and 2 take those three cases in order.
        viewHolder.layoutParams = (FrameLayout.LayoutParams) viewHolder.eventContainerView.getLayoutParams();

        if(events.size() == 1){
            viewHolder.layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.layoutParams.height = 0;
            viewHolder.eventContainerView.setLayoutParams(viewHolder.layoutParams);
        }else if (position == 0){
            float marginSize = activity.getResources().getDimension(R.dimen.event_margin);
            viewHolder.layoutParams.setMargins(0, (int)marginSize, 0, 0);
            viewHolder.layoutParams.height = -1;
            viewHolder.eventContainerView.setLayoutParams(viewHolder.layoutParams);
        }else if (position == events.size() - 1){
            float dividerSize = activity.getResources().getDimension(R.dimen.event_divider);
            viewHolder.layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.layoutParams.height = (int) dividerSize;
            viewHolder.eventContainerView.setLayoutParams(viewHolder.layoutParams);

        }else{
            viewHolder.layoutParams.setMargins(0, 0, 0, 0);
            viewHolder.layoutParams.height = -1;
            viewHolder.eventContainerView.setLayoutParams(viewHolder.layoutParams);
        }

        // completed events get a plain background unless the next event is a pending dropoff
        if(eventStatus == EventStatus.COMPLETED &&  !isPendingDropOffEvent){
            // The plain background applies only to a completed event whose next event is not a
            // pending drop-off; all others get the shadow drawable.
            viewHolder.eventContainerView.setBackgroundColor(activity.getResources().getColor(R.color.color_text_white));
        }else{
            viewHolder.eventContainerView.setBackground(ContextCompat.getDrawable(activity, R.drawable.event_shadow));
        }
    }

    /**
     * Picks the first non-zero of completed, arrived and estimated start time; for example
     * completed 0 and arrived non-zero gives the arrived time. Zero means no time, and bindEta
     * then hides the ETA views.
     */
    private long getEventTimestamp(EventModel event) {
        if (event.getCompletedTimestamp() != 0) {
            return event.getCompletedTimestamp();
        } else if (event.getArrivedTimestamp() != 0) {
            return event.getArrivedTimestamp();
        } else if (event.getStartTimeEstimated() != 0) {
            return event.getStartTimeEstimated();
        } else {
            return 0L;
        }
    }

    private Boolean anyRiderMatches(EventModel event, Set<RiderStatus> riderStatuses) {
        // A null or empty rider list counts as no match.
        if (event.getRiderModelArrayList() == null || event.getRiderModelArrayList().isEmpty()) {
            return false;
        }
        // True as soon as any one rider's status is in the set.
        return event
            .getRiderModelArrayList()
            .stream()
            .filter(rider -> matchesStatus(riderStatuses, rider))
            .findAny()
            .isPresent();
    }

    private static boolean matchesStatus(Set<RiderStatus> riderStatuses, RiderModel rider) {
        return riderStatuses.contains(rider.getStatus());
    }
    //</editor-fold>

    //<editor-fold desc="Bind data">

    private static boolean isHolderAdapter(ViewHolder viewHolder, ItemAdapter riderAdapter) {
        // Identity of the adapter instance attached to the holder's rider list decides the match.
        return riderAdapter.equals(viewHolder.ridersRecyclerView.getAdapter());
    }

    private void bindRiders(EventModel event, ItemAdapter riderAdapter) {
        // Rebuilds the rider rows from the ride, this event and the full event list.
        riderAdapter.submitList(RideModelExtKt.mapRidersToUIModels(ride, event, events));
    }

    private void bindEvent(ViewHolder viewHolder, int position) {
        // Fills every part of one row; each branch sets both the shown and the hidden state so a
        // recycled holder never keeps another event's content.
        EventModel event = events.get(position);
        boolean isPendingDropOffEvent = event.getType() == EventType.PENDING_DROP_OFF;
        boolean hasEventWithOnHoldRiders = ride.hasEventWithOnHoldRiders();
        EventModel lastEvent = events.get(events.size() - 1);
        // True only when this event is the last one and that last event is not a pending drop-off.
        boolean isLastEventDropOff = lastEvent.getType() != EventType.PENDING_DROP_OFF
            ? lastEvent.getEventId().equals(event.getEventId())
            : false;
        // The scheduled time is hidden for pending drop-off events, and for the last event while
        // the ride has any on-hold riders.
        boolean showPendingDropOff = hasEventWithOnHoldRiders && isLastEventDropOff;
        // A null at any step of the chain counts as false, so times are shown.
        boolean hasHiddenTimes = ride.getProjections() != null 
                && ride.getProjections().getConfig() != null 
                && ride.getProjections().getConfig().getUserInterface() != null 
                && Boolean.TRUE.equals(ride.getProjections().getConfig().getUserInterface().getHideScheduledTimes());

        boolean isScheduledLabelVisible = !isPendingDropOffEvent && !showPendingDropOff;
        RideStatus rideStatus = ride.getRideStatus();

        bindDescription(viewHolder, position);
        bindTitle(viewHolder, position);
        bindEta(viewHolder, position, hasHiddenTimes);
        if (isScheduledLabelVisible) {
            viewHolder.scheduledLabelTextView.setVisibility(View.VISIBLE);
            viewHolder.scheduledTextView.setVisibility(View.VISIBLE);
            var scheduled = DateHelper.formatTimeOfDay(event.getStartTime(), ride.getRideTimeZone()).toUpperCase(ZumApplication.getLocale());
            var scheduledTextView = viewHolder.scheduledTextView;
            var context = scheduledTextView.getContext();
            // With hidden times, a placeholder string replaces the scheduled time of day.
            final String time = hasHiddenTimes ? context.getString(R.string.riders_see_updates) : scheduled;
            scheduledTextView.setText(time);
        } else {
            viewHolder.scheduledLabelTextView.setVisibility(View.GONE);
            viewHolder.scheduledTextView.setVisibility(View.GONE);
        }

        //<editor-fold desc="Address">
        if(event.getFormattedAddress() != null && !event.getFormattedAddress().isEmpty()){
            viewHolder.addressTextView.setVisibility(View.VISIBLE);
            viewHolder.addressTextView.setText(event.getFormattedAddress());
        }else{
            viewHolder.addressTextView.setVisibility(View.GONE);
        }
        //</editor-fold>

        //<editor-fold desc="Riders">
        if(!riderAdapters.contains(viewHolder.ridersRecyclerView.getAdapter())){
            // First bind of this holder: create an adapter, layout manager and one-pixel divider.
            // Doing this only once keeps the divider decoration from stacking on rebinds.
            ItemAdapter recyclerAdapter = new ItemAdapter(imageLoader, null, false);
            viewHolder.ridersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            viewHolder.ridersRecyclerView.setAdapter(recyclerAdapter);
            viewHolder.ridersRecyclerView.addItemDecoration(new DecorationWrapper(new DividerDecoration(DensityUtils.toPx(1), R.color.color_background_gray, false)));
            recyclerAdapter.submitList(RideModelExtKt.mapRidersToUIModels(ride, event, events));
            // Recorded so later binds of this holder take the reuse branch below.
            riderAdapters.add(recyclerAdapter);
        }else{
            // Reuse the adapter already attached to this holder and submit the new event's riders.
            Optional
                .of(riderAdapters.stream().filter(riderAdapter -> isHolderAdapter(viewHolder, riderAdapter)).findAny().get()) 
                .ifPresent(riderAdapter -> bindRiders(event, riderAdapter));
        }
        //</editor-fold>

        //<editor-fold desc="Campus Name">
        if(event.getCampusName() != null && !event.getCampusName().isEmpty()){
            viewHolder.campusTextView.setVisibility(View.VISIBLE);
            viewHolder.campusTextView.setText(event.getCampusName());
        }else{
            viewHolder.campusTextView.setVisibility(View.GONE);
        }
        //</editor-fold>

        //<editor-fold desc="Comments">
        if(event.getComments().length() > 0 || event.getWaightTimeString().length() > 0){
            // Both getComments and getWaightTimeString must be non-null, since length is called on
            // them.
            viewHolder.commentsTextView.setVisibility(View.VISIBLE);
            String waitingTime = event.getWaightTimeString();
            String comments = event.getComments();

            if(waitingTime.length() > 0 || comments.length() > 0){
                String text = String.format(activity.getResources().getString(R.string.wainting_time_comments), event.getWaightTimeString(), " " + event.getComments());
                SpannableString spannable = new SpannableString(text);
                // The bold range relies on the formatted text starting with the wait_time string;
                // it covers the waiting time plus one character. For example a label of 10
                // characters and a waiting time of 5 makes characters 10 to 16 bold.
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        activity.getResources().getString(R.string.wait_time).length(),
                        activity.getResources().getString(R.string.wait_time).length() + waitingTime.length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.commentsTextView.setText(spannable);
            }
        }else{
            viewHolder.commentsTextView.setVisibility(View.GONE);
        }
        //</editor-fold>

        if(!rideStatus.isEquals(RideStatus.COMPLETED) && !rideStatus.isEquals(RideStatus.SCHEDULED)){
            // For scheduled or completed rides the status label is not rebound.
            bindStatusLabel(viewHolder, position);
        }
    }

    private void bindEta(ViewHolder holder, int position, boolean hasHiddenTime) {
        // Completed events show either an arrived or a completed time, open events with an
        // estimated start show the current ETA, and all others hide both ETA views.
        EventModel event = events.get(position);
        final boolean hasOnHoldRiders = anyRiderMatches(event, onHoldStatuses);
        final boolean hasPickedUpRiders = anyRiderMatches(event, pickedUpStatuses);
        final boolean isEventCompleted = event.getEventStatus().isEquals(EventStatus.COMPLETED);

        if (isEventCompleted) {
            final boolean isEventArrivedTimestampRegistered = event.getArrivedTimestamp() != 0;
            // Shows the arrived time only when the event has on-hold riders, none picked up or
            // dropped off, and a recorded arrival.
            final boolean hideTimestamp = hasOnHoldRiders && !hasPickedUpRiders && isEventArrivedTimestampRegistered;
            final long eventTimestamp;
            if (hideTimestamp) {
                holder.currentEtaTextView.setText(R.string.text_event_arrived);
                eventTimestamp = event.getArrivedTimestamp();
            } else {
                holder.currentEtaTextView.setText(R.string.text_event_completed);
                eventTimestamp = getEventTimestamp(event);
            }
            if (eventTimestamp != 0) {
                holder.currentEtaValueTextView.setText(DateHelper.formatTimeOfDay(eventTimestamp, ride.getRideTimeZone()).toUpperCase(ZumApplication.getLocale()));
                holder.currentEtaTextView.setVisibility(View.VISIBLE);
                holder.currentEtaValueTextView.setVisibility(View.VISIBLE);
            } else {
                holder.currentEtaTextView.setVisibility(View.GONE);
                holder.currentEtaValueTextView.setVisibility(View.GONE);
            }
        } else if (event.getStartTimeEstimated() != 0) {
            holder.currentEtaTextView.setVisibility(View.VISIBLE);
            holder.currentEtaValueTextView.setVisibility(View.VISIBLE);

            holder.currentEtaTextView.setText(R.string.text_current_eta);
            // The unavailable string is the fallback text passed to formatRecent, with 5000L as
            // its last argument.
            var eta = DateHelper.formatRecent(event.getStartTimeEstimated(), ride.getRideTimeZone(), activity.getString(R.string.time_unavailable), 5000L);

            // The unavailable text is logged and shown as is; any other ETA is upper-cased in the
            // app locale.
            if (eta.equals(activity.getString(R.string.time_unavailable))) {
                ChatLogging.getInstance().log("Breadcrumbs", "ETA_UNAVAILABLE_SHOWN",
                        MapBuilder.of(
                                "event_id", event.getEventId(),
                                "ride_id", ride.getRideId()));
                holder.currentEtaValueTextView.setText(eta);
            } else {
                holder.currentEtaValueTextView.setText(eta.toUpperCase(ZumApplication.getLocale()));
            }
        } else {
            holder.currentEtaTextView.setVisibility(View.GONE);
            holder.currentEtaValueTextView.setVisibility(View.GONE);
        }

        // Colors depend on whether the value view now shows the unavailable text and on the
        // warning flag, which hidden times switch off.
        boolean isEtaUnavailable = holder.currentEtaValueTextView.getText().equals(activity.getString(R.string.time_unavailable));
        boolean hasWarnings = event.isHasWarningSign() && !hasHiddenTime;
        RideTextColors.INSTANCE.applyTextColors(activity, isEtaUnavailable, hasWarnings, holder.currentEtaTextView, holder.currentEtaValueTextView);
    }

    private void bindStatusLabel(ViewHolder viewHolder, int position) {
        EventModel event = events.get(position);
        EventStatus eventStatus = event.getEventStatus();
        // Every branch leaves the label INVISIBLE; only its color and text differ.
        String statusText = EventStatus.getNameString(activity, eventStatus);

        switch (eventStatus){
            case IN_PROGRESS:
                //Current Event
                viewHolder.statusTextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.event_in_progress));
                viewHolder.statusTextView.setText(statusText);
                viewHolder.statusTextView.setVisibility(View.INVISIBLE);
                break;
            case COMPLETED:
                // Runs on every bind of a completed row, so the activity can get this call many
                // times.
                activityCallback.onResult(false);
                viewHolder.statusTextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.event_completed));
                viewHolder.statusTextView.setText(statusText);
                viewHolder.statusTextView.setVisibility(View.INVISIBLE);//hide change visibility to visible for display label status
                break;
            default:
                viewHolder.statusTextView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void bindTitle(ViewHolder viewHolder, int position) {
        // The next event's type decides the background; the last event has no next and counts as
        // not pending.
        EventModel event = events.get(position);
        boolean isPendingDropoff = false;
        int nextPosition = position + 1;
        if (events.size() - 1 >= nextPosition) {
            EventModel nextEvent = events.get(nextPosition);
            if(nextEvent != null && nextEvent.getType() == EventType.PENDING_DROP_OFF){
                isPendingDropoff = true;
            }
        }

        boolean isPickup = event.getType().equals(EventType.PICK_UP);
        boolean isPendingPickupEvent = event.getType().equals(EventType.PENDING_DROP_OFF);
        boolean isEventHaveOnlyOnHoldRiders = event.isEventHaveOnlyOnHoldRiders();

        // Pickup events get the pickup icon; events with only on-hold riders that are not pending
        // drop-offs get the no-show title and icon; everything else gets the drop-off icon.
        applyEventBackground(viewHolder, position, event.getEventStatus(), isPendingDropoff);

        //<editor-fold desc="Event Status Icon">
        if (isPickup) {
            //Pickup Event
            viewHolder.eventNameTextView.setText(event.getDisplayEventName(activity));
            viewHolder.iconImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pickup_v3));
        } else if (isEventHaveOnlyOnHoldRiders && !isPendingPickupEvent) {
            //Event Have Only On Hold Riders
            viewHolder.eventNameTextView.setText(activity.getResources().getString(R.string.no_show_event_title));
            viewHolder.iconImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_no_show_v3));
        } else {
            //DropOffs
            viewHolder.eventNameTextView.setText(event.getDisplayEventName(activity));
            viewHolder.iconImageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_dropoff));
        }
        //</editor-fold>
    }

    // The events were replaced, so every row is drawn again.
    private void resetState() {
        // Redraws every row; the rider adapters stay attached to their holders.
        notifyDataSetChanged();
    }

    private void resetProgressUtils() {
        // Running animations are cancelled before their controllers are discarded.
        if(progressUtils != null){
            for (AnimatorController animators : progressUtils) {
                animators.cancelAnimations();
            }
        }

        progressUtils.clear();
        for (int i = 0; i <= events.size(); i++) {
            progressUtils.add(new AnimatorController());
        }
    }

    private void bindDescription(ViewHolder holder, int position) {
        AppCompatTextView descriptionTextView = holder.descriptionTextView;
        LinearLayout unexpectedDescriptionLayout = holder.unexpectedDescriptionLayout;
        TextView unexpectedDescriptionTextView = holder.unexpectedDescriptionTextView;
        // Only row 0 shows a description, and only when all three views exist; other rows hide the
        // description and its layout.
        if ((descriptionTextView != null) && (unexpectedDescriptionLayout != null) && (unexpectedDescriptionTextView != null) && (position == 0)) {
            RideDescriptionBinder.bind(activity, ride, descriptionTextView, unexpectedDescriptionTextView, unexpectedDescriptionLayout);
        } else if ((descriptionTextView != null) && (unexpectedDescriptionLayout != null)) {
            descriptionTextView.setVisibility(View.GONE);
            unexpectedDescriptionLayout.setVisibility(View.GONE);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Public Methods">

    public RideEventTracker getRideTracker() {
        // The inherited tracker; it may be null, which updateRide checks.
        return eventsLoader;
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        // loadEvents runs before every single row bind, not once per refresh.
        loadEvents();
        bindEvent(viewHolder, position);
    }


    //</editor-fold>

    //<editor-fold desc="RecyclerView Methods">

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //Inflating event item layout
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_event_group, viewGroup, false);
        // Inflated without attaching, as RecyclerView attaches it itself; the ViewHolder resolves
        // all child views.
        return new ViewHolder(rootView);
    }

    public void updateRide(RideModel rideModel) {
        // Update the ride object
        this.ride = rideModel;
        // Events are replaced before resetProgressUtils so the controllers are sized from the new
        // list.
        this.events = rideModel.getEventModelArrayList();

        // Reset our state and load the events
        resetProgressUtils();
        resetState();

        var tracker = getRideTracker();

        if (tracker != null) {
            // Only swaps the tracker's data; its listener is not moved here.
            tracker.setRide(rideModel);
        }

        fetchEvents(true);
    }

    @Override
    public int getItemCount() {
        // One row per event.
        return events.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // onCreateViewHolder always creates this adapter's ViewHolder, so the cast holds.
        bindItem((ViewHolder)viewHolder, i);
    }

    /**
     * Annotated fields are filled by ButterKnife.bind; the rest are found by id, and findViewById
     * gives null for ids missing from the layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scheduledLabelTextView)
        AppCompatTextView scheduledLabelTextView;
        @BindView(R.id.scheduledTextView)
        AppCompatTextView scheduledTextView;
        @BindView(R.id.currentEtaTextView)
        AppCompatTextView currentEtaTextView;
        @BindView(R.id.currentEtaValueTextView)
        AppCompatTextView currentEtaValueTextView;
        @BindView(R.id.descriptionTextView)
        AppCompatTextView descriptionTextView;
        @BindView(R.id.unexpectedDescriptionLayout)
        LinearLayout unexpectedDescriptionLayout;
        @BindView(R.id.unexpectedDescriptionTextView)
        TextView unexpectedDescriptionTextView;
        @BindView(R.id.eventDetailsContainerView)
        View eventDetailsContainerView;

        TextView eventNameTextView;
        TextView addressTextView;
        TextView campusTextView;
        RecyclerView ridersRecyclerView;
        TextView statusTextView;
        TextView commentsTextView;
        View eventContainerView;
        ImageView iconImageView;
        /**
         * Written by applyEventBackground on each bind from the container's current params.
         */
        FrameLayout.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //<editor-fold desc="Binding CCV components.">
            eventNameTextView = itemView.findViewById(R.id.eventNameTitle);
            campusTextView = itemView.findViewById(R.id.campusName);
            addressTextView = itemView.findViewById(R.id.addressTextView);
            ridersRecyclerView = itemView.findViewById(R.id.rvRiders);
            statusTextView = itemView.findViewById(R.id.status_Textview);
            commentsTextView = itemView.findViewById(R.id.comments);
            eventContainerView = itemView.findViewById(R.id.event_container);
            iconImageView = itemView.findViewById(R.id.ivEvent);
            //</editor-fold>
        }
    }
    //</editor-fold>

}
