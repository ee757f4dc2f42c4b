/*
 * Loads one rider's details and route cards and exposes them as UI state, and uploads a new rider
 * photo. loadRiderDetails stores the id and starts loadStudent, which emits Loading, fetches the
 * rider, emits RiderInfoV2 with the route data still pending, then loadRouteCards fetches the
 * profile and emits the final RiderInfoV2. Failures go out on the errors flow, while the loading
 * flow is driven only by uploadImage. uploadImage depends on loadRiderDetails having run first,
 * because it reads the stored rider id.
 */
package com.alranor.riders.ui.rider_details

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.ChatLogging
import app.rider.detail.RiderDetailedInfoUIModel
import app.rider.detail.RiderDetailsMapper
import app.rider.detail.RiderProgramRoutesUIModel
import com.alranor.core.image.repository.ImageRepository
import com.alranor.core.network.ApiResult
import com.alranor.core.network.ResponseException
import com.alranor.riders.data.model.GetStudentProjections
import com.alranor.riders.data.repository.RiderProfileRepository
import com.alranor.riders.data.repository.RiderRepository
import com.alranor.ui_components.data.model.TextUIModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import uiresources.R
import ridersmodule.RidersModuleInfoProvider

class RiderDetailsViewModel(
    private val appContext: Context,
    private val studentRepository: RiderRepository,
    private val routeRepository: RiderProfileRepository,
    private val imageRepository: ImageRepository,
    private val ridersModuleInfoProvider: RidersModuleInfoProvider
) : ViewModel() {
    /**
     * Set only by loadRiderDetails; while it is null, uploadImage returns without doing anything.
     */
    private var riderId: String? = null

    /**
     * Attached only to the coroutine in loadStudent, so exceptions there are logged instead of
     * crashing; uploadImage launches without it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ChatLogging.logger().error("SchoolAppRiderDetailsViewModel", "Exception by getting the Rider info", exception)
    }

    /**
     * With no replay or buffer, an error emitted while nothing collects is dropped.
     */
    private val mutableErrors: MutableSharedFlow<ResponseException> = MutableSharedFlow()
    val errors: SharedFlow<ResponseException> = mutableErrors

    /**
     * Emits true when an upload starts and false once the upload, or the follow-up update call,
     * has returned.
     */
    private val mutableLoading: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val loading: SharedFlow<Boolean> = mutableLoading

    /**
     * Null until the first load; StateFlow skips an emission equal to the current value.
     */
    private val mutableState: MutableStateFlow<UiState?> = MutableStateFlow(null)
    val state: StateFlow<UiState?> = mutableState

    /**
     * Leaves riderRouteCards at its empty default, so the route cards only arrive with the later
     * emission from loadRouteCards.
     */
    private suspend fun updateRiderInfo(
        riderDetailedInfoUIModel: RiderDetailedInfoUIModel,
        isRouteDataLoading: Boolean
    ) {
        mutableState.emit(
            UiState.RiderInfoV2(
                riderDetailedInfoUIModel = riderDetailedInfoUIModel,
                isRouteDataLoading = isRouteDataLoading
            )
        )
    }

    private fun loadStudent(riderId: String) {
        viewModelScope.launch(exceptionHandler) {
            mutableState.emit(UiState.Loading)

            val response = studentRepository.loadRider(riderId)

            // The scope may have been cancelled while the request was running
            if (!isActive) return@launch

            // Any ApiResult that is neither Success nor Error falls through to the last branch and
            // gets the same id-only fallback, without emitting an error.
            if (response is ApiResult.Success) {
                val riderDetailedInfoUIModel =
                    RiderDetailsMapper.toDetailedInfo(response.data)

                // Passing true lets the view show the rider while the second request for route
                // cards is still running.
                updateRiderInfo(riderDetailedInfoUIModel, true)
                loadRouteCardsForProjections(riderDetailedInfoUIModel, response.data.projections)
            } else if (response is ApiResult.Error) {
                ChatLogging.logger().debug(
                    "SchoolAppRiderDetailsViewModel",
                    "Error while loading student details: ${response.exception.message}"
                )
                mutableErrors.emit(response.exception)
                // The placeholder model is built from the id alone, so the screen leaves the
                // Loading state even on failure.
                updateRiderInfo(RiderDetailedInfoUIModel.forRiderId(riderId), false)
            } else
                updateRiderInfo(RiderDetailedInfoUIModel.forRiderId(riderId), false)
        }
    }

    /**
     * Each route card maps to its own list of text lines. For example, two cards give an outer
     * list of two inner lists, and zero cards give one card holding the no-route-cards message.
     */
    private suspend fun loadRouteCards(riderDetailedInfoUIModel: RiderDetailedInfoUIModel) {
        val response = studentRepository.loadRiderProfile(riderDetailedInfoUIModel.riderId)
        // Falls back to a single message card when there are no route cards or the request failed
        val riderRouteCards: List<List<TextUIModel>> =
            if (response is ApiResult.Success) {
                response.data
                    .routeCards
                    .map { RiderDetailsMapper.toRouteCardModels(it) }
                    .takeIf { it.isNotEmpty() }
                    ?: listOf(
                        listOf(
                            TextUIModel(appContext.getString(R.string.no_route_cards))
                        )
                    )
            } else {
                // The error message card allows up to four lines, whereas the no-cards message
                // uses TextUIModel's default.
                listOf(
                    listOf(
                        TextUIModel(appContext.getString(R.string.route_cards_error), maxLines = 4)
                    )
                )
            }

        mutableState.emit(
            UiState.RiderInfoV2(
                riderDetailedInfoUIModel = riderDetailedInfoUIModel,
                riderRouteCards = riderRouteCards,
                isRouteDataLoading = false
            )
        )
    }

    /**
     * Forwards to loadRouteCards with the same rider model.
     */
    private suspend fun loadRouteCardsForProjections(
        riderDetailedInfoUIModel: RiderDetailedInfoUIModel,
        projections: GetStudentProjections?
    ) {
        loadRouteCards(riderDetailedInfoUIModel)
    }

    fun uploadImage(imageUri: Uri) {
        // Copied to a local first so the launched coroutine keeps the id that was current when the
        // upload began.
        val riderId = this.riderId ?: return
        viewModelScope.launch {
            mutableLoading.emit(true)

            val imageUploadResponse =
                imageRepository.upload(
                    ridersModuleInfoProvider.ownerIdProvider(),
                    ridersModuleInfoProvider.tokenProvider(),
                    imageUri
                )
            if (imageUploadResponse is ApiResult.Success) {
                val imagePath: String = imageUploadResponse.data.data.imagePath
                // The image path returned by the upload is sent to updateRiderName for this rider.
                val updateRiderResponse = studentRepository.updateRiderName(riderId, imagePath)
                // Cleared before the update result is checked, so the spinner stops whether the
                // update succeeded or failed.
                mutableLoading.emit(false)
                if (updateRiderResponse is ApiResult.Success) {
                    // Only the photo field of whichever info state is current is replaced. If the
                    // state is Loading or null, nothing changes here, and the new photo only shows
                    // up after the next load.
                    when (val stateValue: UiState? = mutableState.value) {
                        is UiState.RiderInfo -> {
                            mutableState.emit(
                                stateValue.copy(
                                    riderDetailedInfoUIModel = stateValue.riderDetailedInfoUIModel.copy(
                                        riderPhoto = imagePath
                                    )
                                )
                            )
                        }

                        is UiState.RiderInfoV2 -> {
                            mutableState.emit(
                                stateValue.copy(
                                    riderDetailedInfoUIModel = stateValue.riderDetailedInfoUIModel.copy(
                                        riderPhoto = imagePath
                                    )
                                )
                            )
                        }

                        else -> {}
                    }
                } else if (updateRiderResponse is ApiResult.Error) {
                    mutableErrors.emit(updateRiderResponse.exception)
                }

            } else {
                mutableLoading.emit(false)
                // A non-Success upload result that is not an Error only clears the loading flag.
                if (imageUploadResponse is ApiResult.Error) {
                    mutableErrors.emit(imageUploadResponse.exception)
                }
            }
        }
    }

    /**
     * Each call launches a fresh load and does not cancel an earlier one, so the request that
     * finishes last decides the state.
     */
    fun loadRiderDetails(riderId: String) {
        this.riderId = riderId
        loadStudent(riderId)
    }

    companion object {}

    /**
     * loadStudent and loadRouteCards emit only Loading and RiderInfoV2, but uploadImage also
     * patches RiderInfo if that state is current.
     */
    sealed class UiState {
        data object Loading : UiState()
        data class RiderInfo(
            val riderDetailedInfoUIModel: RiderDetailedInfoUIModel,
            val riderProgramRoutes: List<RiderProgramRoutesUIModel> = emptyList(),
            val isRouteDataLoading: Boolean = false
        ) : UiState()

        /**
         * The outer list holds one entry per card, and each inner list holds that card's text
         * lines.
         */
        data class RiderInfoV2(
            val riderDetailedInfoUIModel: RiderDetailedInfoUIModel,
            val riderRouteCards: List<List<TextUIModel>> = emptyList(),
            val isRouteDataLoading: Boolean = false
        ) : UiState()
    }
}
