/*
 * Holds direct references to the eighteen child views of a card layout whose root is a
 * LinearLayout, so callers can reach them without repeated lookups. The only way to get an
 * instance is the static bind, which looks up each required id under a given root view in a fixed
 * order, casts each hit to its declared widget type, and hands them all to the private
 * constructor. The first id that cannot be found ends the lookup and is reported by name in a
 * NullPointerException. MapScreenBinding calls bind on the view it finds for its cardSection id.
 */
package com.alranor.zum.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.alranor.ui_components.ZumTextView;
import com.alranor.zum.R;

import androidx.viewbinding.ViewBindings;

public final class CardListItemBinding {
  /**
   * The view passed to bind, kept as a LinearLayout after the cast in the final return.
   */
  private final LinearLayout rootView;

  public final MaterialCardView firstCard;

  public final FrameLayout firstFrame;

  /**
   * Bound from R.id.firstCardIcon1, while secondIcon comes from firstCardIcon2 and thirdIcon from
   * secondCardIcon, so field names and id names do not line up one to one.
   */
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final MaterialCardView secondCard;

  public final FrameLayout secondFrame;

  public final ImageView thirdIcon;

  /**
   * Bound from R.id.time_label, not from an id named after the field.
   */
  public final ZumTextView titleText;

  /**
   * Bound from R.id.addressIcon, and actionCard below comes from R.id.addressCard.
   */
  public final ImageView actionIcon;

  public final MaterialCardView actionCard;

  public final FrameLayout liveLocationButton;

  public final FrameLayout liveLocationOkContainer;

  public final ImageView liveLocationPulse;

  public final ImageView liveLocationWarningIcon;

  public final ImageView liveLocationErrorIcon;

  public final TextView liveLocationText;

  /**
   * recenterButton and openRideButton are kept as plain View, so bind applies no cast and a view
   * of any widget type with these ids is accepted.
   */
  public final View recenterButton;

  public final View openRideButton;

  /**
   * Private, so instances come only from bind, which passes every argument non-null. The
   * constructor itself does no checks.
   */
  private CardListItemBinding(LinearLayout rootView, MaterialCardView firstCard,
      FrameLayout firstFrame, ImageView firstIcon,
      ImageView secondIcon, MaterialCardView secondCard,
      FrameLayout secondFrame, ImageView thirdIcon,
      ZumTextView titleText, ImageView actionIcon,
      MaterialCardView actionCard, FrameLayout liveLocationButton,
      FrameLayout liveLocationOkContainer, ImageView liveLocationPulse,
      ImageView liveLocationWarningIcon, ImageView liveLocationErrorIcon,
      TextView liveLocationText, View recenterButton, View openRideButton) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.firstFrame = firstFrame;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.secondCard = secondCard;
    this.secondFrame = secondFrame;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
    this.actionIcon = actionIcon;
    this.actionCard = actionCard;
    this.liveLocationButton = liveLocationButton;
    this.liveLocationOkContainer = liveLocationOkContainer;
    this.liveLocationPulse = liveLocationPulse;
    this.liveLocationWarningIcon = liveLocationWarningIcon;
    this.liveLocationErrorIcon = liveLocationErrorIcon;
    this.liveLocationText = liveLocationText;
    this.recenterButton = recenterButton;
    this.openRideButton = openRideButton;
  }

  /**
   * Lookups run in declaration order, and each one sets id before searching. When several ids are
   * absent, the exception names the earliest one: with both firstCardIcon2 and liveLocationText
   * missing, the message names firstCardIcon2. A view that is found under an id but has another
   * class fails its cast with ClassCastException instead.
   */
  public static CardListItemBinding bind(View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Success can only
    // leave through the return at the end of the block.
    missingId: {
      id = R.id.firstCard;
      // findChildViewById looks among the descendants of rootView, so the root's own id is never
      // matched here.
      MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.firstCardFrame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.firstCardIcon1;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.firstCardIcon2;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondCard;
      MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.secondCardFrame;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.secondCardIcon;
      ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.time_label;
      ZumTextView titleText = (ZumTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.addressIcon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.addressCard;
      MaterialCardView actionCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.liveLocationButton;
      FrameLayout liveLocationButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveLocationButton == null) {
        break missingId;
      }

      id = R.id.liveLocationOkContainer;
      FrameLayout liveLocationOkContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveLocationOkContainer == null) {
        break missingId;
      }

      id = R.id.liveLocationPulse;
      ImageView liveLocationPulse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveLocationPulse == null) {
        break missingId;
      }

      id = R.id.liveLocationWarningIcon;
      ImageView liveLocationWarningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveLocationWarningIcon == null) {
        break missingId;
      }

      id = R.id.liveLocationErrorIcon;
      ImageView liveLocationErrorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (liveLocationErrorIcon == null) {
        break missingId;
      }

      id = R.id.liveLocationText;
      TextView liveLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveLocationText == null) {
        break missingId;
      }

      id = R.id.recenterButton;
      View recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.openRideButton;
      View openRideButton = ViewBindings.findChildViewById(rootView, id);
      if (openRideButton == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout fails with
      // ClassCastException only after every child was found.
      return new CardListItemBinding((LinearLayout) rootView, firstCard, firstFrame, firstIcon,
          secondIcon, secondCard, secondFrame, thirdIcon, titleText, actionIcon, actionCard,
          liveLocationButton, liveLocationOkContainer, liveLocationPulse, liveLocationWarningIcon,
          liveLocationErrorIcon, liveLocationText, recenterButton, openRideButton);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry) for a
    // readable message. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
