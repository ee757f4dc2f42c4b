/*
 * Builds a Material bottom sheet dialog from a BottomSheetPromptUIModel, showing an optional
 * title, image, progress bar, message, input field and a list of actions in a RecyclerView backed
 * by ActionAdapter. All setup runs once in the init block, which collects the actions into a local
 * list, styles each one through styleAction and submits the list to the adapter. When the model
 * has an input field, its submit action sits at index 0, and a TextWatcher swaps that entry to
 * enable or disable it. Tapping any action dismisses the sheet and forwards the model to
 * uiModel.onAction. The companion show helper covers the single-button case.
 */
package com.alranor.ui_components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.alranor.ui_components.data.model.ActionBehavior
import com.alranor.ui_components.data.model.ActionUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel
import com.alranor.ui_components.data.model.BottomSheetPromptUIModel.ActionMode
import com.alranor.ui_components.data.model.ContentUIModel
import com.alranor.ui_components.data.model.TextUIModel
import com.alranor.ui_components.databinding.SearchPanelBinding
import com.alranor.ui_components.tools.ZumLinkMovementMethod
import actionlist.ActionAdapter
import actionlist.ButtonDividerDecoration
import actionlist.DecorationWrapper
import actionlist.ListDividerDecoration

class PromptBottomSheet(
    private val context: Context,
    private val uiModel: BottomSheetPromptUIModel,
    private val imageLoader: ((path: String, imageView: ImageView, width: Int, height: Int) -> Unit)? = null
) : BottomSheetDialog(context, R.style.Theme_UI_Components_BottomSheetDialog) {

    companion object {
        /**
         * Null or empty title and message become null models, so init hides those views. The sheet
         * gets one POSITIVE action in BUTTONS mode, and it is created and shown immediately.
         */
        fun show(
            context: Context,
            title: String?,
            message: String?,
            buttonText: String,
            onButtonClick: () -> Unit = {},
            onDismiss: () -> Unit = {},
        ) {
            PromptBottomSheet(
                context = context,
                uiModel = BottomSheetPromptUIModel(
                    title = if (title.isNullOrEmpty()) null else TextUIModel(text = title),
                    content = ContentUIModel(
                        text = if (message.isNullOrEmpty()) null else TextUIModel(text = message)
                    ),
                    actions = listOf(
                        ActionUIModel(
                            text = TextUIModel(text = buttonText),
                            behavior = ActionBehavior.POSITIVE,
                            onClick = { onButtonClick() }
                        )
                    ),
                    actionMode = ActionMode.BUTTONS,
                    onDismiss = { onDismiss() },
                )
            ).show()
        }
    }

    /**
     * The root of this binding becomes the dialog's content view near the end of init, after every
     * child view has been configured.
     */
    private val binding = SearchPanelBinding.inflate(layoutInflater)

    /**
     * For every tapped action, the adapter callback dismisses the sheet and then passes the tapped
     * model to uiModel.onAction.
     */
    private val adapter = ActionAdapter { actionModel ->
        dismiss()
        uiModel.onAction.invoke(actionModel)
    }

    init {
        // Raw newlines are rewritten to <br/> before HTML parsing, so "A\nB" displays on two
        // lines. The optional icon is placed at the start of the text.
        uiModel.title?.let { titleUIModel ->
            binding.subtitleText.apply {
                text = HtmlCompat.fromHtml(titleUIModel.text.replace("\n", "<br/>"), 0)
                textAlignment = titleUIModel.alignment
                titleUIModel.icon?.let { icon ->
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this.context, icon.drawable), null, null, null)
                }
            }
            // The divider can only appear when a title exists; without a title, both views are
            // hidden.
            binding.divider.visibility = if (uiModel.showTitleDivider) View.VISIBLE else View.GONE
        } ?: run {
            binding.subtitleText.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }

        // The order of this list matters: when input is shown, the submit action must be first,
        // because the TextWatcher below replaces index 0.
        val modelList = mutableListOf<ActionUIModel>()

        uiModel.content.let { contentUIModel ->
            contentUIModel.image?.let { image ->
                binding.image.apply {
                    image.scaleType?.let { scaleType = it }
                    // Converts dp to pixels with rounding, for example 25 dp at density 1.5 gives
                    // 37.5 + 0.5 = 38 px.
                    image.fixedSizeWidthDP?.let { layoutParams.width = (it.toFloat() * resources.displayMetrics.density + 0.5f).toInt() }
                    image.fixedSizeHeightDP?.let { layoutParams.height = (it.toFloat() * resources.displayMetrics.density + 0.5f).toInt() }

                    image.shape?.let { shape ->
                        shapeAppearanceModel = ShapeAppearanceModel.builder(this.context, shape.styleRes, shape.styleRes).build()
                    }

                    image.imageResId?.let { imageResId ->
                        setImageResource(imageResId)
                    }

                    // The loader receives the current layoutParams width and height, including any
                    // fixed sizes set above. If imageLoader is null, the path is ignored.
                    image.zumImagePath?.let { path ->
                        imageLoader?.invoke(path, this, layoutParams.width, layoutParams.height)
                    }

                }
                binding.image.visibility = View.VISIBLE
            } ?: run {
                binding.image.visibility = View.GONE
            }

            binding.progressBar.visibility =
                if (uiModel.isProgressBar) View.VISIBLE else View.GONE

            contentUIModel.text?.let { text ->
                binding.titleText.apply {
                    // The message also goes through HTML, and ZumLinkMovementMethod.DEFAULT
                    // handles touches on the parsed spans.
                    this.text = HtmlCompat.fromHtml(text.text.replace("\n", "<br/>"), 0)
                    movementMethod = ZumLinkMovementMethod.DEFAULT
                    textAlignment = text.alignment
                    visibility = View.VISIBLE
                }
            } ?: run {
                binding.titleText.visibility = View.GONE
            }

            // The submit action starts disabled, and its onClick only calls onSubmitInput when the
            // field is non-empty.
            contentUIModel.inputText?.let { inputModel ->

                val submitInputAction = ActionUIModel(
                    text = TextUIModel(text = inputModel.submitButtonText),
                    behavior = ActionBehavior.POSITIVE,
                    onClick = {
                        if (!binding.inputField.text.isNullOrEmpty()) {
                            uiModel.onSubmitInput(binding.inputField.text.toString())
                        }
                    },
                    enabled = false
                )

                inputModel.characterLimit

                binding.inputLayout.apply {
                    // The counter is enabled only when the model gives a character limit.
                    inputModel.characterLimit?.let {
                        counterMaxLength = it
                        isCounterEnabled = true
                    }
                    hint = inputModel.hint
                    visibility = View.VISIBLE
                }
                binding.inputField.apply {
                    // The initial text is set before the watcher is attached, so this assignment
                    // does not run onTextChanged.
                    setText(inputModel.initialText)
                    visibility = View.VISIBLE

                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) = Unit

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // With a limit of 10, "hello" enables submit and an 11-character entry
                            // disables it. With no limit, any non-empty text enables it.
                            val enable =
                                !s.isNullOrEmpty() && s.toString().length <= (inputModel.characterLimit
                                    ?: Int.MAX_VALUE)
                            // The list is resubmitted only when the enabled state actually
                            // changes, not on every keystroke. The copy is restyled because
                            // submitInputAction itself is stored unstyled and disabled.
                            if (adapter.currentList.firstOrNull()?.enabled != enable) {
                                adapter.submitList(adapter.currentList.toMutableList().apply {
                                    this[0] =
                                        styleAction(submitInputAction.copy(enabled = enable))
                                })
                            }
                        }

                        override fun afterTextChanged(s: Editable?) = Unit
                    })
                    // Focus is requested 100 ms later on the main thread rather than during
                    // construction.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            requestFocus()  // Request focus to the EditText
                        },
                        100
                    )
                }
                modelList.add(submitInputAction)
                // The cancel action carries only its text; everything else comes from
                // ActionUIModel defaults.
                inputModel.cancelButtonText?.let { cancelButtonText ->
                    val resetInputAction = ActionUIModel(
                        text = TextUIModel(
                            text = cancelButtonText
                        )
                    )
                    modelList.add(resetInputAction)
                }
            }
        }

        // The model's own actions follow any input actions, so they never take index 0 while input
        // is shown.
        modelList.addAll(uiModel.actions)


        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@PromptBottomSheet.adapter
            (when (uiModel.actionMode) {
                ActionMode.LIST -> ListDividerDecoration(uiModel.showEndDividerOnActions)
                ActionMode.BUTTONS -> ButtonDividerDecoration(uiModel.showEndDividerOnActions)
            })
                .let {
                    addItemDecoration(DecorationWrapper(it))
                }
        }

        // Every action, including those from the model, is styled for the current actionMode
        // before display.
        this.adapter.submitList(modelList.map { styleAction(it) })
        setCancelable(uiModel.isCancelable)
        setContentView(binding.root)

        // For notifications, the timer starts only once the sheet is shown, and it dismisses after
        // notificationTimeout milliseconds.
        if (uiModel.isNotification) {
            setOnShowListener {
                Handler(Looper.getMainLooper()).postDelayed(
                    { dismiss() },
                    uiModel.notificationTimeout
                )
            }
        }

        // This listener covers every dismissal path, including an action tap, the notification
        // timer and user cancellation.
        setOnDismissListener {
            uiModel.onDismiss.invoke()
        }
        // Forces the sheet to open fully expanded.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Returns a theme attribute, not a style resource. In BUTTONS mode each behavior maps to its
     * own button style, while LIST mode gives every action the action-link style.
     */
    private fun getActionStyleRes(actionModel: ActionUIModel, actionMode: ActionMode): Int {
        return when (actionMode) {
            ActionMode.BUTTONS -> when (actionModel.behavior) {
                ActionBehavior.POSITIVE -> R.attr.ui_components_button_style
                ActionBehavior.NEGATIVE -> R.attr.ui_components_negativeButton_style
                ActionBehavior.NEUTRAL -> R.attr.ui_components_tertiaryButton_style
            }

            else -> {
                R.attr.ui_components_actionLink_style
            }
        }
    }

    /**
     * The result is used as the maxLines of an action's text, giving 5 lines in LIST mode and 4 in
     * BUTTONS mode.
     */
    private fun getSpanCount(actionMode: ActionMode) =
        when (actionMode) {
            ActionMode.LIST -> 5
            ActionMode.BUTTONS -> 4
        }

    /**
     * LIST mode keeps the action's own color. In BUTTONS mode, POSITIVE and NEUTRAL share the
     * regular button text color.
     */
    private fun getActionTextColorRes(
        actionModel: ActionUIModel,
        actionMode: ActionMode
    ) =
        when (actionMode) {
            ActionMode.LIST -> actionModel.text.colorResId

            ActionMode.BUTTONS ->
                when (actionModel.behavior) {
                    ActionBehavior.POSITIVE -> R.color.ui_components_button_text
                    ActionBehavior.NEGATIVE -> R.color.ui_components_negativeButton_text
                    ActionBehavior.NEUTRAL -> R.color.ui_components_button_text
                }
        }

    /**
     * Returns a styled copy and leaves the input unchanged; it is used both in init and by the
     * TextWatcher. For example, a NEGATIVE action in BUTTONS mode gets alignment 1, the
     * negativeButton text color, maxLines 4 and the negativeButton style attribute.
     */
    fun styleAction(actionModel: ActionUIModel) =
        actionModel.copy(
            text = actionModel.text.copy(
                alignment = when (uiModel.actionMode) {
                    ActionMode.LIST -> 0
                    ActionMode.BUTTONS -> 1
                },
                colorResId = getActionTextColorRes(
                    actionModel = actionModel,
                    actionMode = uiModel.actionMode
                ),
                maxLines = getSpanCount(actionMode = uiModel.actionMode)

            ),

            styleRes = getActionStyleRes(
                actionModel = actionModel,
                actionMode = uiModel.actionMode
            )
        )
}
