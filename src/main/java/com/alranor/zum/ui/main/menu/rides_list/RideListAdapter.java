/*
 * Shows a tab's rides in a ListAdapter. setItems keeps the raw RideArrayModel and submits a flat
 * list from buildListItems, which RideDiffCallback diffs off the main thread. Each item picks its
 * view type: 0 makes a header, 1 a ride row, and any other value a spacer. RideViewHolder binds a
 * row: it loads the driver picture, shortens the riders line through ChildrenCountAnimator, opens
 * RidesDetailActivity on a tap and starts RideCancelController from the cancel button.
 */
package com.alranor.zum.ui.main.menu.rides_list;

import android.content.Context;
import android.content.Intent;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.ui_components.ProgressDialogController;
import com.alranor.zum.R;
import com.alranor.zum.data.firebase.FirebaseDataSource;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.ride.RideArrayModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.ui.ride.RideCancelController;
import com.alranor.zum.ui.ride.details.RidesDetailActivity;
import com.alranor.zum.util.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Ref;

/**
 * The rides of one tab: a header before the first ride of each day (in the ride's zone), one row
 * per ride and a spacer at the end. Rows slide left (RideSwipeCallback) to show the cancel
 * action, which starts RideCancelController from the list.
 */
public class RideListAdapter extends ListAdapter<RideListItem, RecyclerView.ViewHolder> {
    /**
     * The context is used for header text, opening the detail screen and cancelling. Cancelling
     * does nothing unless the context is a FragmentActivity.
     */
    private final Context context;
    private final FirebaseDataSource firebaseDataSource;
    private final ImageLoader imageLoader;
    /**
     * Starts empty, so getItems is never null before setItems. setItems then keeps the caller's
     * instance itself.
     */
    private RideArrayModel rides = new RideArrayModel();

    public RideListAdapter(Context context, FirebaseDataSource firebaseDataSource, ImageLoader imageLoader) {
        super(new RideDiffCallback());
        this.context = context;
        this.firebaseDataSource = firebaseDataSource;
        this.imageLoader = imageLoader;
    }

    /** The rides shown, without headers and spacer; its size is the paging offset. */
    public RideArrayModel getItems() {
        return rides;
    }

    public void setItems(RideArrayModel rides) {
        // Stored before submitList, which diffs in the background. As a result, getItems already
        // returns the new rides while the displayed rows may still be the old ones.
        this.rides = rides;
        submitList(buildListItems(rides));
    }

