/*
 * Binds a HomeFragment's layout views to its fields and wires one click handler, then undoes both
 * on unbind. The constructor looks up each view by id in the given source view and casts it to the
 * field's type. It also keeps the ride status container so that its listener can be removed later.
 * unbind may run once: it nulls every bound field and the listener, and a second call throws.
 */
package com.alranor.zum.ui.main.menu.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alranor.zum.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Same view as target.rideStatusContainer, kept here because unbind nulls the fragment field
   * before it detaches the listener.
   */
  private View rideStatusContainerView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
    target.adminContainer = Utils.findRequiredViewAsType(source, R.id.fragmentHomeAdminContainer, "field 'adminContainer'", ViewGroup.class);
    target.adminEmailTextView = Utils.findRequiredViewAsType(source, R.id.fragmentHomeAdminProfileEmail, "field 'adminEmailTextView'", TextView.class);
    // Looked up once as a plain View so that one object serves as both the field and the click
    // source; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.fragmentHomeRideStatusContainer, "field 'rideStatusContainer' and method 'onRideStatusContainerClick'");
    target.rideStatusContainer = Utils.castView(view, R.id.fragmentHomeRideStatusContainer, "field 'rideStatusContainer'", ViewGroup.class);
    rideStatusContainerView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onRideStatusContainerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRideStatusContainerClick();
      }
    });
    target.hsRideStatusTextView = Utils.findRequiredViewAsType(source, R.id.includeEventsNoRideStatusTextView, "field 'hsRideStatusTextView'", AppCompatTextView.class);
    target.hsEventsIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.includeEventsIndicatorContainer, "field 'hsEventsIndicatorContainer'", ViewGroup.class);
    target.hsEventAddressTextView = Utils.findRequiredViewAsType(source, R.id.includeEventsAdressTextView, "field 'hsEventAddressTextView'", AppCompatTextView.class);
    target.hsEventMessageTextView = Utils.findRequiredViewAsType(source, R.id.includeEventsMessageTextView, "field 'hsEventMessageTextView'", AppCompatTextView.class);
    target.hsPinAnimationImageView = Utils.findRequiredViewAsType(source, R.id.includeEventsPinAnimationImageView, "field 'hsPinAnimationImageView'", AppCompatImageView.class);
    target.hsPinMapImageView = Utils.findRequiredViewAsType(source, R.id.includeEventsPinMapImageView, "field 'hsPinMapImageView'", AppCompatImageView.class);
    target.hsDriverProfileImageView = Utils.findRequiredViewAsType(source, R.id.includeEventsDriverAvatarImageView, "field 'hsDriverProfileImageView'", CircleImageView.class);
    target.hsEventTimeTextView = Utils.findRequiredViewAsType(source, R.id.includeEventsTimeTextView, "field 'hsEventTimeTextView'", AppCompatTextView.class);
    target.hsLinkedUpperView = Utils.findRequiredView(source, R.id.includeEventsLinkedUpperView, "field 'hsLinkedUpperView'");
    target.hsLinkedLowerDoteView = Utils.findRequiredView(source, R.id.includeEventsLinkedLowerDoteView, "field 'hsLinkedLowerDoteView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here rather than silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adminContainer = null;
    target.adminEmailTextView = null;
    target.rideStatusContainer = null;
    target.hsRideStatusTextView = null;
    target.hsEventsIndicatorContainer = null;
    target.hsEventAddressTextView = null;
    target.hsEventMessageTextView = null;
    target.hsPinAnimationImageView = null;
    target.hsPinMapImageView = null;
    target.hsDriverProfileImageView = null;
    target.hsEventTimeTextView = null;
    target.hsLinkedUpperView = null;
    target.hsLinkedLowerDoteView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it.
    rideStatusContainerView.setOnClickListener(null);
    rideStatusContainerView = null;
  }
}
