/*
 * Shows one ride on an embedded Mapbox map with event markers, a trace or requested driving route
 * as a polyline, and a car marker turned toward its direction of travel, while a card section
 * reports how old the last live location is. The host calls showRide, showRideWithTrace,
 * onTraceUpdated or navigateRouteTo; each stores the ride and, only while the fragment is added,
 * redraws through three annotation managers and then frames the camera in overview. Pan, pinch or
 * fling marks the camera as user-controlled and shows a recenter button, which clears that mark
 * and reframes. A main-thread handler repeats a status check every second while an in-progress
 * ride is shown. onViewCreated must run before any drawing call, because it creates the managers,
 * the car sprite and the navigation camera.
 */
package com.alranor.zum.ui.main

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import app.session.SessionManager2
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.ui.maps.route.line.model.NavigationRouteLine
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.gestures.OnFlingListener
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.OnScaleListener
import com.mapbox.maps.plugin.gestures.addOnFlingListener
import com.mapbox.maps.plugin.gestures.addOnMoveListener
import com.mapbox.maps.plugin.gestures.addOnScaleListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnFlingListener
import com.mapbox.maps.plugin.gestures.removeOnMoveListener
import com.mapbox.maps.plugin.gestures.removeOnScaleListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.navigation.base.extensions.applyDefaultNavigationOptions
import com.mapbox.navigation.base.extensions.applyLanguageAndVoiceUnitOptions
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.utils.DecodeUtils.completeGeometryToLineString
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.MapboxNavigationProvider
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.ui.maps.camera.NavigationCamera
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions
import com.alranor.core.image.util.BitmapLoader
import com.alranor.core.image.util.scaleBitmap
import com.alranor.core.location.model.LiveLocationConfig
import com.alranor.core.util.TimeFormatter
import com.alranor.core.util.SyncedClock
import com.alranor.ui_components.tools.dpToPx
import com.alranor.zum.R
import com.alranor.zum.aplication.ZumApplication
import com.alranor.zum.data.model.ride.EventModel
import com.alranor.zum.data.model.ride.RideModel
import com.alranor.zum.data.model.ride.isInProgress
import com.alranor.zum.data.model.route.RoutePointModel
import com.alranor.zum.data.repository.network.RemoteRepository
import com.alranor.zum.databinding.MapScreenBinding
import com.alranor.zum.ui.base.MapAttributionDialog
import com.alranor.zum.ui.map.MapRidesRouteActivity
import com.alranor.zum.ui.map.calculateBearing
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import app.logging.ChatLogging
import app.logging.ScreenNameProvider

class SupportMapFragment : Fragment(), ScreenNameProvider {
    private lateinit var binding: MapScreenBinding
    private lateinit var navigationCamera: NavigationCamera
    private lateinit var mapBoxNavigation: MapboxNavigation
    private lateinit var viewportDataSource: MapboxNavigationViewportDataSource
    private lateinit var routeLineManager: PolylineAnnotationManager
    private lateinit var carMarkerManager: PointAnnotationManager
    private lateinit var eventsMarkerManager: PointAnnotationManager
    /**
     * Unrotated, scaled car bitmap; it stays unchanged so that every rotation starts from it.
     */
    private lateinit var carMarkerSprite: Bitmap
    /**
     * Rotated copy of carMarkerSprite that is actually drawn. Rebuilding it from the sprite each
     * time keeps turns from stacking up.
     */
    private lateinit var carMarker: Bitmap
    private var routeLine: PolylineAnnotation? = null
    private var carMarkerAnnotation: PointAnnotation? = null
    private var rideModel: RideModel? = null
    /**
     * Last car position. refreshCamera frames only this point when it is set, and updateCarMarker
     * uses it as the previous point for the bearing when only one new point arrives.
     */
    private var currentPoint: Point? = null
    private var pulseAnimator: ObjectAnimator? = null
    /**
     * Set by cancelCameraFollow and cleared by resumeFollowing. While true, updateCamera returns
     * early, so new data never moves a map the user has moved.
     */
    private var isUserGesturing = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Taken from the system display metrics rather than the fragment's context. It is reused by
     * setCameraPadding to turn dp into pixels.
     */
    private val density = Resources.getSystem().displayMetrics.density
    /**
     * Default overview padding: 40 dp on top (16 + 24) and 16 dp on the other sides. At density 2
     * that is 80 px on top and 32 px elsewhere.
     */
    private var cameraPadding = EdgeInsets(
        (16.0 * density + 24.0 * density),
        (16.0 * density),
        (16.0 * density),
        (16.0 * density)
    )
    private var hideTextTimer: Timer? = null

