/*
 * Renders the notification settings: two medium switches for in-app push and SMS, plus a list of
 * per-setting rows. It observes the activity-scoped view model for loading, errors and settings.
 * Whenever a settings model arrives it redraws both the list and the switches. Taps go to
 * toggleSetting or toggleMedium, and the fragment does not change view state itself. The binding
 * is made in onCreateView, and views and observers are set up in onViewCreated.
 */
package com.alranor.zum.feature.notification_settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alranor.core.network.ErrorResultWithPromptOverrides
import com.alranor.ui_components.bindToolbar
import com.alranor.ui_components.showErrorPrompt
import com.alranor.zum.R
import com.alranor.zum.data.model.notification.SettingModel
import com.alranor.zum.databinding.RiderSettingsBinding
import com.alranor.zum.feature.notification_settings.data.model.Medium
import com.alranor.zum.feature.notification_settings.data.model.NotificationSettingsModel
import event.EventObserver
import app.logging.ScreenNameProvider

class NotificationSettingFragment : Fragment(), ScreenNameProvider {

    private lateinit var binding: RiderSettingsBinding
    private lateinit var notificationSettingAdapter: NotificationSettingAdapter

    companion object {
        fun newInstance() = NotificationSettingFragment()
    }

    // Shared with the host activity, built by the activity's injected factory
    private val viewModel: NotificationSettingsViewModel by activityViewModels {
        (requireActivity() as NotificationSettingActivity).vmFactory
    }

    /**
     * Observers are registered first, but LiveData only delivers once the view lifecycle is
     * started, after this method returns, so the adapter built in setupViews exists before
     * showSettings runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
    }

    /**
     * Enabled from construction, so back finishes the host activity instead of popping the
     * fragment stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    private fun setupToolbar() {
        binding.includedPanel.bindToolbar(
            title = ContextCompat.getString(requireContext(), R.string.str_settings),
            navigationIconRes = R.drawable.ic_arrow_back,
            onNavigation = { requireActivity().finish() }
        )
    }

    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ::onLoadingChanged)

        viewModel.errorLiveData.observe(viewLifecycleOwner, EventObserver(::onErrorEvent))

        viewModel.settingsLiveData.observe(viewLifecycleOwner, ::onDefaultSettingsLoaded)
    }

    private fun onLoadingChanged(loading: Boolean) {
        (activity as? NotificationSettingActivity)?.run {
            if (loading) {
                loadingHelper.show()
            } else {
                loadingHelper.hideDialog()
            }
        }
    }

    private fun onErrorEvent(errorEvent: ErrorResultWithPromptOverrides) {
        errorEvent.error.exception.showErrorPrompt(requireActivity(), errorEvent.promptOverrides)
    }

    private fun onDefaultSettingsLoaded(model: NotificationSettingsModel) {
        showSettings(model)
    }

    private fun setupViews(){
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        // A row tap sends that row's model to the view model; the adapter keeps no toggle state.
        notificationSettingAdapter = NotificationSettingAdapter { onSettingUpdated(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = notificationSettingAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.firstSwitch.setOnClickListener { onInAppPushClicked(it) }
        binding.secondSwitch.setOnClickListener { onSmsClicked(it) }
        setupToolbar()
    }

    private fun onSettingUpdated(updatedSettingModel: SettingModel) {
        viewModel.toggleSetting(updatedSettingModel)
    }

    private fun onInAppPushClicked(view: View) {
        viewModel.toggleMedium(Medium.IN_APP_PUSH)
    }

    private fun onSmsClicked(view: View) {
        viewModel.toggleMedium(Medium.SMS)
    }

    /**
     * The row list comes from viewModel.settingModelList, while only the switches and layouts read
     * the passed model.
     */
    private fun showSettings(defaultNotificationSettings: NotificationSettingsModel) {
        // Clearing first makes the next submit diff against an empty list, so every row is rebound
        // even when settingModelList is the same list instance, which ListAdapter would otherwise
        // skip.
        notificationSettingAdapter.submitList(null)
        notificationSettingAdapter.submitList(viewModel.settingModelList)

        binding.firstLayout.visibility = View.VISIBLE
        // Both switches become enabled only once settings have arrived.
        binding.firstSwitch.isEnabled = true
        binding.secondSwitch.isEnabled = true

        // Each switch reflects membership in mediums: for mediums = [SMS], firstSwitch is off,
        // secondSwitch is on and secondLayout is visible, while an empty mediums hides
        // secondLayout.
        binding.firstSwitch.isChecked = defaultNotificationSettings.mediums.contains(Medium.IN_APP_PUSH)
        binding.secondSwitch.isChecked = defaultNotificationSettings.mediums.contains(Medium.SMS)
        binding.secondLayout.visibility =
            if (defaultNotificationSettings.mediums.isEmpty()) View.GONE
            else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before onViewCreated, since binding is lateinit and is used there.
        binding = RiderSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName() = "NotificationSettingFragment"
}
