package com.alranor.riders.ui.rider_details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alranor.core.image.model.ImageType
import com.alranor.core.image.util.ImageLoader
import com.alranor.riders.R
import com.alranor.zum.aplication.ZumApplication
import kotlinx.coroutines.launch
import ridersmodule.RidersModuleInfoProvider

/**
 * The rider details screen: the rider's name, id and photo, then the route cards, as
 * RiderDetailsViewModel loads them for the "riderId" argument.
 */
class RiderDetailsFragment : Fragment() {

    lateinit var imageLoader: ImageLoader

    lateinit var ridersModuleInfoProvider: RidersModuleInfoProvider

    lateinit var viewModelFactory: RiderDetailsViewModelFactory

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[RiderDetailsViewModel::class.java] }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ZumApplication.getAppComponent().ridersComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rider_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state -> state?.let { show(view, it) } }
        }
        viewModel.loadRiderDetails(requireArguments().getString("riderId").orEmpty())
    }

    private fun show(view: View, state: RiderDetailsViewModel.UiState) {
        view.findViewById<View>(R.id.progressBar).visibility =
            if (state is RiderDetailsViewModel.UiState.Loading) View.VISIBLE else View.GONE
        if (state !is RiderDetailsViewModel.UiState.RiderInfoV2) return
        val rider = state.riderDetailedInfoUIModel
        view.findViewById<TextView>(R.id.veilTitleText).text = "${rider.riderFirstName} ${rider.riderLastName}".trim()
        view.findViewById<TextView>(R.id.veilFirstText).text = rider.riderDisplayId
        imageLoader.loadImage(ImageType.RIDER, rider.riderPhoto, view.findViewById<ImageView>(R.id.avatarImage))
        val cards = view.findViewById<LinearLayout>(R.id.contentLayout)
        cards.removeAllViews()
        state.riderRouteCards.flatten().forEach { line ->
            cards.addView(TextView(requireContext()).apply { text = line.text })
        }
    }
}
