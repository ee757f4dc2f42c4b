/*
 * Builds the two rating requests as maps that carry the signed-in user's uid as owner_id. Each map
 * goes, with a request name, to errorHandler.buildRequest, and the result is sent through the
 * inherited repository. Results come back only through the given ApiCallback.
 */
package api;

import com.alranor.zum.data.firebase.ImageLoader;
import com.alranor.zum.data.model.prompt.ActionButton;
import com.alranor.zum.data.model.prompt.PollPrompt;
import com.alranor.zum.data.network.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the rating requests like FirebaseDataSource does: a named request built by errorHandler,
 * through the injected repository, for the signed-in user.
 */
public class RatingApiImpl extends ImageLoader implements RatingApi {

    @Override
    public void getRidesForRating(ApiCallback callback) {
        Map<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        // The ride list is requested through repository.fetchPayments, while the poll answer below
        // goes through fetchReviews.
        repository.fetchPayments(errorHandler.buildRequest("getRidesForRatingByCustomer", reqObj), callback);
    }

    @Override
    public void submitPollAnswer(ActionButton actionButton, PollPrompt pollPrompt, ApiCallback callback) {
        Map<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        // A missing pollType is sent as an explicit null entry, not left out. actionType has no
        // such check, so it must be non-null or name() throws.
        reqObj.put("pollType", pollPrompt.pollType != null ? pollPrompt.pollType.name() : null);
        reqObj.put("action", actionButton.actionType.name());
        reqObj.put("analyticsId", actionButton.analyticsId);
        repository.fetchReviews(errorHandler.buildRequest("onPollPromptAction", reqObj), callback);
    }
}
