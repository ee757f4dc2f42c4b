package com.alranor.zum.ui.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

/**
 * Each lifecycle override calls the superclass first and then forwards to the host delegate. Every
 * forward is skipped while hostOrNull() returns null.
 */
abstract class BaseMapFragment : f6.b_2(),
    MapHost, Refreshable {

    /**
     * Runs from onViewCreated. getMapAsync leads back to attachMapCallback with this fragment as
     * the MapHost.
     */
    private fun initMapController() {
        hostOrNull()?.onSaveInstanceState(Bundle())
        hostOrNull()?.getMapAsync(this)
    }

    override fun X0() {
        super.X0()
        hostOrNull()?.onDestroy()
    }

    override fun refresh() {
        hostOrNull()?.setZoomLevel(1F)
    }

    override fun i1() {
        super.i1()
        hostOrNull()?.onResume()
    }

    /**
     * This fragment is registered for refresh before configureMap runs.
     */
    override fun attachMapCallback(map: LocationCallbacks) {
        this.map = map
        map.setRefreshCallback(this)
        configureMap(map)
    }

    override fun n1() {
        super.n1()
        hostOrNull()?.onPause()
    }

    override fun o1(outState: Bundle) {
        super.o1(outState)
        hostOrNull()?.onCreate(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        hostOrNull()?.onLowMemory()
    }

    override fun p1() {
        super.p1()
        hostOrNull()?.onStart()
    }

    override fun q1() {
        super.q1()
        hostOrNull()?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMapController()
    }

    /**
     * Tracking and loading are turned on only when a map is set and fine location is already
     * granted. Nothing here asks for the permission.
     */
    protected open fun configureMap(map: LocationCallbacks?) {
        if (map != null && androidx.core.content.b_2.checkSelfPermission(
                W1(),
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
