/*
 * Connects the view holder's fields to views in an inflated row and disconnects them again. The
 * constructor looks up each id in source and casts it to the field's type; a missing view or a
 * wrong type throws, and the quoted field name is used in that error. unbind clears every field
 * and may run only once.
 */
package com.alranor.zum.ui.ride.details;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.alranor.zum.R;

public class DetailsUpcomingRideAdapterNew$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private DetailsUpcomingRideAdapterNew.ViewHolder holder;

    public DetailsUpcomingRideAdapterNew$ViewHolder_ViewBinding(DetailsUpcomingRideAdapterNew.ViewHolder holder, View source) {
        this.holder = holder;
        holder.scheduledLabelTextView = Utils.findRequiredViewAsType(source, R.id.scheduledLabelTextView, "field 'scheduledLabelTextView'", AppCompatTextView.class);
        holder.scheduledTextView = Utils.findRequiredViewAsType(source, R.id.scheduledTextView, "field 'scheduledTextView'", AppCompatTextView.class);
        holder.currentEtaTextView = Utils.findRequiredViewAsType(source, R.id.currentEtaTextView, "field 'currentEtaTextView'", AppCompatTextView.class);
        holder.currentEtaValueTextView = Utils.findRequiredViewAsType(source, R.id.currentEtaValueTextView, "field 'currentEtaValueTextView'", AppCompatTextView.class);
        holder.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", AppCompatTextView.class);
        holder.unexpectedDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.unexpectedDescriptionLayout, "field 'unexpectedDescriptionLayout'", LinearLayout.class);
        holder.unexpectedDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.unexpectedDescriptionTextView, "field 'unexpectedDescriptionTextView'", TextView.class);
        // Looked up without a type check because the field is a plain View.
        holder.eventDetailsContainerView = Utils.findRequiredView(source, R.id.eventDetailsContainerView, "field 'eventDetailsContainerView'");
    }

    @Override
    public void unbind() {
        // The local copy is still needed to clear the fields after this.holder is nulled.
        DetailsUpcomingRideAdapterNew.ViewHolder holder = this.holder;

        if (holder == null) {
            // Calling unbind twice is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.scheduledLabelTextView = null;
            holder.scheduledTextView = null;
            holder.currentEtaTextView = null;
            holder.currentEtaValueTextView = null;
            holder.descriptionTextView = null;
            holder.unexpectedDescriptionLayout = null;
            holder.unexpectedDescriptionTextView = null;
            holder.eventDetailsContainerView = null;
        }
    }
}
