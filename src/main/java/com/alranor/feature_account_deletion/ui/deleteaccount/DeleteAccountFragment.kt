/*
 * Runs the account deletion screen, where the user must tick a confirmation box before the delete
 * button opens a second confirmation fragment. That fragment calls back into onConfirm, which asks
 * the view model to queue the deletion. The outcome reaches the screen through the view model's
 * state flow: Success notifies dismissListener and removes this fragment, and Error shows an alert
 * dialog. The view model factory is injected from the application component in onCreate, so it is
 * ready before onViewCreated first touches the lazy view model. The back button and the toolbar's
 * navigation icon both notify dismissListener and remove this fragment.
 */
package com.alranor.feature_account_deletion.ui.deleteaccount

import databinding.DeleteAccountBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alranor.feature_account_deletion.di.AccountDeletionParentProvider
import com.alranor.ui_components.AlertModalDialogFragment
import javax.inject.Inject
import kotlin.properties.Delegates
import listener.DismissListener
import resources.R
import app.logging.ScreenNameProvider

class DeleteAccountFragment : Fragment(), AlertConfirmDeletionFragment.OnConfirmListener,
    ScreenNameProvider {

    private var binding: DeleteAccountBinding? = null
    /**
     * Throws if binding is null, so it may only be used after onCreateView has assigned it.
     */
    private val safeBinding get() = binding!!

    @Inject lateinit var mvFactory: DeleteAccountViewModelFactory
    /**
     * The viewModels delegate is lazy and reads mvFactory on first access, so the injection in
     * onCreate must happen first or the lateinit access throws.
     */
    private val viewModel: DeleteAccountViewModel by viewModels { mvFactory }

    /**
     * Container view id read in onViewCreated; replaceFragment adds the confirmation fragment into
     * it, and reading it earlier throws IllegalStateException.
     */
    private var holder by Delegates.notNull<Int>()
    var dismissListener: DismissListener? = null
    /**
     * Mirrors the checkbox and decides what onDeleteClicked does.
     */
    private var isConfirmed = false

    companion object {
        private const val ARG_HOLDER_KEY = "holder_key"

        /**
         * Keeping the container id in arguments lets a recreated fragment read it again.
         */
        fun newInstance(holder: Int): DeleteAccountFragment {
            val fragment = DeleteAccountFragment()
            val args = bundleOf(
                ARG_HOLDER_KEY to holder
            )
            fragment.arguments = args
            return fragment
        }
    }


    override fun getScreenName(): String {
        return "DeleteAccountFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application object must implement AccountDeletionParentProvider, otherwise this cast
        // throws ClassCastException.
        val parentProvider =
            requireContext().applicationContext as AccountDeletionParentProvider
        parentProvider.accountDeletionComponent().inject(this)

        // Registered with this fragment as lifecycle owner, so the callback only handles back
        // presses while the fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissListener?.onDismiss()
                    requireActivity().supportFragmentManager.beginTransaction().remove(this@DeleteAccountFragment)
                        .commit()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DeleteAccountBinding.inflate(inflater, container, false)
        return safeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        holder = requireArguments().getInt(ARG_HOLDER_KEY)

        // kickoff screen status logic
        viewModel.requestDeletionStatus()

        safeBinding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        safeBinding.confirmCheckBox.setOnCheckedChangeListener { button, isChecked ->
            onConfirmCheckChanged(
                button,
                isChecked
            )
        }
        // The hint starts hidden and only appears after delete is tapped with the box unticked.
        safeBinding.hintView.visibility = GONE
        safeBinding.deleteButton.setOnClickListener { onDeleteClicked(it) }
        safeBinding.hintView.setOnClickListener { onCancelClicked(it) }

        // A StateFlow hands each new collector its current value first, so Default arrives first
        // and falls into the no-op branch.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when (it) {
                    is DeleteAccountViewModel.UiState.Success -> {
                        // The listener is notified before the fragment removes itself.
                        dismissListener?.onDismiss()
                        dismissSelf()
                    }

                    is DeleteAccountViewModel.UiState.Error -> {
                        // show error dialog
                        showConfirmDialog()
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    /**
     * Adds rather than replaces, so this fragment stays in the container underneath, and the back
     * stack entry lets back remove the added fragment.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.add(holder, fragment)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }

    private fun dismissSelf() {
        val manager = activity?.supportFragmentManager
        manager?.apply {
            beginTransaction().remove(this@DeleteAccountFragment).commit()
            // Runs the removal at once instead of waiting for the next pass of the fragment
            // manager.
            executePendingTransactions()
        }
    }

    private fun showConfirmDialog() {
        // Cancel is hidden, so the alert shows only its title and a single action.
        val dialog = AlertModalDialogFragment().apply {
            title = this@DeleteAccountFragment.getString(R.string.alert_deletion_cannot_adding_account_deletion_title)
            hideCancel = true
        }
        activity?.supportFragmentManager?.also {
            dialog.show(it, dialog.tag)
        }
    }

    /**
     * Invoked by AlertConfirmDeletionFragment through setListener; the result comes back through
     * the state collector in onViewCreated.
     */
    override fun onConfirm() {
        // go queue deletion
        viewModel.queueAccountDeletion()
    }

    private fun onBackClicked(view: View) {
        dismissListener?.onDismiss()
        // Same steps as the back-press callback in onCreate.
        requireActivity().supportFragmentManager.beginTransaction().remove(this@DeleteAccountFragment)
            .commit()
    }

    private fun onConfirmCheckChanged(btn: CompoundButton, isChecked: Boolean) {
        // Any change to the box hides the hint again.
        safeBinding.hintView.visibility = GONE
        isConfirmed = isChecked
    }

    /**
     * If the box is unticked, tapping delete reveals confirmSection and the hint. If it is ticked,
     * tapping hides both and adds AlertConfirmDeletionFragment with this fragment as its listener.
     */
    private fun onDeleteClicked(view: View) {
        if (isConfirmed) {
            safeBinding.confirmSection.visibility = GONE
            safeBinding.hintView.visibility = GONE

            // open alert dialog for confirmation
            val alertDialogFragment = AlertConfirmDeletionFragment()
            alertDialogFragment.setListener(this@DeleteAccountFragment)
            replaceFragment(alertDialogFragment)
        } else {
            safeBinding.confirmSection.visibility = VISIBLE
            safeBinding.hintView.visibility = VISIBLE
        }
    }

    private fun onCancelClicked(view: View) {
        safeBinding.hintView.visibility = GONE
        // Setting isChecked fires the change listener only when the box was unticked; the other
        // two lines give the same result when it was already ticked.
        safeBinding.confirmCheckBox.isChecked = true
        isConfirmed = true
    }

}
