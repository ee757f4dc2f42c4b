/*
 * Renders a set of rider designations as a row of small icons inside a linear layout binding.
 * applyDesignations decides whether the root is shown, clears it and adds one ImageView for each
 * designation. createDesignationIcon maps each enum value to its drawable and gives the view a
 * fixed size with spacing.
 */
@file:JvmName("RiderDesignationKt")

package com.alranor.riders.data.model

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.alranor.riders.databinding.LinearRootBinding
import com.alranor.ui_components.tools.dp
import drawables.DesignationIcons

/**
 * Applies the corresponding views for rider equipments and special needs
 */
fun LinearRootBinding.applyDesignations(designations: Set<RiderDesignation>, changeRootVisibilityOnEmpty: Boolean = true) {
    // When the flag is off, visibility is left as it is, and an empty set just clears the icons.
    if (changeRootVisibilityOnEmpty) {
        root.isVisible = designations.isNotEmpty()
        if (designations.isEmpty()) {
            return
        }
    }
    // Clearing first keeps repeated calls from stacking duplicate icons, and the icons then follow
    // the set's iteration order.
    root.removeAllViews()
    designations.forEach {
        root.addView(createDesignationIcon(root.context, it))
    }
}

private fun createDesignationIcon(context: Context, designation: RiderDesignation): ImageView {
    val iconRes = when(designation) {
        RiderDesignation.BOOSTER_SEAT -> DesignationIcons.boosterSeat
        RiderDesignation.HARNESS -> DesignationIcons.harness
        RiderDesignation.SEAT_BELT_GUARD -> DesignationIcons.seatBeltGuard
        RiderDesignation.CAR_SEAT -> DesignationIcons.carSeat
        RiderDesignation.WALKER -> DesignationIcons.walker
        RiderDesignation.WHEELCHAIR -> DesignationIcons.wheelchair
        RiderDesignation.SPECIAL_NEEDS -> DesignationIcons.specialNeeds
        RiderDesignation.AIDE_REQUIRED -> DesignationIcons.aideRequired
    }
    return ImageView(context).apply {
        setImageResource(iconRes)
        isVisible = true
        // Each icon is 16dp square with a 4dp end margin that separates it from the next icon.
        layoutParams = LinearLayout.LayoutParams(16.dp, 16.dp).also { it.marginEnd = 4.dp }
    }
}