    /**
     * UTC milliseconds of the newest car location, null until updateCarMarker first runs. Null is
     * shown as a no-signal status.
     */
    private var lastLiveLocationTimestamp: Long? = null
    /**
     * Fallback thresholds, used when the app settings hold no live-location config.
     */
    private val defaultLocationConfig = LiveLocationConfig(
        30_000L,
        180_000L
    )
    private var locationConfig: LiveLocationConfig = defaultLocationConfig

    /**
     * Only the end of a pan counts; begin and move events are ignored, so the camera is released
     * once per drag.
     */
    private val moveGestureListener = object : OnMoveListener {
        override fun onMoveBegin(detector: MoveGestureDetector) {}
        override fun onMove(detector: MoveGestureDetector) {}

        override fun onMoveEnd(detector: MoveGestureDetector) {
            cancelCameraFollow()
        }
    }

    private val scaleGestureListener = object : OnScaleListener {
        override fun onScaleBegin(detector: StandardScaleGestureDetector) {}

        override fun onScale(detector: StandardScaleGestureDetector): Boolean = false

        // A finished pinch releases the camera in the same way a finished pan does.
        override fun onScaleEnd(detector: StandardScaleGestureDetector) {
            cancelCameraFollow()
        }
    }

    /**
     * Set in onViewCreated to show the recenter button. cancelCameraFollow does nothing while this
     * is null.
     */
    private var cancelCameraAction: OnFlingListener? = null

    /**
     * A fling releases the camera like the other gestures. It is registered separately from
     * cancelCameraAction, which is only invoked, never registered.
     */
    private val gestureCancelListener = OnFlingListener {
        cancelCameraFollow()
    }

    private val routesObserver = RoutesObserver { routesResult ->
        onRouteResults(routesResult)
    }

    private val cameraStateObserver = NavigationCameraStateChangedObserver {
        onCameraStateChanged(it)
    }

    /**
     * Repeats itself every 1000 ms on the main handler to refresh the live-location status text
     * and icon. stopLivePolling both sets the flag and removes pending posts.
     */
    private val livePollingRunnable = object : Runnable {

         private var isCancelled: Boolean = false

         fun setCancelled(value: Boolean) {
             isCancelled = value
         }

        override fun run() {
            // Stops the loop once cancelled or once the fragment is detached, since binding and
            // getString need an attached fragment.
            if (isCancelled || !isAdded) {
                return
            }

            binding.cardSection.liveLocationButton.visibility = View.VISIBLE
            updateLiveLocationStatus(lastLiveLocationTimestamp)
            handler.postDelayed(this, 1000)
        }
    }

    @Inject
    lateinit var repository: RemoteRepository

    @Inject
    lateinit var timeSyncUtil: SyncedClock

    @Inject
    lateinit var authCacheFacade: SessionManager2

    lateinit var mapBox: MapboxMap
    lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated calls loadLiveLocationConfig, which reads
        // authCacheFacade.
        ZumApplication.getAppComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MapScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapView = view.findViewById(R.id.mapView)
        mapBox = mapView.getMapboxMapDeprecated()
        // Style loading is asynchronous. The camera-state observer is registered only in its
        // callback.
        mapBox.loadStyleUri(getString(R.string.mapbox_style_id)) {
            onStyleLoaded(it)
        }
        // Reused by cancelCameraFollow as a plain callback that shows the recenter button.
        cancelCameraAction = OnFlingListener { showRecenterButton() }

        mapView.attribution.apply {
            iconColor = Color.GRAY
            position = Gravity.END or Gravity.BOTTOM
            setCustomAttributionDialogManager(MapAttributionDialog(mapView.context))
        }

        // The map starts non-interactive; enableMapGestures turns gestures on later.
        disableMapGestures()

