/*
 * Connects the signed-in user to Firebase Auth, the Firebase Realtime Database and a remote API.
 * Sign-in and sign-up trade a custom token for a Firebase session, then call validateUserLogin.
 * They report back through a FirebaseAuthCallback with either the user model or a
 * MaintenanceMessage. Most other methods fill a map, wrap it with errorHandler.buildRequest under
 * an API name, and pass it with the caller's ApiCallback to a repository method. Requests draw on
 * getUid and userRole from ImageLoader, and getInstance hands out one shared object.
 */
package com.alranor.zum.data.firebase;

import android.content.Context;
import android.net.Uri;

import callback.ResponseCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.alranor.auth_module.data.model.ResponseLogin;
import com.alranor.auth_module.data.repository.auth.AuthRepository;
import com.alranor.core.maintenance.MaintenanceAction;
import com.alranor.core.maintenance.MaintenanceMessage;
import com.alranor.core.network.ResponseException;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.model.ResponseUserModel;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.rating.RateModel;
import com.alranor.zum.data.model.ride.ChangeReasonModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.network.ApiCallback;
import com.alranor.zum.feature.configuration.AppFlowManager;
import com.alranor.zum.presentation.user.UserProfileData;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.alranor.core.maintenance.MaintenanceRepository;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import ride.parser.ResultCallback;

import upload.ImageUploadTask;

public class FirebaseDataSource extends ImageLoader {

    /**
     * Created lazily and guarded by the class lock in getInstance.
     */
    private static FirebaseDataSource instance;
    @Inject
    AppFlowManager appFlowManager;
    @Inject
    AuthRepository authRepository;
    @Inject
    protected Context context;
    @Inject
    MaintenanceRepository maintenanceRepository;

    private FirebaseDataSource() {
        ZumApplication.getAppComponent().inject(this);
    }

    /**
     * Adapts the ApiCallback given to validateUserLogin to the FirebaseAuthCallback of a sign-in
     * or sign-up flow.
     */
    private ApiCallback createUserCallback(final FirebaseAuthCallback callback) {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast is unchecked, so a success response that is not a ResponseUserModel
                // throws ClassCastException here.
                ResponseUserModel responseUserModel = (ResponseUserModel) response;
                onUserLoaded(responseUserModel);
            }

            @Override
            public void onError(Exception e) {
                // Signing out first means isLoggedIn already returns false by the time the caller
                // sees the error.
                signOut();
                MaintenanceAction action = parseMaintenanceError(e);
                // A failure without an HTTP status is reported with code 400, so the message always
                // carries a code.
                Integer status = e instanceof ResponseException ? ((ResponseException) e).getStatusCode() : null;
                int code = status != null ? status : 400;
                callback.onError(new MaintenanceMessage(code, e.getMessage(), action));
            }

