package com.alranor.ui_components

import actionlist.ActionAdapter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alranor.ui_components.data.model.AlertUIModel
import com.alranor.ui_components.data.model.applyImageUIModel
import com.alranor.ui_components.data.model.applyTextUIModel
import com.alranor.ui_components.databinding.CardWithListBinding
import app.logging.ScreenNameProvider

/**
 * Shows an AlertUIModel as a dialog with no title and a transparent window, so only the card
 * layout is visible. The defaults give the no-argument constructor the fragment manager recreates
 * it with.
 */
class AlertDialogFragment(
    private val alertUIModel: AlertUIModel = AlertUIModel(),
    private val imageLoader: ((String, ImageView, Int, Int) -> Unit)? = null,
) : AppCompatDialogFragment(), ScreenNameProvider {

    private lateinit var binding: CardWithListBinding
    /**
     * Any action dismisses the dialog before the model's onAction runs. The dialog field is
     * already set, because DialogFragment creates the dialog before it inflates the view.
     */
    private val actionsAdapter = ActionAdapter { action ->
        dialog.dismiss()
        alertUIModel.onAction(action)
    }
    private var useGridLayout = false
    private lateinit var dialog: Dialog
    private val timeoutHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model's callbacks and the image loader can't be saved, so a recreated dialog closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CardWithListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getScreenName() = "ZumAlertDialogPrompt"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is read from resources on each view creation, so it can change with the
        // configuration.
        useGridLayout = resources.getBoolean(R.bool.use_grid_layout)
        fillFields(view)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // later.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.dialog = dialog
        return dialog
    }

    private fun fillFields(view: View) = with(binding) {
        title.applyTextUIModel(alertUIModel.title, true)
        subtitle.applyTextUIModel(alertUIModel.message, true)
        image.applyImageUIModel(alertUIModel.image, imageLoader, true)

        // A two-column grid is used only when the flag is on and there are exactly two actions.
        // Any other count gets a vertical list.
        list.layoutManager =
            if (useGridLayout && alertUIModel.actions.size == 2) {
                GridLayoutManager(list.context, 2)
            } else {
                LinearLayoutManager(list.context, LinearLayoutManager.VERTICAL, false)
            }
        list.adapter = actionsAdapter
        actionsAdapter.submitList(alertUIModel.actions)

        // For notifications, dismiss is called notificationTimeout ms after the dialog is shown, timed
        // from show rather than from view creation. It allows state loss, as the timeout may end
        // after the host has saved its state.
        if (alertUIModel.isNotification) {
            dialog.setOnShowListener {
                timeoutHandler.postDelayed({
                    dismissAllowingStateLoss()
                }, alertUIModel.notificationTimeout)
            }
        }
        // Every dismissal, whether from an action or otherwise, applies the host transaction
        // before the model's onDismiss.
        dialog.setOnDismissListener {
            detachFromHost()
            alertUIModel.onDismiss()
        }
        isCancelable = alertUIModel.isCancelable
    }

    override fun onDestroyView() {
        // A pending timeout would dismiss a fragment that is already removed.
        timeoutHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun detachFromHost() {
        // Applies a transaction for this fragment through the host activity's fragment manager.
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.remove(this@AlertDialogFragment)
        transaction?.commit()
    }

    companion object
}
