package com.alranor.zum.ui.ride.details;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.ui.ride.RideEventTracker;

import java.util.ArrayList;

/**
 * Base for detail adapters. Each adapter lazily creates one RideEventTracker; its callback
 * replaces the whole events list and refreshes.
 */
public abstract class BaseRideDetailsAdapter extends RecyclerView.Adapter
{
    protected RideEventTracker eventsLoader;
    protected AppCompatActivity activity;
    protected ArrayList<EventModel> events;
    protected RideModel ride;

    public BaseRideDetailsAdapter(AppCompatActivity activity)
    {
        this.activity = activity;
    }

    protected void loadEvents()
    {
        fetchEvents(false);
    }

    /**
     * ride must be set before the first call because the tracker is built from it once and never
     * rebuilt. loadEvents passes false, so only the first call starts listening.
     */
    protected void fetchEvents(boolean respond)
    {
        if (eventsLoader == null)
        {
            eventsLoader = new RideEventTracker(ride, new RideEventTracker.RideEventCallback() {
                // Active-event changes are ignored here.
                @Override public void onActiveEventChanged(EventModel event)
                {

                }

                @Override public void onEventsChanged(ArrayList events)
                {
                    BaseRideDetailsAdapter.this.events = events;
                    notifyDataSetChanged();
                }

            });
            eventsLoader.startListening();
        }
        if (respond)
        {
            eventsLoader.startListening();
        }
    }
}