            public void onUserLoaded(ResponseUserModel responseUserModel) {
                notifyUserLoaded(callback, responseUserModel);
            }
        };
    }

    /**
     * Maps an error to a MaintenanceMessage code: -100 for FirebaseAuthInvalidCredentialsException
     * and 403 for any other exception.
     */
    private void handleAuthError(Exception e, FirebaseAuthCallback callback) {
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            callback.onError(new MaintenanceMessage(-100, e.getMessage()));
        } else {
            callback.onError(new MaintenanceMessage(403, e.getMessage()));
        }
    }

    /**
     * First step of signIn: once the Firebase sign-in succeeds, the backend login runs, and
     * socialType is passed on as the flag that decides whether activateSuperUser runs at the end.
     */
    private void onSignInComplete(FirebaseAuthCallback callback, boolean socialType, Task task) {
        if (task.isSuccessful()) {
            loginWithApi(callback, socialType);
        } else {
            Exception e = task.getException();
            handleAuthError(e, callback);
        }
    }

    /**
     * Finishes signUp by validating the new user through createUserCallback; prepareNextFlow runs
     * as soon as validateUserLogin returns, without waiting for its callback.
     */
    private void onSignUpComplete(FirebaseAuthCallback callback, Task task) {
        if (task.isSuccessful()) {
            validateUserLogin(createUserCallback(callback));
            appFlowManager.prepareNextFlow();
        } else {
            handleAuthError(task.getException(), callback);
        }
    }

    /**
     * Last step of the sign-in chain; facebookFlow is the socialType given to onSignInComplete,
     * and when it is true activateSuperUser runs before validation.
     */
    private void onLoginComplete(boolean facebookFlow, FirebaseAuthCallback callback, Task task) {
        if (task.isSuccessful()) {
            if (facebookFlow) {
                networkCallback.activateSuperUser();
            }
            validateUserLogin(createUserCallback(callback));
            appFlowManager.prepareNextFlow();
        } else {
            handleAuthError(task.getException(), callback);
        }
    }

    /**
     * Asks the auth backend for a login. On success its custom token starts a second Firebase
     * sign-in; on failure the ResponseException goes through handleAuthError.
     */
    private void loginWithApi(FirebaseAuthCallback callback, boolean facebookFlow) {
        authRepository.login(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onLoginResponse((ResponseLogin) response);
            }

            @Override
            public void onFailure(ResponseException e) {
                handleAuthError(e, callback);
            }

            public void onLoginResponse(ResponseLogin responseLogin) {
                signInWithCustomToken(responseLogin.getCustomToken(), callback, facebookFlow);
            }
        });
    }

    /**
     * Attaches onLoginComplete to the sign-in Task, which Firebase completes asynchronously.
     */
    private void signInWithCustomToken(String idToken, FirebaseAuthCallback callback, boolean facebookFlow) {
        OnCompleteListener listener = task -> onLoginComplete(facebookFlow, callback, task);
        FirebaseAuth.getInstance().signInWithCustomToken(idToken)
                .addOnCompleteListener(listener);
    }

    /**
     * Clears the stored social type even when no callback was given; a null callback just drops
     * the result.
     */
    private void notifyUserLoaded(FirebaseAuthCallback callback, ResponseUserModel responseUserModel) {
        networkCallback.clearSocialType();
        if (callback != null) callback.onSuccess(responseUserModel);
    }

    /**
     * Falls back to DEFAULT when the error is not a ResponseException, when it read no error body,
     * or when the text is not an exact MaintenanceAction constant name.
     */
    private MaintenanceAction parseMaintenanceError(Exception e) {
        MaintenanceAction action = MaintenanceAction.DEFAULT;
        if (e instanceof ResponseException && ((ResponseException) e).getResponseBody() != null) {
            try {
                action = MaintenanceAction.valueOf(((ResponseException) e).getResponseBody());
            } catch (Exception errorAction) {
                errorAction.printStackTrace();
            }
        }
        return action;
    }

    /**
     * Takes the class lock on every call, not only the first, so the null check and the assignment
     * cannot race.
     */
    public static FirebaseDataSource getInstance() {
        synchronized (FirebaseDataSource.class) {
            if (instance == null) {
                instance = new FirebaseDataSource();
            }
            return instance;
        }
    }

    /**
     * skip and limit go into the request unchanged; unlike the other requests, this one also gives
     * userRole to the repository.
     */
    public void getRideList(RideModel.RideType type, int skip, int limit, ApiCallback callback) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("type", type.getType());
        reqObj.put("skip", skip);
        reqObj.put("limit", limit);
        HashMap<String, Object> apiReq = errorHandler.buildRequest("getRideList", reqObj);
        repository.fetchByRole(userRole, apiReq, callback);
    }

    public void getRiderAttendanceConfig(ApiCallback callback) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        repository.fetchAddresses(errorHandler.buildRequest("getRiderAttendanceConfig", reqObj), callback);
    }

    /**
     * Runs the chain with the flag set to true: signInWithEmailLink, onSignInComplete,
     * loginWithApi, signInWithCustomToken, then onLoginComplete, which calls activateSuperUser.
     */
    public void signIn(String idToken, FirebaseAuthCallback callback) {
        signInWithEmailLink(idToken, callback, true);
    }

    /**
     * The link argument is used as a custom token; emailFlow becomes the socialType flag that is
     * passed on through onSignInComplete and loginWithApi.
     */
    public void signInWithEmailLink(String link, FirebaseAuthCallback callback, boolean emailFlow) {
        OnCompleteListener listener = task -> onSignInComplete(callback, emailFlow, task);
        FirebaseAuth.getInstance().signInWithCustomToken(link).addOnCompleteListener(listener);
    }

    /**
     * Registers through authRepository, then signs into Firebase with the returned custom token;
     * the completion listener is built up front and runs onSignUpComplete.
     */
    public void signUp(String email, String pwd, FirebaseAuthCallback callback) {
        OnCompleteListener listener = task -> onSignUpComplete(callback, task);
        authRepository.register(email, pwd, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                onSignUpResponse((ResponseLogin) response);
            }

            public void onSignUpResponse(ResponseLogin responseLogin) {
                FirebaseAuth.getInstance().signInWithCustomToken(responseLogin.getCustomToken())
                        .addOnCompleteListener(listener);
            }

            @Override
            public void onFailure(ResponseException e) {
                // Uses the same codes as handleAuthError, but chooses -100 from isUnauthorized
                // instead of from the Firebase exception type.
                if (e.isUnauthorized()) {
                    callback.onError(new MaintenanceMessage(-100, e.getMessage()));
                } else {
                    callback.onError(new MaintenanceMessage(403, e.getMessage()));
                }
            }
        });
    }

    /**
     * Only ends the Firebase session; processLogout is the method that tells the backend.
     */
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The path is notifications_db/<role name>/<uid>, ordered by time_disp_order and capped at the
     * first 20 children. The listener stays attached, and the caller must use the returned Query
     * to remove it.
     */
    public Query listenNotifications(ValueEventListener listener) {
        Query query = firebaseDatabase.getReference()
                .child("/notifications_db/" + userRole.name() + "/" + getUid())
                .orderByChild("time_disp_order")
                .limitToFirst(20);
        query.addValueEventListener(listener);
        return query;
    }

    /**
     * Reports a deeplink click and discards the outcome: both callback methods are empty, so the
     * caller never learns of success or failure.
     */
    public void processDeeplinkClick(String deeplinkCode, String ownerId, String status) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", ownerId);
        reqObj.put("deeplink_code", deeplinkCode);
        reqObj.put("status", status);
        HashMap<String, Object> apiReq = errorHandler.buildRequest("processDeeplinkClick", reqObj);
        repository.fetchCoupons(apiReq, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * When deviceToken is null, the device_token key is left out rather than sent as null.
     */
    public void processLogout(String deviceToken, ApiCallback callback) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        reqObj.put("role", userRole.name());
        reqObj.put("os_type", "android");
        if (deviceToken != null) {
            reqObj.put("device_token", deviceToken);
        }
        repository.fetchGuestProfile(errorHandler.buildRequest("processUserLogout", reqObj), callback);
    }

    /**
     * Sends only the email and no owner_id, so it works without a signed-in user.
     */
    public void resetPasswordByEmail(String email, ApiCallback callback) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("email", email);
        HashMap<String, Object> apiReq = errorHandler.buildRequest("resetPasswordByEmail", reqObj);
        repository.fetchGuestData(apiReq, callback);
    }

    /**
     * Sent under the API name submitDistrictParentFeedback; the district key is the camelCase
     * districtId, unlike the snake_case keys elsewhere.
     */
    public void submitDistrictFeedback(String feedback, String districtId, ApiCallback callback) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("feedback", feedback);
        reqObj.put("districtId", districtId);
        HashMap<String, Object> apiReq = errorHandler.buildRequest("submitDistrictParentFeedback", reqObj);
        repository.fetchWishlist(apiReq, callback);
    }

    /**
     * Swaps one FCM token for another for this user and role; both tokens are sent as given,
     * including null.
     */
    public void updateDeviceToken(String oldToken, String newToken, ApiCallback callback) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("os_type", "android");
        reqObj.put("token_type", "fcm");
        reqObj.put("owner_id", getUid());
        reqObj.put("old_device_token", oldToken);
        reqObj.put("new_device_token", newToken);
        reqObj.put("role", userRole.name());
        HashMap<String, Object> apiReq = errorHandler.buildRequest("updateDeviceToken", reqObj);
        repository.fetchFavorites(apiReq, callback);
    }

    public void updateRideRating(RateModel rateModel, boolean submit, ApiCallback callback) {
        // {"owner_id":"", "ride_id","rating":3 "attributes":[],"comments":""}
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        reqObj.put("ride_id", rateModel.getRideId());
        // With submit false, only owner_id and ride_id are sent.
        if (submit) {
            reqObj.put("rating", rateModel.getRate());
            reqObj.put("attributes", rateModel.getAttributes());
            // A null or empty comment leaves the comments key out.
            if (rateModel.getComment() != null && !rateModel.getComment().isEmpty()) {
                reqObj.put("comments", rateModel.getComment());
            }
        }
        HashMap<String, Object> apiReq = errorHandler.buildRequest("updateRideRatingByCustomer", reqObj);
        repository.fetchHistory(apiReq, callback);
    }

    /**
     * Phone, email and names are always sent, even when null; profile_pic_url is sent only when
     * getUrl is non-null.
     */
    public void updateUserProfile(UserProfileData profileData, ApiCallback callback) {
        Map<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        reqObj.put("cell_phone", profileData.phone);
        reqObj.put("email", profileData.email);
        reqObj.put("first_name", profileData.firstName);
        reqObj.put("last_name", profileData.lastName);
        if (profileData.getUrl() != null) {
            reqObj.put("profile_pic_url", profileData.getUrl());
        }
        HashMap<String, Object> apiReq = errorHandler.buildRequest("updateUserProfile", reqObj);
        repository.fetchStores(apiReq, callback);
    }

    /**
     * ImageUploadTask turns the Uri into a string that is posted as data. Its second lambda, a
     * failed request and an unreadable response all report the same "Can't upload image" text.
     */
    public void uploadImage(Context context, Uri imageUri, ResultCallback<String> callback) {
        new ImageUploadTask(context, imageStr -> {
            // Built by hand with the api and reqObj keys instead of through
            // errorHandler.buildRequest, and with no owner_id.
            HashMap<String, Object> request = new HashMap<>();
            Map<String, Object> params = new HashMap<>();
            params.put("data", imageStr);
            request.put("api", "uploadImage");
            request.put("reqObj", params);
            repository.fetchBanners(request, new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    onResponse((ResponseBody) response);
                }

                @Override
                public void onError(Exception e) {
                    callback.onError("Can't upload image");
                }

                // Expects a body shaped like {"data":{"imagePath":...}} and passes imagePath to
                // the callback; the body can be read with string() only once.
                public void onResponse(ResponseBody body) {
                    try {
                        String json = body.string();
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String imagePath = data.getString("imagePath");
                        callback.onResult(imagePath);
                    } catch (Exception e) {
                        // an unparsable response is reported to the callback as an error
                        callback.onError("Can't upload image");
                    }
                }
            });
        }, () -> callback.onError("Can't upload image")).execute(imageUri);
    }

    /**
     * Called by createUserCallback's sign-in and sign-up paths and also on its own; owner_id is
     * null when no Firebase user is signed in.
     */
    public void validateUserLogin(ApiCallback callback) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        reqObj.put("role", userRole.name());
        repository.fetchSupport(errorHandler.buildRequest("validateUserLogin", reqObj), callback);
    }

    public void approveMutualRequest(String approvalRequestId, String status, ApiCallback callback) {
        Map<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        reqObj.put("api_mutual_request_id", approvalRequestId);
        // The caller's status string is sent under the key response.
        reqObj.put("response", status);
        repository.fetchProfile(errorHandler.buildRequest("approveAPIMutualApprovalRequest", reqObj), callback);
    }

    /**
     * rideModel must be non-null; riderModel and cancelRideReason are optional, and each adds its
     * key only when present.
     */
    public void cancelRideByUser(RiderModel riderModel, RideModel rideModel,
                                 ChangeReasonModel cancelRideReason, ApiCallback callback) {
        Map<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        reqObj.put("ride_id", rideModel.getRideId());
        if (riderModel != null) {
            List<String> riderIds = new LinkedList<>();
            // The single rider is wrapped in a one-element list because the field holds a list of
            // ids.
            riderIds.add(riderModel.getRiderId());
            reqObj.put("rider_ids", riderIds);
        }
        if (cancelRideReason != null) {
            HashMap<String, Object> changeReason = new HashMap<>();
            changeReason.put("code", cancelRideReason.getCode());
            changeReason.put("comment", cancelRideReason.getComment());
            reqObj.put("changeReason", changeReason);
        }
        repository.fetchFaqs(errorHandler.buildRequest("validateAndCancelRideByUser", reqObj), callback);
    }

    /**
     * Registers an FCM token for this user, with the same fields as updateDeviceToken except the
     * old and new token pair.
     */
    public void createDeviceToken(String deviceToken, ApiCallback callback) {
        Map<String, Object> reqObj = new HashMap<>();
        reqObj.put("os_type", "android");
        reqObj.put("owner_id", getUid());
        reqObj.put("device_token", deviceToken);
        reqObj.put("token_type", "fcm");
        reqObj.put("role", userRole.name());
        repository.fetchOrders(errorHandler.buildRequest("createDeviceToken", reqObj), callback);
    }

    public void createSupportCase(String caseDescription, String intent,
                                  ApiCallback callback) {
        Map<String, Object> reqObj = new HashMap<>();
        // instance is this same object, because the private constructor is reached only through
        // getInstance.
        reqObj.put("owner_id", instance.getUid());
        // Puts the UserRole constant itself into the map, not userRole.name() as the other
        // requests do.
        reqObj.put("role", userRole);
        reqObj.put("caseDescription", caseDescription);
        reqObj.put("intent", intent);
        repository.fetchProducts(errorHandler.buildRequest("createSupportCase", reqObj), callback);
    }

    /**
     * Keys each entry by its ride id: rides 7 and 9 give
     * {"7":{"ride_id":"7"},"9":{"ride_id":"9"}}. A repeated id leaves one entry, and an empty list
     * sends an empty rides map.
     */
    public void dismissRideRatingScreen(List<RateModel> rideDismissList, ApiCallback callback) {
        Map<String, Object> ridesObj = new HashMap<>();
        for (RateModel rideDismissModel : rideDismissList) {
            Map<String, Object> rideObj = new HashMap<>();
            rideObj.put("ride_id", rideDismissModel.getRideId());
            ridesObj.put(rideDismissModel.getRideId(), rideObj);
        }
        Map<String, Object> reqObj = new HashMap<>();
        reqObj.put("owner_id", getUid());
        reqObj.put("rides", ridesObj);
        repository.fetchCart(errorHandler.buildRequest("dismissRideRatingScreen", reqObj), callback);
    }

    /**
     * Reads deeplinks_db/<code> once; Firebase detaches a single-value listener after it delivers
     * the value.
     */
    public void listenDeeplink(String code, ValueEventListener listener) {
        firebaseDatabase.getReference()
                .child("deeplinks_db")
                .child(code)
                .addListenerForSingleValueEvent(listener);
    }

    /**
     * Returns the reference to active_ride_db/<ride id>/events without attaching a listener, so
     * the caller subscribes and unsubscribes.
     */
    public DatabaseReference activeRideEvents(RideModel rideModel) {
        return firebaseDatabase.getReference()
                .child("active_ride_db")
                .child(rideModel.getRideId())
                .child("events");
    }
}
