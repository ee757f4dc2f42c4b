package com.alranor.zum.ui.main.menu.rides_list

import com.alranor.core.util.ViewUtils
import com.alranor.zum.data.model.ride.RideModel
import kotlin.jvm.internal.Ref

// Advances the children list text one step per post while the view check passes, until count is reached.
class ChildrenCountAnimator internal constructor(
    private val binding: RideListAdapter.RideItemBinding,
    private val counter: Ref.IntRef,
    private val count: Int,
    private val holder: RideListAdapter.RideViewHolder,
    private val ride: RideModel
) :
    java.lang.Runnable {

    /**
     * The loop continues only while the children text is still ellipsized. Once it fits, no
     * further post is made.
     */
    override fun run() {
        if (ViewUtils.isTextEllipsized(binding.iruChildrenListTextView)) {
            // Pre-increment means the first rebuilt text uses counter + 1. The loop stops before
            // counter reaches count.
            if (++counter.element < count) {
                binding.iruChildrenListTextView.text = holder.buildChildrenListText(ride, counter.element)
                // Re-posting lets the ellipsis check run again against the text set just above.
                binding.iruChildrenListTextView.post(this)
            }
        }
    }
}
