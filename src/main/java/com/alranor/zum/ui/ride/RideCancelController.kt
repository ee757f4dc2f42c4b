/*
 * Runs a user's ride cancellation through a chain of bottom sheets and backend calls.
 * beginCancellation stores the completion callback and, when started from ride details, first asks
 * which rider to cancel for. Next it fetches the attendance config, shows the cancellation
 * reasons, asks for a comment if the reason allows one, and submits the cancellation. A response
 * code of 200 goes straight to the confirmation sheet; 201 first shows the server's message and
 * approves a mutual request. The progress indicator is shown before each network call and hidden
 * in both of its callbacks, and onCancellationDone runs only when OK is tapped on the final sheet.
 */
package com.alranor.zum.ui.ride

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alranor.ui_components.PromptBottomSheet
import com.alranor.ui_components.ProgressDialogController
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.InputTextUIModel
import com.alranor.ui_components.data.model.TextIconID
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.zum.R
import com.alranor.zum.data.firebase.FirebaseDataSource
import com.alranor.zum.data.model.ResponseRiderAttendanceConfig
import com.alranor.zum.data.model.ResponseValidateAndCancelRideByUser
import com.alranor.zum.data.model.person.RiderModel
import com.alranor.zum.data.model.ride.AttendanceReasonModel
import com.alranor.zum.data.model.ride.ChangeReasonModel
import com.alranor.zum.data.model.ride.RideModel
import com.alranor.zum.data.network.ApiCallback
import com.alranor.zum.util.ErrorPromptDisplayer
import app.logging.ChatLogging
import ride.parser.RideDataParser

