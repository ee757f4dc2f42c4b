/*
 * Binds the map_screen layout: a ConstraintLayout root holding a Mapbox MapView and a nested card
 * section. bind first finds the cardSection view and binds it with CardListItemBinding.bind, then
 * finds mapView. The card's eighteen child views are therefore all checked before the map is
 * looked up.
 */
package com.alranor.zum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mapbox.maps.MapView;
import com.alranor.zum.R;

import androidx.viewbinding.ViewBindings;

public final class MapScreenBinding {
  private final ConstraintLayout rootView;

  public final CardListItemBinding cardSection;

  public final ConstraintLayout contentLayout;

  public final MapView mapView;

  private MapScreenBinding(ConstraintLayout rootView,
      CardListItemBinding cardSection, ConstraintLayout contentLayout,
      MapView mapView) {
    this.rootView = rootView;
    this.cardSection = cardSection;
    this.contentLayout = contentLayout;
    this.mapView = mapView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MapScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapScreenBinding bind(View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.cardSection;
      View cardSection = ViewBindings.findChildViewById(rootView, id);
      if (cardSection == null) {
        break missingId;
      }
      // A missing view inside the card section throws from CardListItemBinding.bind itself, naming
      // that inner id, instead of breaking to this block's throw. The card section's root must
      // also be a LinearLayout.
      CardListItemBinding binding_cardSection = CardListItemBinding.bind(cardSection);

      // contentLayout and rootView hold the same object. There is no separate lookup for it, so it
      // can never be reported missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new MapScreenBinding((ConstraintLayout) rootView, binding_cardSection, contentLayout,
          mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
