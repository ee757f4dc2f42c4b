/*
 * Forwards each fragment lifecycle callback to the MapViewDelegate from hostOrNull, always after
 * the superclass call, and skips the call when the delegate is null. Once the view exists, the
 * fragment passes itself to getMapAsync as the MapHost. The delegate answers through
 * attachMapCallback, which stores the map, makes this fragment its refresh target and runs
 * configureMap.
 */
package com.alranor.zum.ui.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import basefragments.BaseFragment

abstract class BaseMapFragment : BaseFragment(),
    MapHost, Refreshable {

    private fun initMapController() {
        // With MapBoxMapDecoration the save does nothing, and getMapAsync calls attachMapCallback
        // right away.
        hostOrNull()?.onSaveInstanceState(Bundle())
        hostOrNull()?.getMapAsync(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        hostOrNull()?.onDestroy()
    }

    override fun refresh() {
        // Through MapBoxMapDecoration this sets the map view's alpha, so 1F makes it fully opaque.
        hostOrNull()?.setZoomLevel(1F)
    }

    override fun onResume() {
        super.onResume()
        hostOrNull()?.onResume()
    }

    override fun attachMapCallback(map: LocationCallbacks) {
        this.map = map
        map.setRefreshCallback(this)
        configureMap(map)
    }

    override fun onPause() {
        super.onPause()
        hostOrNull()?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        hostOrNull()?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        hostOrNull()?.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        hostOrNull()?.onStart()
    }

    override fun onStop() {
        super.onStop()
        hostOrNull()?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMapController()
    }

    protected open fun configureMap(map: LocationCallbacks?) {
        // Location tracking and the loading state are turned on only when ACCESS_FINE_LOCATION is
        // granted. Without the permission, or with a null map, nothing changes.
        if (map != null && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            map.setLocationTracking(true)
            map.setLoading(true)
        }
    }

    protected abstract fun hostOrNull(): MapViewDelegate?
    protected var map: LocationCallbacks? = null
}