        // The first AnnotationConfig argument names car_marker_layer, the layer id of the car
        // marker manager, as the layer to sit below. This keeps the route line and event markers
        // under the car.
        routeLineManager = mapView.annotations.createPolylineAnnotationManager(
            AnnotationConfig("car_marker_layer", "route_line_layer")
        )
        eventsMarkerManager = mapView.annotations.createPointAnnotationManager(
            AnnotationConfig("car_marker_layer", "event_markers_layer")
        )
        carMarkerManager = mapView.annotations.createPointAnnotationManager(
            AnnotationConfig(null, CAR_MARKER_LAYER_ID)
        )
        carMarkerSprite = BitmapFactory.decodeResource(resources, R.drawable.car_marker)
        // Scaled to 26.15 × 50 dp in pixels before any rotation.
        carMarkerSprite = carMarkerSprite.scaleBitmap(
            dpToPx(26.15f),
            dpToPx(50f)
        )
        carMarker = carMarkerSprite

        val locationPuck = LocationPuck2D()

        val locationComp = mapView.location

        locationComp.locationPuck = locationPuck

        // The data source and camera share mapBox. Callers feed points or a route to the data
        // source, call evaluate, and then ask the camera for overview.
        viewportDataSource = MapboxNavigationViewportDataSource(mapBox)
        navigationCamera = NavigationCamera(
            mapBox,
            mapView.camera,
            viewportDataSource
        )

