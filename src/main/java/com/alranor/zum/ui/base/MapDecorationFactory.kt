/*
 * Keeps at most one MapBoxMapDecoration per LifecycleOwner and creates map controllers.
 * attachDecoration accepts only a MapView. It reuses the cached decoration if that decoration
 * wraps the same view. Otherwise it creates a new one, caches it and registers an observer that
 * removes the entry when the owner is destroyed.
 */
package com.alranor.zum.ui.base

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.maps.MapView
import java.util.WeakHashMap
import app.logging.ChatLogging

object MapDecorationFactory {
    /**
     * Weak keys let an owner that is no longer referenced drop out of the cache even without a
     * destroy event.
     */
    private val decorationCache = WeakHashMap<LifecycleOwner, MapViewDelegate>()

    @JvmStatic
    fun forMapView(mapBoxView: MapView): MapboxMapController {
        // Nothing is cached here, so each call builds a fresh controller.
        return MapboxMapController(mapBoxView)
    }

    @JvmStatic
    fun attachDecoration(view: View, lifecycleOwner: LifecycleOwner): MapViewDelegate {
        when (view) {
            is MapView -> {
                return getOrCreateDecoration(view, lifecycleOwner)
            }
            else -> {
                throw UnsupportedOperationException("View type is not an instance of supported MapViews.")
            }
        }
    }

    private fun getOrCreateDecoration(
        view: MapView,
        lifecycleOwner: LifecycleOwner
    ) = when (val cached =
        decorationCache[lifecycleOwner]) {
        is MapBoxMapDecoration -> {
            // Reuse happens only when the cached decoration wraps this view. A different view
            // under the same owner replaces the entry.
            if (cached.mapView == view) {
                cached
            } else {
                createDecoration(view, lifecycleOwner)
            }
        }
        else -> createDecoration(view, lifecycleOwner)
    }

    private fun createDecoration(
        view: MapView,
        lifecycleOwner: LifecycleOwner
    ): MapBoxMapDecoration {
        MapBoxMapDecoration(view).run {
            ChatLogging.logger.info(
                "MapDecorationFactory",
                "Created and cached MapBoxMapView with mapView=${view.javaClass.`package`?.name}.MapView@${view.hashCode()} for $lifecycleOwner"
            )
            decorationCache[lifecycleOwner] = this
            // Each creation adds another observer, so an owner that switches views collects
            // several. On destroy they all remove the same key, and removing a key that is already
            // gone does nothing.
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    ChatLogging.logger.info(
                        "MapDecorationFactory",
                        "Cleared MapBoxMapView (${this@run}) from cache when $lifecycleOwner is destroyed"
                    )
                    decorationCache.remove(lifecycleOwner)
                    super.onDestroy(owner)
                }
            })
            return this
        }
    }
}
