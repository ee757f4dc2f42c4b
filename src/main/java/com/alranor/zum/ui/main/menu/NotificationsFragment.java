/*
 * Shows the signed-in user's notifications in a vertical list fed by a live database query.
 * onCreateView builds the list and shows a loading indicator. onStart registers a
 * ValueEventListener through the inherited analytics helper and keeps the Query it returns. Each
 * data change hides the indicator, parses the snapshot with the inherited preferences helper and
 * installs a fresh adapter. onStop removes that listener, so listening runs only between onStart
 * and onStop.
 */
package com.alranor.zum.ui.main.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import basefragments.BaseFragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.alranor.zum.R;
import com.alranor.zum.data.model.notification.NotificationModel;

import java.util.ArrayList;

public class NotificationsFragment
extends BaseFragment {

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    /**
     * Replaced wholesale on every data change; each adapter keeps the list it was built with.
     */
    private ArrayList notifications;

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Null before the first onStart and after each onStop; onStop relies on that to skip a second
     * removal.
     */
    private Query notificationsQuery;

    /**
     * A new listener is made on every onStart and paired with the query returned for it.
     */
    private ValueEventListener notificationsListener;

    /**
     * Inner, not static, so bind can reach the fragment's activity for time formatting.
     */
    class NotificationsAdapter
    extends RecyclerView.Adapter {

        private final Context context;

        private final ArrayList notifications;

        public NotificationsAdapter(Context context, ArrayList<NotificationModel> notifications) {
            this.context = context;
            this.notifications = notifications;
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        @Override
        public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
            return new NotificationViewHolder(v);
        }

        /**
         * Positions index the constructor's list. getItemCount() reports its size, so positions stay in
         * range.
         */
        public void bind(NotificationViewHolder holder, int position) {
            holder.messageTextView.setText(((NotificationModel)this.notifications.get(position)).getMessage());
            // The time text is formatted with the fragment's current activity rather than the
            // context passed to the constructor.
            holder.timeTextView.setText(((NotificationModel)this.notifications.get(position)).getTimeDispString(NotificationsFragment.this.getActivity()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because onCreateViewHolder only ever returns NotificationViewHolder.
            bind((NotificationViewHolder) holder, i);
        }

        class NotificationViewHolder extends RecyclerView.ViewHolder {
            TextView messageTextView;

            TextView timeTextView;

            public NotificationViewHolder(View itemview) {
                super(itemview);
                // Views are looked up once per holder and reused when the holder is recycled.
                this.messageTextView = (TextView) itemview.findViewById(R.id.messageTextView);
                this.timeTextView = (TextView) itemview.findViewById(R.id.timeTextView);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notifications_fragment, container, false);
        this.layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // This loading indicator is hidden only by the observer registered in onStart, on either data
        // or error. If neither arrives, it stays up.
        this.dialogHelper.show();
        return view;
    }

    @Override
    public String getScreenName() {
        return "NotificationsFragment";
    }

    @Override
    public void onStart() {
        super.onStart();
        this.notificationsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The snapshot is dropped when isAdded() is false. The loading indicator is then not
                // hidden by this call.
                if (NotificationsFragment.this.isAdded()) {
                    NotificationsFragment.this.dialogHelper.hideDialog();
                    // The parsed list replaces the old one, and a new adapter follows, so the view
                    // shows only this snapshot's items.
                    NotificationsFragment.this.notifications = NotificationsFragment.this.preferences.parseNotifications(snapshot);
                    NotificationsFragment.this.recyclerView.setAdapter(new NotificationsAdapter(NotificationsFragment.this.getActivity(), NotificationsFragment.this.notifications));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (NotificationsFragment.this.isAdded()) {
                    NotificationsFragment.this.dialogHelper.hideDialog();
                }
            }
        };
        // The returned query is kept so onStop can remove exactly this listener from it.
        this.notificationsQuery = this.analytics.listenNotifications(this.notificationsListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener added in onStart is removed here, so each start keeps one listener.
        if (this.notificationsQuery != null) {
            this.notificationsQuery.removeEventListener(this.notificationsListener);
            // Clearing the field makes a repeated onStop a no-op.
            this.notificationsQuery = null;
        }
    }
}
