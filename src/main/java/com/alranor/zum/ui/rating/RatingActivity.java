/*
 * Screen that lists rides to rate in a RecyclerView driven by RatingAdapter, with a submit header
 * row on top. The rides arrive as a serializable intent extra and that list is shared with the
 * adapter, which removes entries as the user accepts them or swipes them away. Each removal, and
 * the final submit, is passed to firebaseHelper with callbacks that ignore the outcome. The screen
 * closes once the list is empty or submit is pressed.
 */
package com.alranor.zum.ui.rating;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alranor.core.image.util.ImageLoader;
import com.alranor.zum.R;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.rating.RateModel;
import com.alranor.zum.data.network.ApiCallback;
import com.alranor.zum.ui.base.DecorActivity;

import java.util.ArrayList;
import java.util.List;

public class RatingActivity extends DecorActivity implements RatingAdapter.RatingListener {
    protected ImageLoader imageLoader;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    protected RatingAdapter adapter;
    /**
     * Same list object the adapter holds, so removals made there also show up here.
     */
    protected List ratings;

    @Override
    public void onRatingRemoved(RateModel rateModel, int remaining, boolean accepted) {
        // remaining is the list size after the removal, so removing the last row closes the
        // screen; the update below is still sent afterwards.
        if (remaining == 0) {
            finish();
        }
        firebaseHelper.updateRideRating(rateModel, accepted, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(final Exception e) {
            }
        });
    }

    @Override
    public void onRatingsSubmitted(List ratings) {
        firebaseHelper.dismissRideRatingScreen(ratings, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(final Exception e) {
            }
        });
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the adapter is built, because the adapter is handed
        // imageLoader below.
        ZumApplication.getAppComponent().inject(this);
        setContentView(R.layout.activity_rating);
        ButterKnife.bind(this);

        final Intent initialIntent = getIntent();
        ratings = (List) initialIntent.getSerializableExtra("ratingsList");
        // A missing extra falls back to an empty list, which leaves only the submit header on
        // screen.
        if (ratings == null) {
            ratings = new ArrayList();
        }

        adapter = new RatingAdapter(this, ratings, imageLoader);
        adapter.setListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // No drag directions and swipes both ways; a finished swipe reaches the adapter's
        // onItemDismissed.
        SwipeCallback simpleItemTouchCallback = new SwipeCallback(0, ItemTouchHelper.START | ItemTouchHelper.END, adapter);
        new ItemTouchHelper(simpleItemTouchCallback).attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "RatingActivity";
    }
}
