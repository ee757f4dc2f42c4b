/*
 * Adapter for the rating list. Adapter position 0 is a submit header, and every later position
 * shows one RateModel at list index position minus one. Rows edit their model directly through
 * star taps, tag toggles and a comment watcher. Accepting a row plays a fade, removes the row and
 * reports it to the RatingListener as accepted; a swipe from SwipeCallback removes it the same way
 * but reports it as not accepted. The inputEnabled flag is cleared during the accept animation,
 * and while it is off, gated clicks, star taps and swipes are all ignored.
 */
package com.alranor.zum.ui.rating;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.core.image.model.ImageType;
import com.alranor.core.image.util.DensityUtils;
import com.alranor.core.image.util.ImageLoader;
import com.alranor.ui_components.ZumEditText;
import com.alranor.zum.R;
import com.alranor.zum.data.model.rating.DriverAssignModel;
import com.alranor.zum.data.model.rating.RateModel;
import com.alranor.zum.util.KeyboardUtils;
import com.alranor.zum.util.ViewAnimations;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alranor.zum.view.RatingView;

import java.util.List;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder>
        implements SwipeCallback.OnItemDismissedListener {

    /**
     * Shared with the activity; list index i is shown at adapter position i + 1.
     */
    private final List ratings;
    private final Activity activity;
    private final ImageLoader imageLoader;
    private RatingListener listener;
    /**
     * 50 passed through DensityUtils.toPx, requested as both the width and the height of the
     * driver image.
     */
    public final int avatarSize;
    /**
     * Starts true. bindExpandButton clears it for the length of the accept animation and restores
     * it afterwards. It is read by GatedClickListener, by rateItem and, through canInteract, by
     * SwipeCallback.
     */
    private boolean inputEnabled;

    public interface RatingListener {
        void onRatingRemoved(RateModel rateModel, int remaining, boolean accepted);

        void onRatingsSubmitted(List ratings);
    }

    public RatingAdapter(Activity activity, List<RateModel> ratings, ImageLoader imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.ratings = ratings;
        this.avatarSize = DensityUtils.toPx(50);
        inputEnabled = true;
    }

    /**
     * The animation runs only on the first call for a model; the isExpend flag also lets bindItem
     * show or hide the details on a rebind without animating.
     */
    private void expandDetails(View view, RateModel rateModel) {
        if (rateModel.isExpend()) {
            return;
        }
        rateModel.setExpend(true);
        ViewAnimations.expand(view);
    }

    // Position 0 is the submit header, so data indices are shifted by one.
    private int toDataIndex(int adapterPosition) {
        // Example: adapter position 3 maps to list index 2.
        return adapterPosition - 1;
    }

    /**
     * Star tap handler for value i. It does nothing while input is disabled; otherwise it stores
     * the rate, refreshes the label and expands the details.
     */
    private void rateItem(RateModel rateModel, RatingViewHolder ratingViewHolder, int i) {
        if (!inputEnabled) {
            return;
        }
        rateModel.setRate(i);
        bindRateLabel(ratingViewHolder, rateModel);
        expandDetails(ratingViewHolder.detailsLayout, rateModel);
    }

    /**
     * Touch focus is switched on only long enough to request focus and show the keyboard, then
     * switched off again, so the field stays unfocusable by touch and later taps come back through
     * this click listener.
     */
    private static void focusComment(RatingViewHolder ratingViewHolder, View view) {
        ratingViewHolder.commentField.getEditText().setFocusableInTouchMode(true);
        ratingViewHolder.commentField.getEditText().requestFocus();
        KeyboardUtils.showKeyboard(ratingViewHolder.commentField.getEditText());
        ratingViewHolder.commentField.getEditText().setFocusableInTouchMode(false);
    }

    /**
     * Reads and removes the model at the row's list index, then reports the removal plus a change
     * over the following range, so later rows are rebound and pick up their new adapter positions
     * and list indices.
     */
    private RateModel removeItem(int adapterPosition) {
        RateModel rateModel = (RateModel) ratings.get(toDataIndex(adapterPosition));
        ratings.remove(toDataIndex(adapterPosition));
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, getItemCount());
        return rateModel;
    }

    private void acceptAt(int adapterPosition) {
        RateModel rateModel = removeItem(adapterPosition);
        if (listener != null) {
            // Passes the size after removal; for example, two models with one accepted gives
            // remaining 1.
            listener.onRatingRemoved(rateModel, ratings.size(), true);
        }
    }

    private void dismissAt(int adapterPosition) {
        RateModel rateModel = removeItem(adapterPosition);
        if (listener != null) {
            // Same as acceptAt, but the model is reported as not accepted; reached through a
            // swipe.
            listener.onRatingRemoved(rateModel, ratings.size(), false);
        }
    }

    private void bindDriver(RatingViewHolder ratingViewHolder, RateModel rateModel, int position) {
        DriverAssignModel driverAssignModel = rateModel.getDriverAssignModel();
        // With no assigned driver, the name is cleared and the placeholder icon is shown, so a
        // recycled row keeps nothing from a previous driver.
        if (driverAssignModel != null) {
            // Fills the driver_profile format string with the driver's full name.
            String driverString = String.format(activity.getString(R.string.driver_profile), new Object[]{driverAssignModel.getFullName()});
            ratingViewHolder.driverName.setText(driverString);
            imageLoader.loadImage(ImageType.DRIVER, driverAssignModel.getImagePath(), ratingViewHolder.driverImage, new Size(avatarSize, avatarSize), R.drawable.ic_account);
        } else {
            ratingViewHolder.driverName.setText(null);
            ratingViewHolder.driverImage.setImageResource(R.drawable.ic_account);
        }
    }

    private void bindItem(RatingViewHolder ratingViewHolder, int adapterPosition) {
        // The accept animation moves itemView a screen width sideways, so a recycled holder has to
        // be moved back before it is reused.
        ratingViewHolder.itemView.setTranslationX(0.0f);
        int dataIndex = toDataIndex(adapterPosition);
        RateModel rateModel = (RateModel) ratings.get(dataIndex);
        bindDriver(ratingViewHolder, rateModel, adapterPosition);
        bindTags(ratingViewHolder, rateModel);
        bindRateLabel(ratingViewHolder, rateModel);
        bindExpandButton(ratingViewHolder, adapterPosition);
        ratingViewHolder.dateText.setText(rateModel.getFullDate());
        ratingViewHolder.pickupText.setText(rateModel.getPickupAddress());
        ratingViewHolder.ratingBar.setRate(rateModel.getRate());
        ratingViewHolder.detailsLayout.setVisibility(rateModel.isExpend() ? View.VISIBLE : View.GONE);
        ratingViewHolder.ratingBar.setOnRateClickListener(i -> rateItem(rateModel, ratingViewHolder, i));
        ratingViewHolder.ratingContainer.setOnClickListener(new GatedClickListener() {
            @Override
            public void execute() {
            }
        });
        // The watcher is pointed at the new index before the text is set, because setText fires
        // the watcher, which writes the text into the model at that index.
        ratingViewHolder.commentWatcher.setPosition(dataIndex);
        ratingViewHolder.commentField.getEditText().setText(rateModel.getComment());
        // Kept unfocusable by touch until focusComment runs, so a tap is handled as a click.
        ratingViewHolder.commentField.getEditText().setFocusableInTouchMode(false);
        ratingViewHolder.commentField.getEditText().setOnClickListener(view -> focusComment(ratingViewHolder, view));
    }

    private void bindRateLabel(RatingViewHolder ratingViewHolder, RateModel rateModel) {
        TextView textView = ratingViewHolder.rateLabel;
        // A rate below 5 shows rate_text_start and 5 or more shows the thank-you text; for
        // example, rate 3 gives rate_text_start.
        String s = (rateModel.getRate() < 5 ? activity.getString(R.string.rate_text_start)
                : activity.getString(R.string.thank_you_exclamation));
        textView.setText(s);
    }

    private void bindTags(RatingViewHolder holder, RateModel model) {
        // Each tag icon is marked selected and tinted blue when its model flag is set, and tinted
        // gray_300 otherwise.
        int iconOff = ContextCompat.getColor(activity, R.color.gray_300);
        int iconOn = ContextCompat.getColor(activity, R.color.blue);
        
        holder.timelinessIcon.setSelected(model.isTimeliness());
        holder.timelinessIcon.setColorFilter(model.isTimeliness() ? iconOn : iconOff, PorterDuff.Mode.SRC_IN);
        
        holder.serviceIcon.setSelected(model.isService());
        holder.serviceIcon.setColorFilter(model.isService() ? iconOn : iconOff, PorterDuff.Mode.SRC_IN);
        
        holder.drivingIcon.setSelected(model.isDriving());
        holder.drivingIcon.setColorFilter(model.isDriving() ? iconOn : iconOff, PorterDuff.Mode.SRC_IN);
        
        holder.cleanlinessIcon.setSelected(model.isCleanliness());
        holder.cleanlinessIcon.setColorFilter(model.isCleanliness() ? iconOn : iconOff, PorterDuff.Mode.SRC_IN);
        
        // Each tap flips one flag and rebinds all four icons, which also reinstalls these
        // listeners; taps do nothing while input is disabled.
        holder.timelinessIcon.setOnClickListener(new GatedClickListener() {
            @Override
            public void execute() {
                model.setTimeliness(!model.isTimeliness());
                bindTags(holder, model);
            }
        });
        
        holder.serviceIcon.setOnClickListener(new GatedClickListener() {
            @Override
            public void execute() {
                model.setService(!model.isService());
                bindTags(holder, model);
            }
        });
        
        holder.drivingIcon.setOnClickListener(new GatedClickListener() {
            @Override
            public void execute() {
                model.setDriving(!model.isDriving());
                bindTags(holder, model);
            }
        });
        
        holder.cleanlinessIcon.setOnClickListener(new GatedClickListener() {
            @Override
            public void execute() {
                model.setCleanliness(!model.isCleanliness());
                bindTags(holder, model);
            }
        });
    }

    private void bindExpandButton(RatingViewHolder holder, int position) {
        // Resets the visibility state that an earlier accept may have left on a recycled holder.
        holder.expandButton.setVisibility(View.VISIBLE);
        holder.thanksLayout.setVisibility(View.GONE);
        
        holder.expandButton.setOnClickListener(new GatedClickListener() {
            @Override
            public void execute() {
                // Blocks other input until the animation chain below finishes and the row is
                // removed.
                inputEnabled = false;
                holder.expandButton.setVisibility(View.GONE);
                holder.thanksLayout.setVisibility(View.VISIBLE);
                
                // Fades the row from full opacity to 0.3; when that ends, a second fade takes it
                // from 0.3 to fully transparent.
                ViewAnimations.startAlphaAnimation(750L, 750L, 1.0f, 0.3f, 
                        new AccelerateInterpolator(), holder.itemView, 
                        new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ViewAnimations.startAlphaAnimation(250L, 0L, 0.3f, 0.0f, 
                                new LinearInterpolator(), holder.itemView, 
                                new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Shifts the row a full screen width to the right before it is
                                // removed; bindItem resets this offset when the holder is reused.
                                holder.itemView.setTranslationX(DensityUtils.getScreenWidth(activity));
                                // position is the adapter position captured when this row was last
                                // bound.
                                acceptAt(position);
                                inputEnabled = true;
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * Queried by SwipeCallback so that swipes are refused during the accept animation.
     */
    public boolean canInteract() {
        return inputEnabled;
    }

    @Override
    public void onBindViewHolder(RatingViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        // Type 0 is the header; its submit button hands the whole remaining list to the listener.
        if (viewType == 0) {
            holder.submitButton.setOnClickListener(new GatedClickListener() {
                @Override
                public void execute() {
                    if (listener != null) {
                        listener.onRatingsSubmitted(ratings);
                    }
                }
            });
        } else if (viewType == 1) {
            // Type 1 rows; position is an adapter position, which bindItem converts to a list
            // index.
            KeyboardUtils.setupHideKeyboardOnTouch(holder.itemView, activity);
            this.bindItem(holder, position);
        }
    }

    @Override
    public RatingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both layouts share RatingViewHolder, so the holder carries fields for views from either
        // layout.
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_submit_layout, viewGroup, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rating, viewGroup, false);
        }
        return new RatingViewHolder(view);
    }

    public void setListener(RatingListener ratingListener) {
        listener = ratingListener;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the header on its own.
        return ratings.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onItemDismissed(int position) {
        // position comes from SwipeCallback as an adapter position, header offset included.
        this.dismissAt(position);
    }

    /**
     * Holds views for both the header layout and the rating layout; findViewById leaves a field
     * null when its view is not in the inflated layout.
     */
    class RatingViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageButton submitButton;
        LinearLayout ratingContainer;
        RatingView ratingBar;
        LinearLayout detailsLayout;
        CircleImageView driverImage;
        AppCompatTextView driverName;
        AppCompatTextView dateText;
        AppCompatTextView pickupText;
        AppCompatTextView rateLabel;
        AppCompatImageView timelinessIcon;
        AppCompatImageView serviceIcon;
        AppCompatImageView drivingIcon;
        AppCompatImageView cleanlinessIcon;
        ZumEditText commentField;
        AppCompatButton expandButton;
        LinearLayout thanksLayout;
        CommentWatcher commentWatcher;

        public RatingViewHolder(View viewGroup) {
            super(viewGroup);
            this.submitButton = (AppCompatImageButton) viewGroup.findViewById(R.id.submit_button);
            this.ratingContainer = (LinearLayout) viewGroup.findViewById(R.id.rating_container);
            this.ratingBar = (RatingView) viewGroup.findViewById(R.id.rating_bar);
            this.detailsLayout = (LinearLayout) viewGroup.findViewById(R.id.details_layout);
            this.driverImage = (CircleImageView) viewGroup.findViewById(R.id.driver_image);
            this.driverName = (AppCompatTextView) viewGroup.findViewById(R.id.driver_name);
            this.dateText = (AppCompatTextView) viewGroup.findViewById(R.id.date_text);
            this.pickupText = (AppCompatTextView) viewGroup.findViewById(R.id.pickup_text);
            this.rateLabel = (AppCompatTextView) viewGroup.findViewById(R.id.rate_label);
            this.timelinessIcon = (AppCompatImageView) viewGroup.findViewById(R.id.iv_timeliness);
            this.serviceIcon = (AppCompatImageView) viewGroup.findViewById(R.id.iv_service);
            this.drivingIcon = (AppCompatImageView) viewGroup.findViewById(R.id.iv_driving);
            this.cleanlinessIcon = (AppCompatImageView) viewGroup.findViewById(R.id.iv_cleanliness);
            this.commentField = (ZumEditText) viewGroup.findViewById(R.id.commentField);
            this.expandButton = (AppCompatButton) viewGroup.findViewById(R.id.expand_button);
            this.thanksLayout = (LinearLayout) viewGroup.findViewById(R.id.thanks_layout);
            // Holders whose layout has no commentField get no watcher.
            if (this.commentField != null) {
                this.commentWatcher = new CommentWatcher();
                this.commentField.getEditText().removeTextChangedListener(this.commentWatcher);
                this.commentField.getEditText().addTextChangedListener(this.commentWatcher);
            }
        }
    }

    /**
     * Runs execute only while inputEnabled is true, so clicks during the accept animation are
     * dropped.
     */
    abstract class GatedClickListener implements View.OnClickListener {
        public abstract void execute();

        @Override
        public void onClick(View view) {
            if (inputEnabled) {
                execute();
            }
        }
    }

    /**
     * On every change, copies the comment text into the model at the list index that bindItem set.
     * There is one watcher per holder, and it is re-pointed on every bind.
     */
    class CommentWatcher implements TextWatcher {
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            ((RateModel) ratings.get(this.position)).setComment(editable.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }
}