    /**
     * A header opens each day; rides of the same day (in the first ride's zone) share it. A
     * non-empty list ends with a spacer.
     */
    public static List<RideListItem> buildListItems(List<RideModel> rides) {
        // Example: rides A at 9:00 and B at 14:00 on Monday, then C at 8:00 on Tuesday, give
        // header A, A, B, header C, C, spacer, six items in all. An empty list gives no items.
        List<RideListItem> items = new ArrayList<>();
        Calendar previousDay = null;
        for (RideModel ride : rides) {
            // Each ride's day is built in that ride's own zone and compared with the previous
            // ride's day, not the first ride's. TimeZone.getTimeZone falls back to GMT for an
            // unknown ID.
            Calendar day = Calendar.getInstance(TimeZone.getTimeZone(ride.getRideTimeZone()));
            day.setTimeInMillis(ride.getStartDate());
            // Only neighbouring rides are compared, so rides must arrive in start order for each
            // day to get a single header. A day broken up by another day's ride gets a second
            // header.
            if (previousDay == null || !DateHelper.isSameDay(previousDay, day)) {
                items.add(new RideListItem.HeaderItem(ride));
            }
            items.add(new RideListItem.Item(ride));
            previousDay = day;
        }
        if (!items.isEmpty()) {
            items.add(RideListItem.SpacerItem.INSTANCE);
        }
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder picks the holder from this value, but onBindViewHolder casts by item
        // class. An item whose view type disagrees with its class therefore throws
        // ClassCastException on bind.
        return getItem(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_ride_list_header, parent, false));
            case 1:
                return new RideViewHolder(RideItemBinding.inflate(inflater, parent));
            default:
                // RecyclerView.ViewHolder is abstract, so the spacer gets an empty anonymous
                // subclass; nothing is ever bound to it.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ride_list_spacer, parent, false)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RideListItem item = getItem(position);
        if (item instanceof RideListItem.HeaderItem) {
            ((HeaderViewHolder) holder).textView.setText(((RideListItem.HeaderItem) item).getRideModel().getFullDateWithToday(context));
        } else if (item instanceof RideListItem.Item) {
            ((RideViewHolder) holder).bind(((RideListItem.Item) item).getRideModel());
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        HeaderViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.ride_header_text_view);
        }
    }

    /** The row's views. */
    public static class RideItemBinding {
        public final View root;
        public final RideContentBinding content;
        public final Button cancelButton;
        public final TextView iruChildrenListTextView;

        RideItemBinding(View root) {
            this.root = root;
            this.content = new RideContentBinding(root.findViewById(R.id.ride_item_content));
            this.cancelButton = root.findViewById(R.id.ride_cancel_button);
            this.iruChildrenListTextView = root.findViewById(R.id.iru_children_list_text_view);
        }

        static RideItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent still
            // supplies the layout params.
            return new RideItemBinding(inflater.inflate(R.layout.item_ride_list, parent, false));
        }

        public View getRoot() {
            return root;
        }
    }

    /** The part of the row that slides. */
    public static class RideContentBinding {
        private final View root;
        public final ImageView driverImageView;
        public final TextView timeTextView;
        public final TextView addressTextView;
        public final TextView statusTextView;

        RideContentBinding(View root) {
            this.root = root;
            driverImageView = root.findViewById(R.id.ride_driver_image_view);
            timeTextView = root.findViewById(R.id.ride_time_text_view);
            addressTextView = root.findViewById(R.id.ride_address_text_view);
            statusTextView = root.findViewById(R.id.ride_status_label_text_view);
        }

        public View getRoot() {
            return root;
        }
    }

    /**
     * Not static, so it can use the adapter's context, image loader and data source.
     */
    public class RideViewHolder extends RecyclerView.ViewHolder {
        private final RideItemBinding binding;

        RideViewHolder(RideItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RideItemBinding getBinding() {
            return binding;
        }

        void bind(RideModel ride) {
            // A recycled holder may still be slid open from its previous ride. Resetting the
            // offset shows the new ride closed.
            binding.content.getRoot().setTranslationX(0f);
            binding.content.timeTextView.setText(ride.getStartDateWithTimeZoneString());
            binding.content.addressTextView.setText(ride.getShortAddress());
            RideModel.RideUserLabels labels = ride.getRideUserLabels();
            // Without labels the status text is set to null, which a TextView shows as empty.
            binding.content.statusTextView.setText(labels != null ? labels.getStatus() : null);
            DriverModel driver = ride.getDriverModel();
            // When there is a driver, the image at its path is loaded at 96 by 96. With no driver,
            // the not-assigned icon is set directly, replacing whatever the recycled view showed.
            if (driver != null) {
                imageLoader.loadImage(ImageType.DRIVER, driver.getImagePath(), binding.content.driverImageView,
                        new Size(96, 96), R.drawable.ic_driver);
            } else {
                binding.content.driverImageView.setImageResource(R.drawable.ic_driver_not_assigned);
            }
            int count = ride.getRidersNumber();
            // Starts with every name shown (hidden 0), matching the fresh Ref.IntRef that
            // ChildrenCountAnimator receives, whose value also starts at 0.
            binding.iruChildrenListTextView.setText(buildChildrenListText(ride, 0));
            // Names are folded into "+n" one at a time until the line fits.
            binding.iruChildrenListTextView.post(new ChildrenCountAnimator(binding, new Ref.IntRef(), count, this, ride));
            // Listeners are set again on each bind, so they capture the ride now bound rather than
            // the one a recycled holder showed before.
            binding.content.getRoot().setOnClickListener(v -> openDetails(ride));
            binding.cancelButton.setOnClickListener(v -> cancel(ride));
        }

        /**
         * The riders' first names, the last {@code hidden} of them folded into "+hidden".
         */
        public String buildChildrenListText(RideModel ride, int hidden) {
            // Example with riders Ann, Ben and Cal: hidden 1 gives "Ann, Ben +1" and hidden 3
            // gives "+3". Hidden 5 clamps shown to 0, so it also gives "+3". No riders gives an
            // empty string.
            List<RiderModel> riders = ride.getRiders();
            int shown = Math.max(riders.size() - hidden, 0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < shown; i++) {
                if (i > 0) {
                    text.append(", ");
                }
                text.append(riders.get(i).getFirstName());
            }
            if (shown < riders.size()) {
                // No leading space is added when no name comes before the count. The count is
                // riders.size() minus shown, not hidden, so it never exceeds the number of riders.
                text.append(shown > 0 ? " +" : "+").append(riders.size() - shown);
            }
            return text.toString();
        }

        private void openDetails(RideModel ride) {
            Intent intent = new Intent(context, RidesDetailActivity.class);
            intent.putExtra("ride_model", ride);
            intent.putExtra("type", ride.getRideType());
            context.startActivity(intent);
        }

        private void cancel(RideModel ride) {
            // ProgressDialogController needs a FragmentActivity; with any other context the tap is
            // ignored.
            if (!(context instanceof FragmentActivity)) {
                return;
            }
            new RideCancelController(context, RideCancelController.OriginContext.RIDE_LIST, ride, firebaseDataSource,
                    new ProgressDialogController((FragmentActivity) context))
                    .beginCancellation(rider -> {
                        // The callback slides the row's content back to rest.
                        binding.content.getRoot().setTranslationX(0f);
                        // A Kotlin function type called from Java must return Unit, hence
                        // Unit.INSTANCE.
                        return kotlin.Unit.INSTANCE;
                    });
        }
    }
}
