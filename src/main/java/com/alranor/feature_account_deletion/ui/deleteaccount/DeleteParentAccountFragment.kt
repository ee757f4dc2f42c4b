/*
 * Shows the account-deletion screen and sets the delete button from the pending status in
 * DeletionStatusStorage. When the display flag is set, onViewCreated asks DeleteAccountViewModel2
 * to fetch the status; otherwise it hides the delete header and content and does not fetch. Each
 * ViewModel state either refreshes the button from storage or opens an error dialog. Tapping
 * delete adds DeleteAccountFragment to the holder container and the back stack, and that
 * fragment's dismiss callback locks the button. Injection in onCreate must run before viewModel is
 * first read, because its factory is the injected field.
 */
package com.alranor.feature_account_deletion.ui.deleteaccount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alranor.ui_components.AlertModalDialogFragment
import databinding.FragmentDeleteParentAccountBinding
import com.alranor.feature_account_deletion.di.AccountDeletionParentProvider
import javax.inject.Inject
import kotlin.properties.Delegates
import listener.DismissListener
import app.logging.ScreenNameProvider
import resources.Colors
import resources.Strings
import storage.DeletionStatusStorage

class DeleteParentAccountFragment : Fragment(), ScreenNameProvider {

    private var _binding: FragmentDeleteParentAccountBinding? = null
    /**
     * This is valid only while _binding is set by onCreateView, and reading it while _binding is
     * null throws.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(holder: Int, isDisplayDeleteFeature: Boolean): DeleteParentAccountFragment {
            return DeleteParentAccountFragment().apply {
                arguments = bundleOf(
                    "holder_key" to holder,
                    "is_display_delete_feature" to isDisplayDeleteFeature
                )
            }
        }
    }

    @Inject lateinit var mvFactory: DeleteAccountViewModelFactory
    private val viewModel: DeleteAccountViewModel2 by viewModels { mvFactory }

    /**
     * Delegates.notNull throws if this is read before onViewCreated assigns it. The click handlers
     * that use holder are wired after that assignment.
     */
    private var holder: Int by Delegates.notNull()
    private var isDisplayDeleteFeature: Boolean by Delegates.notNull()
    private var onCloseListener: OnCloseListener? = null

    interface OnCloseListener {
        fun onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast below throws ClassCastException if the Application does not implement
        // AccountDeletionParentProvider.
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as AccountDeletionParentProvider)
            .accountDeletionComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeleteParentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName(): String = "DeleteParentAccountFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        holder = requireArguments().getInt("holder_key")
        isDisplayDeleteFeature = requireArguments().getBoolean("is_display_delete_feature")

        // Even without a fetch, the collector below still receives the initial Default state and
        // sets the button from whatever status is already stored.
        if (isDisplayDeleteFeature) {
            viewModel.fetchDeletionStatus()
        } else {
            binding.deleteFeatureHeader.visibility = View.GONE
            binding.deleteFeatureContent.visibility = View.GONE
        }

        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.deleteAccountButton.setOnClickListener { onDeleteAccountClicked(it) }

        // StateFlow hands each new collector its current value, so Default, or the latest state
        // after recreation, is handled at once. Collection runs only while the lifecycle is at
        // least started.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    is DeleteAccountViewModel2.UiState.Success -> {
                        context?.let { ctx ->
                            updateDeleteButton(ctx)
                        }
                    }
                    is DeleteAccountViewModel2.UiState.Error -> {
                        // A fragment recreated while the ViewModel still holds Error receives
                        // Error again and shows another dialog.
                        showConfirmDialog()
                    }
                    DeleteAccountViewModel2.UiState.Default -> {
                        context?.let { ctx ->
                            updateDeleteButton(ctx)
                        }
                    }
                }
            }
        }
    }

    fun setOnCloseListener(listener: OnCloseListener?) {
        onCloseListener = listener
    }

    // The delete button stays disabled while a deletion request is pending.
    private fun updateDeleteButton(context: Context) {
        // The button follows the persisted status, not the fetch result directly, so a status
        // saved by an earlier fetch also disables it.
        val storage = DeletionStatusStorage(context)
        if (storage.hasPendingDeletion()) {
            binding.deleteAccountButton.isEnabled = false
            binding.deleteAccountButton.setTextColor(ContextCompat.getColor(context, Colors.buttonTextDisabled))
            binding.pendingDeletionLabel.visibility = View.VISIBLE
        } else {
            binding.deleteAccountButton.isEnabled = true
            binding.deleteAccountButton.setTextColor(ContextCompat.getColor(context, Colors.buttonTextEnabled))
            binding.pendingDeletionLabel.visibility = View.GONE
        }
    }

    private fun showConfirmDialog() {
        AlertModalDialogFragment().apply {
            title = this@DeleteParentAccountFragment.getString(Strings.deletionStatusErrorTitle)
            // When the fragment has no activity, no dialog is shown.
            this@DeleteParentAccountFragment.activity?.supportFragmentManager?.let {
                show(it, tag)
            }
        }
    }

    private fun onBackClicked(view: View) {
        // The removal is not added to the back stack, so back navigation does not bring this
        // fragment back.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .remove(this)
            .commit()
    }

    private fun onCloseClicked(view: View) {
        // This does nothing until setOnCloseListener supplies a listener. The listener is a plain
        // field, so a recreated fragment starts without one.
        onCloseListener?.onClose()
    }

    private fun replaceFragment(fragment: Fragment) {
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            // Using add rather than replace keeps this fragment and its views underneath, which
            // the dismiss callback relies on. Here holder is used as the container view id.
            add(holder, fragment)
            addToBackStack(null)
            commit()
        }
    }

    private fun onDeleteAccountClicked(view: View) {
        val fragment = DeleteAccountFragment.newInstance(holder).apply {
            // The listener is set on the new instance only, so it is not restored if that fragment
            // is recreated.
            dismissListener = (object : DismissListener {
                override fun onDismiss() {
                    this@DeleteParentAccountFragment.context?.let {
                        // This applies the same disabled look as the pending branch of
                        // updateDeleteButton without re-reading storage, and it also turns off
                        // isClickable. It runs only while this fragment still has a context.
                        binding.pendingDeletionLabel.visibility = View.VISIBLE
                        binding.deleteAccountButton.apply {
                            isClickable = false
                            isEnabled = false
                            setTextColor(ContextCompat.getColor(it, Colors.buttonTextDisabled))
                        }
                    }
                }
            })
        }
        replaceFragment(fragment)
    }
}
