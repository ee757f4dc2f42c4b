/*
 * Shows an optional welcome card before login and then sends the user on to a destination screen.
 * onCreate injects dependencies, and if there is no welcome configuration it navigates away at
 * once. Otherwise onCreateView inflates the card and wires its button, and onViewCreated fills in
 * the background, title, divider and button from the configuration. Both paths end in
 * navigateToDestination, which chooses the destination from the view model's module info.
 */
package com.alranor.consumer.login.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.alranor.core.extensions.navigateSafe
import com.alranor.ui_components.data.model.applyTextUIModel
import app.login.config.LoginUIConfiguration
import app.login.config.WelcomeScreenUIConfiguration
import app.login.config.bindActionButton
import app.ui.binding.RelativeCardBinding
import javax.inject.Inject
import app.logging.ScreenNameProvider
import navigation.NavDestinations
import zensavia.InjectorProvider

class LoginMainLandingFragment : BaseFragment(), ScreenNameProvider {

    @Inject
    lateinit var loginUIConfiguration: LoginUIConfiguration

    @Inject
    lateinit var mvFactory: LoginViewModelFactory

    private lateinit var binding: RelativeCardBinding

    /**
     * The delegate is lazy, so mvFactory must already be injected in onCreate when
     * navigateToDestination first reads viewModel.
     */
    private val viewModel: LoginViewModel2 by viewModels { mvFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as InjectorProvider).injector().inject(this)

        // Without a welcome screen configuration there is nothing to show here
        if (loginUIConfiguration.welcomeScreenUIConfiguration == null) {
            navigateToDestination()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RelativeCardBinding.inflate(inflater, container, false)
        binding.actionButton.setOnClickListener { onLoginClick(it) }
        return binding.root
    }

    /**
     * Reading this before onCreateView has run throws, because binding is lateinit.
     */
    override val contentView: View get() = binding.root
    override fun getScreenName(): String = "LoginMainLandingFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loginUIConfiguration.welcomeScreenUIConfiguration?.let{
            bindWelcomeScreen(it)
        }

    }

    /**
     * Each view's look comes only from the configuration, so a change to the welcome screen
     * belongs in WelcomeScreenUIConfiguration, not here.
     */
    private fun bindWelcomeScreen(welcomeScreenUIConfiguration: WelcomeScreenUIConfiguration) {
        binding.run {

            root.setBackgroundResource(welcomeScreenUIConfiguration.bgImgRes)

            messageText.applyTextUIModel(welcomeScreenUIConfiguration.title)

            // INVISIBLE hides the divider but keeps its layout space, unlike GONE.
            if (welcomeScreenUIConfiguration.showSeparator){
                divider.visibility = View.VISIBLE
            }else divider.visibility = View.INVISIBLE

            actionButton.bindActionButton(welcomeScreenUIConfiguration.actionButtonUIModel)


        }
    }
    /**
     * The clicked view is not used; every click takes the same route as a missing welcome
     * configuration.
     */
    private fun onLoginClick(view: View?) {
        navigateToDestination()
    }

    private fun navigateToDestination() {
        // The match is exact and case-sensitive: "driver" gives the known-module destination,
        // while "Driver", "guest" or null gives the unknown one.
        val isDriver = "driver" == viewModel.moduleInfo
        val isRider = "rider" == viewModel.moduleInfo

        val navDestination = if (isDriver || isRider) NavDestinations.knownModuleDestination
        else NavDestinations.unknownModuleDestination

        findNavController().navigateSafe(navDestination)
    }

    companion object
}