class RideCancelController(
    private val context: Context,
    private val originContext: OriginContext,
    private val rideModel: RideModel,
    private val apiManager: FirebaseDataSource,
    private val progressIndicator: ProgressDialogController
) {

    /**
     * Decides whether rider selection comes first, and is logged in lowercase as the "context"
     * analytics value.
     */
    enum class OriginContext {
        RIDE_DETAILS,
        RIDE_LIST,
    }

    /**
     * Starts as a no-op and is replaced on each beginCancellation. The confirm sheets read this
     * property when OK is tapped, so a later beginCancellation call redirects any pending flow to
     * the newer callback.
     */
    var onCancellationDone: (RiderModel?) -> Unit = {}
        private set

    /**
     * From ride details the rider comes from the selection sheet, and it may be null. From the
     * ride list it is always null.
     */
    fun beginCancellation(onCancellationDone: (RiderModel?) -> Unit) {
        this.onCancellationDone = onCancellationDone
        if (originContext == OriginContext.RIDE_DETAILS) {
            showRiderSelection(context, rideModel) { rider -> showRiderCancelFlow(rider) }
        } else {
            // With a null rider, the analytics events omit rider_id and cancelRideByUser receives
            // no rider.
            showRiderCancelFlow(null)
        }
    }

    /**
     * Used only on the comment path: it builds the reason with the entered text and passes it to
     * the submit callback.
     */
    private fun submitAttendanceReason(
        callback: (ChangeReasonModel) -> Unit,
        selectedReason: AttendanceReasonModel,
        comment: String
    ) {
        val changeReasonModel = buildChangeReason(selectedReason, comment)
        callback(changeReasonModel)
    }

    private fun showRiderCancelFlow(rider: RiderModel?) {
        // rider_id is added only when a rider is known. With map addition, the right-hand map wins
        // if the same key appears in both.
        ChatLogging.analytics.logEvent(
            "RIDE_CANCEL_CLICKED",
            buildAnalyticsParams() + (rider?.let { mapOf("rider_id" to it.riderId) } ?: emptyMap())
        )
        // Stays visible while the attendance config loads; both callbacks below hide it.
        progressIndicator.show()

        // Defined here so it captures the rider, and runs once a reason is chosen, after the
        // comment if one is required. Only the comment's length is logged, and only when it is
        // non-empty: "late" gives comment_length 4, while null or "" adds nothing.
        val onCancelRequestSubmit = { changeReasonModel: ChangeReasonModel ->
            val submitParams = buildAnalyticsParams() +
                mapOf("reason" to changeReasonModel.code) +
                (rider?.let { mapOf("rider_id" to it.riderId) } ?: emptyMap())
            val comment = changeReasonModel.comment
            ChatLogging.analytics.logEvent(
                "RIDE_CANCEL_SUBMITTED",
                submitParams + (if (!comment.isNullOrEmpty()) mapOf("comment_length" to comment.length) else emptyMap())
            )
            cancelRideWithValidation(rider, changeReasonModel, rideModel)
        }

        apiManager.getRiderAttendanceConfig(object :
            ApiCallback<Any?> {
            override fun onSuccess(response: Any?) {
                val data = response as ResponseRiderAttendanceConfig
                progressIndicator.hideDialog()
                // The parsed reasons become the reason sheet's actions, in the order they are
                // returned.
                val rideAttendanceReasons = RideDataParser.getInstance()
                    .parseAttendanceReasons(data)
                showReasonSheet(context, rideAttendanceReasons, onCancelRequestSubmit)
            }

            override fun onError(exception: Exception) {
                progressIndicator.hideDialog()
                ChatLogging.logger.error(
                    "RideCancellationUtil",
                    "Error in getRiderAttendanceConfig =",
                    exception
                )
                // The key is passed to ErrorPromptDisplayer. The reason sheet is not shown, so the
                // flow ends here without calling onCancellationDone.
                showErrorDialog("invalid-rider-attendance-config")
            }
        })
    }

    private fun cancelRideWithValidation(
        rider: RiderModel?,
        changeReasonModel: ChangeReasonModel,
        ride: RideModel
    ) {
        // A second indicator cycle covers the cancellation request itself.
        progressIndicator.show()
        apiManager.cancelRideByUser(
            rider,
            ride,
            changeReasonModel,
            object : ApiCallback<Any?> {
                override fun onSuccess(response: Any?) {
                    val data = response as ResponseValidateAndCancelRideByUser
                    progressIndicator.hideDialog()
                    // 200 confirms at once and 201 needs a further user confirmation. Any other
                    // code hides the indicator and shows nothing, so onCancellationDone is never
                    // called.
                    when (data.data.code) {
                        200 -> {
                            showConfirmSheet(context) { onCancellationDone(rider) }
                        }
                        201 -> showCancelConfirmSheet(rider, data)
                    }
                }

                override fun onError(exception: Exception) {
                    progressIndicator.hideDialog()
                    ChatLogging.logger.error(
                        "RideCancellationUtil",
                        "Error in cancelRideWithValidation =",
                        exception
                    )
                    showErrorDialog("cancel-ride-with-validation-failed")
                }
            })
    }

    /**
     * Shows the server-supplied message from the 201 response. Only Confirm has an onClick, so
     * choosing Cancel closes the flow without any callback.
     */
    private fun showCancelConfirmSheet(
        rider: RiderModel?,
        responseRCRBU: ResponseValidateAndCancelRideByUser
    ) {
        val onConfirm = {
            approveCancelRequest(responseRCRBU, rider)
        }

        BottomSheetPromptUIModel(
            title = null,
            content = ContentUIModel(
                text = TextUIModel(text = responseRCRBU.data.data.message.text)
            ),
            actions = listOf(
                ActionUIModel(
                    text = TextUIModel(
                        text = context.getString(R.string.confirm)
                    ),
                    behavior = ActionBehavior.POSITIVE,
                    onClick = onConfirm
                ),
                ActionUIModel(
                    text = TextUIModel(
                        text = context.getString(R.string.cancel)
                    ),
                    behavior = ActionBehavior.NEUTRAL
                ),
            ),
            actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS
        ).apply {
            PromptBottomSheet(context, this).show()
        }
    }

    private fun approveCancelRequest(
        responseRCRBU: ResponseValidateAndCancelRideByUser,
        rider: RiderModel?
    ) {
        progressIndicator.show()
        // Approves the mutual request id carried in the 201 response with "YES", then reaches the
        // same confirmation sheet as the 200 path.
        apiManager.approveMutualRequest(
            responseRCRBU.data.data.apiMutualRequestId,
            "YES",
            object : ApiCallback<Any?> {
                override fun onSuccess(response: Any?) {
                    progressIndicator.hideDialog()
                    showConfirmSheet(context) { onCancellationDone(rider) }
                }

                override fun onError(exception: Exception) {
                    progressIndicator.hideDialog()
                    ChatLogging.logger.error(
                        "RideCancellationUtil",
                        "Error in approveAPIRequest =",
                        exception
                    )
                    showErrorDialog("approve-cancel-request-failed")
                }
            })
    }

    private fun showRiderSelection(
        context: Context,
        ride: RideModel,
        callback: (RiderModel?) -> Unit
    ) {
        // Logged only on the ride details path, before any rider is chosen.
        ChatLogging.analytics.logEvent("RIDE_MANAGE_CLICKED", buildAnalyticsParams())

        // The safe cast turns any selected model that is not a RiderModel into null, including a
        // selection of the trailing cancel-ride action.
        fun onRiderSelect(item: Any) {
            callback(item as? RiderModel)
        }

        // Riders are listed only when there is more than one. For example, 3 riders give 3 rider
        // actions plus the cancel-ride action, while 0 or 1 riders leave only the cancel-ride
        // action.
        val actions = if (ride.riders.size > 1) {
            ride.riders.map { rider ->
                ActionUIModel(
                    text = TextUIModel(
                        String.format(
                            context.getString(R.string.placeholder_for_user_s_ride),
                            "${rider.firstName} ${rider.lastName}"
                        )
                    ),
                    model = rider
                )
            }
        } else {
            emptyList()
        }

        // Title, single-choice flag, content and actions are passed in order
        BottomSheetPromptUIModel(
            TextUIModel(text = context.getString(R.string.select_ride)),
            actions.isEmpty(),
            ContentUIModel(),
            actions + ActionUIModel(
                text = TextUIModel(
                    text = context.getString(R.string.cancel_ride),
                    icon = TextIconID.CANCEL_RIDE,
                    colorResId = R.color.zum_red
                )
            ),
            onAction = ::onRiderSelect
        ).apply {
            PromptBottomSheet(context, this).show()
        }
    }

    private fun showReasonSheet(
        context: Context,
        rideAttendanceReasons: MutableList<AttendanceReasonModel>,
        callback: (ChangeReasonModel) -> Unit
    ) {
        // Reasons that allow a comment open the comment sheet before submitting. All other reasons
        // submit immediately with a null comment.
        fun onReasonSelect(selectedSavedItem: Any){
            val rideAttendanceReason = selectedSavedItem as AttendanceReasonModel
            if(rideAttendanceReason.isAllowComment){
                showCommentRequestDialog(
                    context,
                    context.getString(R.string.choose_your_reason_here)
                ) { enteredComment: String ->
                    submitAttendanceReason(callback, rideAttendanceReason, enteredComment)
                }
            } else {
                val reason: ChangeReasonModel = buildChangeReason(rideAttendanceReason, null)
                callback(reason)
            }
        }

        // Each action shows the reason's displayLabel and carries the reason model back to
        // onReasonSelect.
        BottomSheetPromptUIModel(
            title = TextUIModel(text = context.getString(R.string.select_reason)),
            content = ContentUIModel(),
            actions = rideAttendanceReasons.map { reason ->
                ActionUIModel(
                    text = TextUIModel(
                        text = reason.displayLabel
                    ),
                    model = reason
                )
            },
            onAction = ::onReasonSelect
        ).apply {
            PromptBottomSheet(context, this).show()
        }
    }

    private fun showCommentRequestDialog(
        context: Context,
        textToShow: String,
        onApproved: ((String) -> Unit)
    ) {
        fun onCommentEntered(input: String) {
            onApproved(input)
        }

        // Entered text is limited to 200 characters.
        val inputTextUIModel = InputTextUIModel(
            hint = context.getString(R.string.hint_comment),
            characterLimit = 200
        )

        // There are no action buttons; the text submitted through onSubmitInput goes to onApproved
        // unchanged.
        BottomSheetPromptUIModel(
            title = TextUIModel(text = textToShow),
            content = ContentUIModel(
                inputText = inputTextUIModel
            ),
            actions = emptyList(),
            actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS,
            onSubmitInput = ::onCommentEntered
        ).apply {
            PromptBottomSheet(context, this).show()
        }
    }

    /**
     * Both success paths end here. The OK action's onConfirm is the only place that invokes
     * onCancellationDone.
     */
    private fun showConfirmSheet(context: Context, onConfirm: () -> Unit) {
        BottomSheetPromptUIModel(
            title = TextUIModel(
                text = context.getString(R.string.confirm_cancellation)
            ),
            content = ContentUIModel(
                text = TextUIModel(
                    text = context.getString(R.string.cancel_request_submitted)
                )
            ),
            actions = listOf(
                ActionUIModel(
                    text = TextUIModel(
                        text = context.getString(R.string.ok)
                    ),
                    behavior = ActionBehavior.POSITIVE,
                    onClick = onConfirm
                )
            ),
            actionMode = BottomSheetPromptUIModel.ActionMode.BUTTONS
        ).apply {
            PromptBottomSheet(context, this).show()
        }
    }

    /**
     * The stored context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    private fun showErrorDialog(message: String) {
        ErrorPromptDisplayer().apply {
            showErrorPrompt(message, context as FragmentActivity)
        }
    }

    /**
     * Builds a new model with the reason's code and the comment, which is null for reasons that
     * take no comment.
     */
    private fun buildChangeReason(
        selectedReason: AttendanceReasonModel,
        comment: String?
    ): ChangeReasonModel {
        return ChangeReasonModel().apply {
            code = selectedReason.code
            this.comment = comment
        }
    }

    /**
     * Base parameters for every event here. For example, from the ride list this gives "context" =
     * "ride_list" plus the ride's rideId.
     */
    private fun buildAnalyticsParams(): Map<String, Any> {
        return mapOf(
            "context" to originContext.name.lowercase(),
            "ride_id" to rideModel.rideId
        )
    }

    companion object
}
