package com.alranor.zum.ui.ride.details;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alranor.rides.data.model.StatusCategory;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideStatus;

public class RideStatusLabelBinder
{
    /**
     * Hides the label when labels or the status text are missing or empty, and shows it otherwise.
     */
    public static void bind(Context context, RideModel ride, TextView target)
    {
        RideModel.RideUserLabels labels = ride.getRideUserLabels();

        if (labels == null || labels.getStatus() == null || labels.getStatus().isEmpty())
        {
            target.setVisibility(View.GONE);
            return;
        }

        StatusCategory category = ride.getRideUserLabels().getStatusCategory();
        // The null theme resolves the color without theme attributes.
        int categoryColor = context.getResources().getColor(category.getCategoryColorRes(), null);
        RideStatus status = ride.getRideStatus();

        // These three statuses show plain text. All others get a larger first line and an optional
        // smaller detail line.
        if (status == RideStatus.SCHEDULED || status == RideStatus.DRIVER_ASSIGNED || status == RideStatus.COMPLETED)
        {
            target.setBackgroundColor(categoryColor);
            target.setText(labels.getStatus());
        }
        else
        {
            target.setBackgroundColor(categoryColor);

            String statusText = labels.getStatus();
            String detailedStatus = labels.getDetailedStatus();
            SpannableString spanStr = null;

            if (detailedStatus != null && !detailedStatus.isEmpty())
            {
                // Example: status "Late" and detail "10 min" give start 5 and end 11. Then 16 dp
                // covers 0–4 and 14 dp covers 4–11, newline included.
                int startSecondLine = statusText.length() + 1;
                int endSecondLine = startSecondLine + detailedStatus.length();

                spanStr = new SpannableString(statusText + "\n" + detailedStatus);

                AbsoluteSizeSpan spanisze15 = new AbsoluteSizeSpan(16, true);
                spanStr.setSpan(spanisze15, 0, statusText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanisze15 = new AbsoluteSizeSpan(14, true);
                spanStr.setSpan(spanisze15, statusText.length(), endSecondLine, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else
            {
                spanStr = new SpannableString(statusText);
                AbsoluteSizeSpan spanisze15 = new AbsoluteSizeSpan(16, true);
                spanStr.setSpan(spanisze15, 0, statusText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            target.setText(spanStr);
        }

        target.setVisibility(View.VISIBLE);
    }
}