        viewportDataSource.overviewPadding = cameraPadding
        setupButtons()
        loadLiveLocationConfig()
    }

    private fun setupButtons(isFullscreen: Boolean = false) {
        if (!isFullscreen) {
            // Posted so it runs after layout. Before layout the button width is 0 and the right
            // padding would ignore it.
            binding.cardSection.openRideButton.post {
                updateCameraPadding()
            }
        }

        binding.cardSection.recenterButton.setOnClickListener {
            binding.cardSection.recenterButton.visibility = View.GONE
            resumeFollowing()
        }

        binding.cardSection.liveLocationButton.setOnClickListener {
            val isVisible = binding.cardSection.liveLocationText.visibility == View.VISIBLE
            // Cancels a pending hide so that an earlier three-second timer cannot hide text that
            // was just shown again.
            hideTextTimer?.cancel()
            hideTextTimer = null

            binding.cardSection.liveLocationText.visibility = if (!isVisible) View.VISIBLE else View.GONE

            if (!isVisible) {
                // Hides the live location text again after three seconds
                hideTextTimer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            // The task runs on the Timer's own thread, so it cancels that Timer
                            // and posts the visibility change to the main looper.
                            hideTextTimer = null
                            this@apply.cancel()
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                                binding.cardSection.liveLocationText.visibility = View.GONE
                            }
                        }
                    }, 3000)
                }
            }
        }

        // Fullscreen mode hides the open-ride button. Otherwise the button opens the route screen
        // for the stored ride.
        binding.cardSection.openRideButton.apply {
            if (isFullscreen) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener {

                    openRideRoute()
                }
            }
        }
    }

    // Reuses the navigation instance unless it is missing or already destroyed
    private fun initMapBoxNavigation(appContext: Context): MapboxNavigation {
        // The observer is registered again on reuse because onStop unregisters it.
        if (::mapBoxNavigation.isInitialized && !mapBoxNavigation.isDestroyed()) {
            mapBoxNavigation.registerRoutesObserver(routesObserver)
            return mapBoxNavigation
        }

        val mapBoxNavOptions = NavigationOptions.Builder(appContext)
            .build()

        mapBoxNavigation = MapboxNavigationProvider.create(mapBoxNavOptions)

        mapBoxNavigation.setRerouteEnabled(false)
        mapBoxNavigation.registerRoutesObserver(routesObserver)

        return mapBoxNavigation
    }

    private fun updateCameraPadding() {
        val density = Resources.getSystem().displayMetrics.density
        // The pixel width is turned into dp here and back into pixels in setCameraPadding. At
        // density 2, a 200 px button gives 100 dp + 16 = 116 dp, and a right padding of 116·2 + 32
        // = 264 px.
        val openRideButtonWidth = binding.cardSection.openRideButton.width
        val openRideButtonWidthInDp = openRideButtonWidth / density

        setCameraPadding(0.0, 0.0, 0.0, openRideButtonWidthInDp + 16.0)
    }

    private fun requestRoutes(rideModel: RideModel) {
        // Route waypoints are the ride's event locations, in list order, as longitude/latitude.
        val initialPoints = ArrayList<Point>()
        val appContext = requireContext().applicationContext

        val events = rideModel.eventModelArrayList

        events.forEach {
            initialPoints.add(Point.fromLngLat(it.lon, it.lat))
        }

        // Alternatives are requested. All returned routes go to setNavigationRoutes, which
        // triggers routesObserver, and onRouteResults then draws only the first route.
        val routeOptions = RouteOptions.builder().applyDefaultNavigationOptions().applyLanguageAndVoiceUnitOptions(appContext)
            .coordinatesList(initialPoints)
            .alternatives(true)
            .build()

        initMapBoxNavigation(appContext).requestRoutes(
            routeOptions,
            object : NavigationRouterCallback {
                override fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: String) {
                    ChatLogging.logger.info(TAG, "requestRoutes/onRoutesReady.")

                    // The callback can arrive after the fragment was detached; nothing is set on
                    // navigation then.
                    if (!isAdded) return

                    context?.run {
                        ChatLogging.logger.addBreadcrumb(
                            "Breadcrumbs",
                            "MapBoxNavigationMetering-Route Set",
                            mapOf(
                                "source" to "PreviewView",
                            ),
                        )
                    }

                    initMapBoxNavigation(appContext).setNavigationRoutes(routes)
                }

                override fun onCanceled(routeOptions: RouteOptions, routerOrigin: String) {
                    ChatLogging.logger.info(TAG, "requestRoutes/onCanceled.")
                }

                override fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions) {
                    ChatLogging.logger.error(TAG, "requestRoutes/onFailure: $reasons")
                }
            },
        )
    }

    override fun onStart() {
        super.onStart()

        // Paired with the removals in onStop, so the listeners are attached only while the
        // fragment is started.
        mapBox.addOnMoveListener(moveGestureListener)
        mapBox.addOnScaleListener(scaleGestureListener)
        mapBox.addOnFlingListener(gestureCancelListener)
    }

    override fun onResume() {
        super.onResume()

        // Each resume restarts the status loop if the ride is in progress, or hides the indicator
        // if it is not.
        restartLivePolling()
    }

    override fun onStop() {
        super.onStop()
        navigationCamera.unregisterNavigationCameraStateChangeObserver(cameraStateObserver)

        if (::mapBoxNavigation.isInitialized) {
            mapBoxNavigation.unregisterRoutesObserver(routesObserver)
        }

        mapBox.removeOnMoveListener(moveGestureListener)
        mapBox.removeOnScaleListener(scaleGestureListener)
        mapBox.removeOnFlingListener(gestureCancelListener)
    }

    override fun onPause() {
        // Polling stops before super.onPause so no status update runs while paused.
        stopLivePolling()
        super.onPause()
    }

    override fun onDestroy() {
        if (::mapBoxNavigation.isInitialized && !mapBoxNavigation.isDestroyed()) {
            // Destroys the provider-held navigation only if this fragment created one and it is
            // still alive.
            MapboxNavigationProvider.destroy()
        }
        super.onDestroy()
    }

    override fun getScreenName(): String = TAG

    private fun updateCamera(points: List<Point>) {
        if (isUserGesturing) return

        // Clears route data so that only the given points decide the overview frame.
        viewportDataSource.clearRouteData()
        viewportDataSource.additionalPointsToFrameForOverview(points)

        viewportDataSource.evaluate()
        // maxDuration 0 makes the camera jump to the frame instead of animating.
        navigationCamera.requestNavigationCameraToOverview(NavigationCameraTransitionOptions.Builder().maxDuration(0L).build())
    }

    private fun refreshCamera() {
        val current = currentPoint
        if (current != null) {
            updateCamera(listOf(current))
        } else {
            fitCameraToAllMarkers()
        }
    }

    private fun fitCameraToAllMarkers() {
        val allPoints = mutableListOf<Point>()

        // Frames every event marker plus every vertex of the current trace line. An empty result
        // still calls updateCamera.
        eventsMarkerManager.annotations.mapTo(allPoints) { it.point }

        routeLine?.let {
            allPoints.addAll(it.points)
        }

        updateCamera(allPoints)
    }

    /**
     * Arguments are extra dp per side. Every side adds a 16 dp base and the top adds 24 dp more.
     * For (0, 0, 0, 10) at density 3 this gives top 120 px, left 48, bottom 48 and right 78.
     */
    fun setCameraPadding(addDpTop: Double, addDpLeft: Double, addDpBottom: Double, addDpRight: Double) {
        cameraPadding = EdgeInsets(
            (addDpTop * density) + (16.0 * density) + (24.0 * density),
            (addDpLeft * density) + (16.0 * density),
            (addDpBottom * density) + (16.0 * density),
            (addDpRight * density) + (16.0 * density),
        )

        viewportDataSource.overviewPadding = cameraPadding
        // Only recomputes the viewport; the camera moves at the next overview request.
        viewportDataSource.evaluate()
    }

    /**
     * Full static redraw. The ride is stored even when the fragment is not added, so openRideRoute
     * can still use it later, but nothing is drawn.
     */
    fun showRide(rideModel: RideModel, routePointModels: List<RoutePointModel>) {
        this.rideModel = rideModel

        if (isAdded) {
            clearMapAnnotations()
            hideLiveLocationIndicator()
            drawEventMarkers()
            drawRouteLine(routePointModels)
            fitCameraToAllMarkers()
        }
    }

    /**
     * The trace line uses only points at or after firstEventTimestamp, and only for an in-progress
     * ride. The car marker uses the full unfiltered list.
     */
    fun showRideWithTrace(
        rideModel: RideModel,
        routePointModels: List<RoutePointModel>,
        firstEventTimestamp: Long,
        lastTraceTimestampInUTC: Long,
    ) {
        this.rideModel = rideModel

        if (isAdded) {
            val livePlotPoints = filterRoutePointsSince(routePointModels, firstEventTimestamp)
            clearMapAnnotations()
            drawEventMarkers()
            drawRouteLine(livePlotPoints)
            updateCarMarker(routePointModels, lastTraceTimestampInUTC)
            refreshCamera()
        }
    }

    /**
     * Unlike showRideWithTrace, this adds the filtered points to the existing line rather than
     * redrawing it, so points passed again would be drawn twice.
     */
    fun onTraceUpdated(
        routePointModels: List<RoutePointModel>,
        firstEventTimestamp: Long,
        lastTraceTimestampInUTC: Long,
    ) {
        if (isAdded) {
            val livePlotPoints = filterRoutePointsSince(routePointModels, firstEventTimestamp)
            updateRouteLine(livePlotPoints)

            updateCarMarker(routePointModels, lastTraceTimestampInUTC)

            refreshCamera()
        }
    }

    fun clearMapAnnotations() {
        // Guards calls made before onViewCreated has created the managers and map.
        if (!::routeLineManager.isInitialized || !::mapBox.isInitialized) return

        eventsMarkerManager.deleteAll()
        routeLineManager.deleteAll()
        carMarkerManager.deleteAll()

        routeLine = null
        carMarkerAnnotation = null

        viewportDataSource.clearRouteData()
    }

    /**
     * Removes only the car marker, keeps events and the line, and reframes on them.
     */
    fun resetRouteDisplay() {
        hideLiveLocationIndicator()

        if (::routeLineManager.isInitialized && ::mapBox.isInitialized) {
            carMarkerManager.deleteAll()
            fitCameraToAllMarkers()
        }
    }

    private fun openRideRoute() {
        val ride = rideModel ?: return

        val intent = Intent(activity, MapRidesRouteActivity::class.java).apply {
            putExtra("ride_model", ride)
            putExtra("type", RideModel.RideType.UPCOMING_RIDES)
        }
        startActivity(intent)
    }

    /**
     * Clears the map now; markers and the route line are drawn later in onRouteResults, once
     * routes arrive.
     */
    fun navigateRouteTo(rideModel: RideModel) {
        this.rideModel = rideModel
        if (isAdded) {
            clearMapAnnotations()
            requestRoutes(rideModel)
        }
    }

    fun restartLivePolling() {
        startLivePolling()
    }

    fun enableMapGestures() {
        mapView.gestures.apply {
            rotateEnabled = true
            pinchToZoomEnabled = true

            scrollEnabled = true

            pitchEnabled = true

            doubleTapToZoomInEnabled = true
            doubleTouchToZoomOutEnabled = true
            quickZoomEnabled = true
            simultaneousRotateAndPinchToZoomEnabled = false
        }

        setupButtons(true)
    }

    /**
     * Deceleration is turned off too, so no leftover motion moves the camera.
     */
    private fun disableMapGestures() {
        mapView.gestures.apply {
            pinchToZoomDecelerationEnabled = false
            rotateEnabled = false
            pinchToZoomEnabled = false

            scrollEnabled = false

            pitchEnabled = false
            simultaneousRotateAndPinchToZoomEnabled = false

            doubleTapToZoomInEnabled = false
            rotateDecelerationEnabled = false
            doubleTouchToZoomOutEnabled = false
            quickZoomEnabled = false
            scrollDecelerationEnabled = false
        }
    }

    /**
     * Picks the icon per event: pick-up type uses the ride icon, events with only on-hold riders
     * use the on-hold icon, and all others use the drop-off icon. Events whose drawable fails to
     * load are skipped.
     */
    private fun drawEventMarkers() {
        val ride = rideModel ?: return
        val events = ride.eventModelArrayList ?: return

        val markerOptions = mutableListOf<PointAnnotationOptions>()

        events.forEach {
            val point = Point.fromLngLat(it.lon, it.lat)

            val drawable = when {
                it.eventTypeInteger == EventModel.EventType.PICK_UP.code -> {
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_event_marker_ride_icon)
                }

                it.isEventHaveOnlyOnHoldRiders -> {
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_event_marker_onhold_icon)
                }

                else -> {
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_event_marker_dropoff_icon)
                }
            }

            if (drawable != null) {
                val bitmap = BitmapLoader.toBitmap(drawable)
                markerOptions.add(
                    PointAnnotationOptions()
                        .withPoint(point)
                        .withIconImage(bitmap)
                        .withIconAnchor(IconAnchor.BOTTOM)
                )
            }
        }

        // Deletes first so that repeated calls, such as from onRouteResults, do not stack
        // duplicate markers.
        eventsMarkerManager.deleteAll()
        eventsMarkerManager.create(markerOptions)
    }

    private fun drawRouteLine(points: List<RoutePointModel>) {
        // An empty list draws nothing and leaves routeLine unchanged, which is null after
        // clearMapAnnotations.
        if (points.isEmpty()) return

        val mapboxPoints = points.map {
            Point.fromLngLat(
                it.longitude.toDouble(),
                it.latitude.toDouble(),
            )
        }

        val lineOptions = PolylineAnnotationOptions()
            .withPoints(mapboxPoints)
            .withLineWidth(3.0)
            .withLineColor(resources.getString(R.color.map_full_trace_color))

        routeLine = routeLineManager.create(lineOptions)
    }

    private fun updateRouteLine(newPoints: List<RoutePointModel>) {
        if (newPoints.isEmpty()) return

        val newMapboxPoints = newPoints.map {
            Point.fromLngLat(it.longitude.toDouble(), it.latitude.toDouble())
        }

        val currentRouteLine = routeLine
        // With no line yet, the new points form a new line. Otherwise they are appended to the
        // existing vertices and the annotation is updated in place.
        if (currentRouteLine == null) {
            val lineOptions = PolylineAnnotationOptions()
                .withPoints(newMapboxPoints)
                .withLineWidth(3.0)
                .withLineColor(resources.getString(R.color.map_full_trace_color))

            routeLine = routeLineManager.create(lineOptions)
        }

        currentRouteLine?.apply {
            val currentPoints = mutableListOf<Point>()

            currentPoints.addAll(points)
            currentPoints.addAll(newMapboxPoints)

            points = currentPoints
            routeLineManager.update(this)
        }
    }

    private fun filterRoutePointsSince(
        routePoints: List<RoutePointModel>,
        firstEventTimestamp: Long,
    ): List<RoutePointModel> =
        if (rideModel?.isInProgress() == true && firstEventTimestamp > 0L) {
            routePoints.filter { it.timestamp >= firstEventTimestamp }
        } else {
            emptyList()
        }

    private fun updateCarMarker(
        routePoints: List<RoutePointModel>,
        lastLiveLocationTimestampInUTC: Long,
    ) {
        val allPoints = mutableListOf<Point>()
        routePoints.forEach { routePoint ->
            allPoints.add(
                Point.fromLngLat(
                    routePoint.longitude.toDouble(),
                    routePoint.latitude.toDouble(),
                )
            )
        }

        // The last point is the new car position. Its bearing comes from the point before it in
        // the list, or from currentPoint when the list holds just one point.
        val newPoint = allPoints.lastOrNull()

        if (allPoints.size > 1) {
            val prevPoint = allPoints[allPoints.lastIndex - 1]
            rotateCarSprite(prevPoint, newPoint!!)
        } else {
            // With a single point and no earlier position, the sprite keeps its previous rotation.
            currentPoint?.let {
                rotateCarSprite(it, newPoint!!)
            }
        }

        // The marker is created once and then moved and re-imaged in place on later updates.
        val currentMarker = carMarkerAnnotation
        if (currentMarker == null) {
            val markerOptions = PointAnnotationOptions()
                .withPoint(newPoint!!)
                .withIconImage(carMarker)
                .withIconAnchor(IconAnchor.CENTER)

            carMarkerAnnotation = carMarkerManager.create(markerOptions)
        }

        currentMarker?.apply {
            point = newPoint!!
            iconImageBitmap = carMarker

            carMarkerManager.update(this)
        }

        // Stored for the next bearing and for refreshCamera, which then frames the car alone.
        currentPoint = newPoint
        lastLiveLocationTimestamp = lastLiveLocationTimestampInUTC

        // Each location update makes sure the status loop is running for an in-progress ride.
        startLivePolling()
    }

    private fun rotateCarSprite(oldPoint: Point, newPoint: Point) {
        // calculateBearing gets the new point first and the old point second. Its result is passed
        // to Matrix.preRotate, which takes degrees.
        val angle = calculateBearing(newPoint.latitude(), newPoint.longitude(), oldPoint.latitude(), oldPoint.longitude())

        val matrix = Matrix().apply { preRotate(angle.toFloat()) }

        carMarkerSprite.apply {
            // Always rotates the unrotated sprite, with filtering on, into a new bitmap.
            carMarker = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        }
    }

    private fun updateLiveLocationStatus(liveLocationTimestampInUTC: Long?) {
        val nowUtc = timeSyncUtil.now()
        // Age of the last location by the synced clock. With a short threshold of 30 000 and a
        // long one of 180 000, a 45 000 ms delay shows the warning icon and a 200 000 ms delay
        // shows the error icon.
        val delayMs = liveLocationTimestampInUTC?.let { nowUtc - it }

        if (delayMs == null) {
            showLiveLocationStatus(
                binding.cardSection.liveLocationWarningIcon,
                getString(R.string.live_location_no_signal),
                false,
            )
            return
        }

        when {
            // The long threshold is tested first. Otherwise every delay above the short threshold
            // would get the warning icon.
            delayMs > locationConfig.longDelayThreshold -> {
                showLiveLocationStatus(
                    binding.cardSection.liveLocationErrorIcon,
                    String.format(
                        getString(R.string.live_location_error),
                        TimeFormatter.durationToText(requireContext(), delayMs),
                    ),
                    false,
                )
            }

            delayMs > locationConfig.shortDelayThreshold -> {
                showLiveLocationStatus(
                    binding.cardSection.liveLocationWarningIcon,
                    String.format(
                        getString(R.string.live_location_error),
                        TimeFormatter.durationToText(requireContext(), delayMs),
                    ),
                    false,
                )
            }

            else -> {
                showLiveLocationStatus(
                    binding.cardSection.liveLocationOkContainer,
                    getString(R.string.live_location_ok),
                    true,
                )

                // The pulse animator is built once and only restarted later. It scales the pulse
                // view to 2× while fading it to transparent over 1500 ms, repeating without end.
                pulseAnimator.let { animator ->
                    when {
                        animator != null -> {
                            if (!animator.isStarted) {
                                animator.start()
                            }
                        }

                        else -> {
                            pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                                binding.cardSection.liveLocationPulse,
                                PropertyValuesHolder.ofFloat("scaleX", 2f),
                                PropertyValuesHolder.ofFloat("scaleY", 2f),
                                PropertyValuesHolder.ofFloat("alpha", 0f)
                            )

                            pulseAnimator?.apply {
                                duration = 1500
                                repeatCount = ObjectAnimator.INFINITE
                                repeatMode = ObjectAnimator.RESTART
                                start()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showLiveLocationStatus(imageView: View?, text: String, startPulseAnimation: Boolean) {
        // Any non-OK status stops the pulse.
        if (!startPulseAnimation) {
            pulseAnimator?.apply {
                removeAllListeners()
                cancel()
            }
        }

        // All three indicators are hidden before the chosen one is shown, so at most one is
        // visible.
        binding.cardSection.liveLocationOkContainer.visibility = View.GONE
        binding.cardSection.liveLocationErrorIcon.visibility = View.GONE
        binding.cardSection.liveLocationWarningIcon.visibility = View.GONE

        imageView?.visibility = View.VISIBLE

        binding.cardSection.liveLocationText.text = text
    }

    private fun loadLiveLocationConfig() {
        // Falls back to the defaults when there are no settings or no live-location config.
        locationConfig = authCacheFacade.getAppSettings()?.liveLocationConfig
            ?: defaultLocationConfig
    }

    private fun startLivePolling() {
        val ride = rideModel
        // Only in-progress rides are polled; any other ride hides the indicator and stops the
        // loop.
        if (ride != null && ride.isInProgress()) {
            livePollingRunnable.setCancelled(false)
            handler.post(livePollingRunnable)
        } else {
            hideLiveLocationIndicator()
        }
    }

    private fun stopLivePolling() {
        livePollingRunnable.setCancelled(true)
        handler.removeCallbacks(livePollingRunnable)
    }

    private fun hideLiveLocationIndicator() {
        stopLivePolling()
        binding.cardSection.liveLocationButton.visibility = View.GONE
    }

    private fun resumeFollowing() {
        isUserGesturing = false
        refreshCamera()
    }

    private fun onCameraStateChanged(it: NavigationCameraState) {
        when (it) {
            NavigationCameraState.IDLE -> {}
            else -> Unit
        }
    }

    private fun showRecenterButton() {
        binding.cardSection.recenterButton.visibility = View.VISIBLE
    }

    private fun cancelCameraFollow() {
        // Does nothing until onViewCreated sets cancelCameraAction. After that it blocks automatic
        // framing and shows the recenter button.
        cancelCameraAction?.let {
            isUserGesturing = true

            it.onFling()
        }
    }

    private fun onRouteResults(routesResult: RoutesUpdatedResult) {
        // Route results that arrive after detach, or without a stored ride, are ignored.
        if (!isAdded || rideModel == null) {
            return
        }

        val routes = routesResult.navigationRoutes
        // The mapped route lines serve only to check for a result. The first navigation route
        // drives both the viewport and the drawn line.
        val routeLines = routes.map { NavigationRouteLine(it, null) }
        routeLines.firstOrNull()?.let {
            val routeWrapper = routes.first()

            viewportDataSource.onRouteChanged(routeWrapper)

            viewportDataSource.evaluate()
            navigationCamera.requestNavigationCameraToOverview(NavigationCameraTransitionOptions.Builder().maxDuration(0L).build())

            // Event markers are redrawn because navigateRouteTo cleared them before requesting
            // routes.
            drawEventMarkers()

            // The full route geometry becomes a LineString feature, and the polyline options are
            // built from it.
            val geometry = routeWrapper.directionsRoute.completeGeometryToLineString()
            val feature = Feature.fromGeometry(geometry)
            val routeLineOptions = PolylineAnnotationOptions.fromFeature(feature)
            routeLineOptions?.withLineWidth(3.0)
            routeLineOptions?.withLineColor(resources.getString(R.color.map_route_line))
            routeLineManager.create(routeLineOptions!!)
        }
    }

    private fun onStyleLoaded(it: Style) {
        navigationCamera.registerNavigationCameraStateChangeObserver(cameraStateObserver)
    }

    private companion object {
        /**
         * Also named as the layer to stay below in the route-line and event-marker configs in
         * onViewCreated.
         */
        private const val CAR_MARKER_LAYER_ID = "car_marker_layer"
        private const val TAG = "SupportMapFragment"
    }
}
