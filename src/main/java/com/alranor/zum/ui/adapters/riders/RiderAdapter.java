/*
 * Shows the riders of one EventModel in a RecyclerView. Each row has an avatar, an optional name,
 * a status chip or icon, and a nested list of equipment icons. setEvent stores the event and ride
 * status, takes the rider list from the event, works out whether any rider is inactive, and then
 * refreshes all rows. Until setEvent is called the adapter reports zero items, so binding never
 * reads an unset event. On each bind, updateRiderStatus chooses dimming, chip layout and icon from
 * three inputs: the rider status, the ride status and the event type. A fresh EquipmentAdapter
 * then fills the nested list.
 */
package com.alranor.zum.ui.adapters.riders;

import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.DensityUtils;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.riders.data.model.RiderEquipment;
import com.alranor.rides.data.model.RiderStatus;
import com.alranor.zum.R;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.data.model.ride.RideStatus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RiderAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Fixed for the adapter's life, so onCreateViewHolder lays out every holder the same way.
     * bindRider fills the name only when this is true, and each EquipmentAdapter receives it as
     * its showEquipment flag.
     */
    private final boolean showName;
    private List<RiderModel> riders;
    /**
     * Cached result of hasCancelledRiders, recomputed only in setEvent. It lets a picked-up or
     * dropped-off rider show the status icon when some other rider in the list is inactive.
     */
    private boolean hasCancelledRiders;
    private final ImageLoader imageLoader;
    /**
     * event and rideStatus are both read by updateRiderStatus on every bind.
     */
    private EventModel event;
    private RideStatus rideStatus;

    public RiderAdapter(Context context, boolean showName, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.showName = showName;
    }

    /**
     * Fills one row in this order: status (dimming, chip, icon), then the name when enabled, the
     * avatar image and the nested equipment list. The nested list gets a new FlexboxLayoutManager
     * (row direction, items centered) and a new EquipmentAdapter on every bind. A recycled holder
     * therefore never keeps the previous rider's equipment.
     */
    public void bindRider(RiderViewHolder holder, int i) {

        RiderModel model = riders.get(i);

        updateRiderStatus(model.getStatus(), holder);

        if (showName) {
            holder.nameView.setText(model.getDisplayName());
        }

        imageLoader.loadImage(ImageType.RIDER, model.getImagePath(), holder.avatarView, new Size(80, 80), R.drawable.logo);

        List<RiderEquipment> equipmentsList = model.getEquipmentsList();

        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        manager.setAlignItems(com.google.android.flexbox.AlignItems.CENTER);

        holder.equipmentList.setLayoutManager(manager);
        holder.equipmentList.setAdapter(new EquipmentAdapter(equipmentsList, showName));
    }

    @NonNull
    @Override
    public RiderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.rider_item, viewGroup, false);

        RiderViewHolder riderViewHolder = new RiderViewHolder(view);
        if (showName) {
            riderViewHolder.nameView.setVisibility(View.VISIBLE);
        } else {
            // Without the name the avatar is shrunk to a compact size
            riderViewHolder.nameView.setVisibility(View.GONE);
            // toPx converts 32 dp to pixels for the current density. requestLayout is needed so
            // the changed layout params take effect.
            riderViewHolder.avatarView.getLayoutParams().height = DensityUtils.toPx(32);
            riderViewHolder.avatarView.getLayoutParams().width = DensityUtils.toPx(32);
            riderViewHolder.avatarView.requestLayout();
        }

        return riderViewHolder;
    }

    public void setEvent(EventModel event, RideStatus rideStatus) {
        this.event = event;
        this.rideStatus = rideStatus;
        // The list is taken from the event as is. A null list keeps getItemCount at zero.
        this.riders = event.getRiderModelArrayList();
        // Must run after riders is assigned, since it scans the new list.
        this.hasCancelledRiders = hasCancelledRiders();
        // Every row is refreshed because one rider's status can change the icon shown on other
        // rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (riders == null) {
            return 0;
        }
        return riders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 int i) {
        // The cast holds because onCreateViewHolder only creates RiderViewHolder.
        bindRider((RiderViewHolder) viewHolder, i);
    }

    static class RiderViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CircleImageView avatarView;
        RecyclerView equipmentList;
        ChipGroup statusChips;
        ImageView statusIcon;

        RiderViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.nameTv);
            avatarView = view.findViewById(R.id.avatar);
            equipmentList = view.findViewById(R.id.equipmentsRecyclerView);
            statusChips = view.findViewById(R.id.status_chips);
            statusIcon = view.findViewById(R.id.status_icon);
        }
    }

    /**
     * Lists one icon per RiderEquipment. When showEquipment is false, rows still count toward
     * getItemCount but their icons are set to GONE. For example, three equipments with
     * showEquipment false give three rows with hidden icons.
     */
    static class EquipmentAdapter extends RecyclerView.Adapter {

        private final List<RiderEquipment> equipments;
        private final boolean showEquipment;

        public EquipmentAdapter(List<RiderEquipment> equipments, boolean showEquipment) {
            this.equipments = equipments;
            this.showEquipment = showEquipment;
        }

        public void bindEquipment(EquipmentViewHolder holder, int i) {
            if (equipments != null && !equipments.isEmpty() && showEquipment) {

                RiderEquipment equipment = equipments.get(i);
                // The icon is made visible again because the holder may have been recycled from a
                // row where it was hidden.
                holder.getIcon(holder).setVisibility(View.VISIBLE);
                holder.getIcon(holder).setImageResource(equipment.getIconRes());
            } else {
                holder.getIcon(holder).setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public EquipmentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rider_equipment_item, viewGroup, false);

            return new EquipmentViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return equipments.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                     int i) {
            bindEquipment((EquipmentViewHolder) viewHolder, i);
        }


        public static class EquipmentViewHolder extends RecyclerView.ViewHolder {
            private final ImageView iconView;

            public EquipmentViewHolder(@NonNull View view) {
                super(view);
                iconView = view.findViewById(R.id.equipmentImageView);
            }

            static ImageView getIcon(EquipmentViewHolder holder) {
                return holder.iconView;
            }
        }
    }

    /**
     * Decides the row's look from the rider status. The defaults are no chip, full opacity, no
     * icon and the cancelled chip layout. Worked cases: NO_SHOW gives alpha 0.5 and a chip with
     * the no-show text. ON_HOLD on a PENDING_DROP_OFF event gives no chip. ON_HOLD with ride
     * status COMPLETED gives a chip using the cancelled layout but the on-hold text. Any other
     * ON_HOLD uses the on-hold layout. Statuses not listed keep the defaults.
     */
    private void updateRiderStatus(RiderStatus status, RiderViewHolder holder) {

        boolean isRideCompleted = rideStatus == RideStatus.COMPLETED;
        boolean isPendingDropOff = event.getType() == EventModel.EventType.PENDING_DROP_OFF;

        int chipVisibility = View.GONE;
        float alpha = 1.0f;
        int statusIconVisibility = View.GONE;
        int layoutId = R.layout.status_chip_cancelled;

        // Inactive riders are dimmed and get a status chip; active ones show an icon when others are inactive
        switch (status) {
            case PICKED_UP:
            case DROPPED_OFF:
                statusIconVisibility = hasCancelledRiders ? View.VISIBLE : View.GONE;
                break;
            case CANCELED:
            case CANCELLED_OWNER:
            case NO_SHOW:
                alpha = 0.5f;
                chipVisibility = View.VISIBLE;
                break;
            case ON_HOLD:
                if (isPendingDropOff) {
                    chipVisibility = View.GONE;
                    break;
                }
                if (!isRideCompleted) {
                    layoutId = R.layout.status_chip_on_hold;
                }
                chipVisibility = View.VISIBLE;
                break;
            default:
                break;
        }

        // All three properties are set on every bind so a recycled holder drops the previous
        // rider's state.
        holder.statusIcon.setVisibility(statusIconVisibility);
        holder.avatarView.setAlpha(alpha);
        holder.statusChips.setVisibility(chipVisibility);

        if (chipVisibility == View.VISIBLE) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The chip is inflated without attaching and added after removeAllViews, so the group
            // then holds exactly one chip. When the group is hidden, any earlier chip stays inside
            // it but is not visible.
            Chip chip = (Chip) inflater.inflate(layoutId, holder.statusChips, false);
            chip.setText(getStatusText(status));
            holder.statusChips.removeAllViews();
            holder.statusChips.addView(chip);
        }
    }

    /**
     * Returns the label for statuses that get a chip. Picked-up, dropped-off and any other status
     * give an empty string; updateRiderStatus never asks for those, because they keep the chip
     * hidden.
     */
    private String getStatusText(RiderStatus status) {
        String text = "";
        switch (status) {
            case CANCELED:
            case CANCELLED_OWNER:
                text = context.getString(R.string.rider_status_cancelled);
                break;
            case NO_SHOW:
                text = context.getString(R.string.rider_status_noshow);
                break;
            case ON_HOLD:
                text = context.getString(R.string.rider_status_onhold);
                break;
            case DROPPED_OFF:
            case PICKED_UP:
            default:
                break;
        }
        return text;
    }

    /**
     * True when at least one rider passes isInactiveRider, and false for a null or empty list.
     * findAny stops at the first match.
     */
    private Boolean hasCancelledRiders() {
        if (riders == null || riders.isEmpty()) {
            return false;
        }
        return riders.stream().filter(RiderAdapter::isInactiveRider).findAny().isPresent();
    }

    private static boolean isInactiveRider(RiderModel riderModel) {
        return RiderStatus.isStatusCanceledOrNotShowOrOnHold(riderModel.getStatus());
    }
}
