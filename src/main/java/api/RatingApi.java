package api;

import com.alranor.zum.data.model.prompt.ActionButton;
import com.alranor.zum.data.model.prompt.PollPrompt;
import com.alranor.zum.data.network.ApiCallback;

/**
 * Backend calls of the rating flow: the rides still waiting for a rating (with any poll prompt),
 * and the answer to a poll prompt.
 */
public interface RatingApi {
    void getRidesForRating(ApiCallback callback);

    void submitPollAnswer(ActionButton actionButton, PollPrompt pollPrompt, ApiCallback callback);
}
