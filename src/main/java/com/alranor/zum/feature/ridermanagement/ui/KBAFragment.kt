/*
 * Shows one knowledge-based verification question at a time as a list of selectable options, with
 * the question chosen by the "question_index" argument. Selections go to a view model shared by
 * the whole activity, so every question screen reads and writes the same answers. Tapping an
 * option records it and, unless this is the last question, navigates with the next index. On the
 * last question the action button appears once an option is chosen, and the shared submit loading
 * flag and result drive a loading dialog, a pop back to the rider management screen, or an error
 * prompt. onCreateView must set questionIndex before onViewCreated registers the observers that
 * read it.
 */
package com.alranor.zum.feature.ridermanagement.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alranor.core.extensions.navigateSafe
import com.alranor.core.network.ApiResult
import com.alranor.ui_components.adapter.ZumListItemAdapter
import com.alranor.ui_components.bindToolbar
import com.alranor.ui_components.data.model.TextIconID
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.data.model.ZumListItemUIModel
import com.alranor.ui_components.data.model.toTextUIModel
import com.alranor.ui_components.showErrorPrompt
import com.alranor.ui_components.tools.dpToPx
import com.alranor.zum.R
import com.alranor.zum.databinding.ListScreenBinding
import com.alranor.zum.ui.base.BaseActivity
import event.EventObserver
import app.logging.ScreenNameProvider

class KBAFragment : Fragment(), ScreenNameProvider {
    /**
     * Activity-scoped, so all question screens share one instance; the factory comes from the host
     * activity, and the cast throws if the host is not RiderManagementActivity.
     */
    private val viewModel: RiderManagementViewModel2 by activityViewModels {
        (requireActivity() as RiderManagementActivity).vmFactory
    }
    private lateinit var binding: ListScreenBinding
    /**
     * Created once per fragment instance; each state update submits a freshly built list to it.
     */
    private val adapter = ZumListItemAdapter()

    private fun onOptionClicked(option: Any) {
        // Worked before selectOption runs: with questionCount 3, index 1 gives 2 > 1, so it
        // navigates on; index 2 gives 2 > 2, false, so it stays on the last question.
        val hasMoreQuestions = viewModel.questionCount - 1 > questionIndex
        // The row click handler passes option.id, which is why the value is cast to String here.
        viewModel.selectOption(questionIndex,
            optionId = option as String
        )
        if(hasMoreQuestions) {
            findNavController().navigateSafe(
                R.id.action_riderManagement_to_createKbaSelectionOption,
                bundleOf("question_index" to questionIndex + 1)
            )
        }
    }
    /**
     * Enabled from the start; observeViewModel registers it against the view lifecycle, so back
     * pops only this question, just like the toolbar arrow.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }
    /**
     * Stays 0 until onCreateView reads the argument.
     */
    private var questionIndex: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@KBAFragment.viewModel
        }
        // Missing arguments or a missing key both give 0, the first question.
        questionIndex = arguments?.getInt("question_index") ?: 0
        return binding.root
    }

    override fun getScreenName(): String = "KBAFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecyclerView also registers the observers and the toolbar, so all wiring happens
        // after the binding exists.
        setupRecyclerView()
    }

    private fun setupToolbar() {
        binding.toolbarInclude.bindToolbar(
            navigationIconRes = R.drawable.ic_arrow_back
        ) {
            navigateBack()
        }
    }

    private fun navigateBack() {
        findNavController().popBackStack()
    }

    private fun observeViewModel() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // A null model is skipped, which leaves the previous list on screen.
        viewModel.getQuestionState(questionIndex).observe(viewLifecycleOwner) { uiModel ->
            uiModel ?: return@observe
            binding.subtitleText.text = uiModel.question.label
            // Each option becomes a row keyed by its id, padded by 16dp above and below; only the
            // selected option gets a success icon with empty text in its end slot.
            adapter.submitList(
                uiModel.question.options.map { option ->
                    ZumListItemUIModel(
                        model = option.id,
                        onClick = { onOptionClicked(option.id) },
                        paddingRect = Rect(0, dpToPx(16f), 0, dpToPx(16f)),
                        title = option.label.toTextUIModel(),
                        endText = if (uiModel.selectedOptionId == option.id) TextUIModel(
                            "",
                            icon = TextIconID.SUCCESS_CIRCULAR
                        ) else null
                    )
                }
            )
            // Visible only on the last question with a selection: with questionCount 3, index 2
            // and a chosen option it shows, while index 1 hides it.
            binding.actionButton.visibility =
                if (questionIndex != viewModel.questionCount - 1 || uiModel.selectedOptionId == null)
                    View.GONE else View.VISIBLE
        }
        // Treated as a loading flag, where true shows the activity's loading dialog and false
        // hides it; nothing happens if the host is not a BaseActivity.
        viewModel.submitResult.observe(viewLifecycleOwner) { isLoading ->
            val baseActivity = requireActivity() as? BaseActivity ?: return@observe
            if (isLoading) {
                baseActivity.loadingHelper.show()
            } else {
                baseActivity.loadingHelper.hideDialog()
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner, EventObserver { result ->
            when (result) {
                is ApiResult.Success<*> -> {
                    // With inclusive false, every screen above riderManagement is popped,
                    // including all question screens, and riderManagement itself stays.
                    findNavController().popBackStack(
                        R.id.riderManagement,
                        false
                    )
                }
                is ApiResult.Error -> {
                    result.exception.showErrorPrompt(requireActivity())
                }
                else -> Unit
            }
        })
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@KBAFragment.adapter
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            // Called inside apply but runs on the fragment, after the adapter and divider are
            // attached.
            observeViewModel()
            setupToolbar()
        }
    }

    companion object
}
