package com.alranor.zum.ui.base

import android.view.View
import androidx.lifecycle.e_2
import androidx.lifecycle.w_2
import com.mapbox.maps.MapView
import java.util.WeakHashMap

object MapDecorationFactory {
    /**
     * Weak keys let an owner be collected even if its destroy callback never fires. Otherwise its
     * entry is removed on destroy.
     */
    private val decorationCache = WeakHashMap<w_2, MapViewDelegate>()

    /**
     * Not cached: each call wraps the view in a fresh controller.
     */
    @JvmStatic
    fun forMapView(mapBoxView: MapView): MapboxMapController {
        return MapboxMapController(mapBoxView)
    }

    @JvmStatic
    fun attachDecoration(view: View, lifecycleOwner: w_2): MapViewDelegate {
        when (view) {
            is MapView -> {
                return getOrCreateDecoration(view, lifecycleOwner)
            }
            else -> {
                throw UnsupportedOperationException("View type is not an instance of supported MapViews.")
            }
        }
    }

    /**
     * A cached decoration is reused only if it wraps this same MapView. A new view for the same
     * owner replaces the entry.
     */
    private fun getOrCreateDecoration(
        view: MapView,
        lifecycleOwner: w_2
    ) = when (val cached =
        decorationCache[lifecycleOwner]) {
        is MapBoxMapDecoration -> {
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
        lifecycleOwner: w_2
    ): MapBoxMapDecoration {
        MapBoxMapDecoration(view).run {
            w5.m_2.c().l(
                "MapDecorationFactory",
                "Created and cached MapBoxMapView with mapView=${view.javaClass.`package`?.name}.MapView@${view.hashCode()} for $lifecycleOwner"
            )
            decorationCache[lifecycleOwner] = this
            // Each creation adds another observer. On destroy, the owner's entry is dropped
            // whichever decoration it holds by then.
            lifecycleOwner.M().a(object : e_2 {
                override fun onDestroy(owner: w_2) {
                    w5.m_2.c().l(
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
