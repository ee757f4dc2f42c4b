package com.alranor.feature_account_deletion.ui.deleteaccount

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import databinding.FragmentAlertConfirmDeletionBinding
import designsystem.R
import app.logging.ScreenNameProvider

/**
 * Фрагмент-диалог с текстовым полем ввода.
 * Пользователь должен ввести текст "DELETE".
 * Если поле введено верно, вызывается [OnConfirmListener] и фрагмент закрывается.
 * */
class AlertConfirmDeletionFragment : Fragment(), ScreenNameProvider {

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object

    /**
     * Set in onCreateView; reading binding before that throws a NullPointerException.
     */
    private var _binding: FragmentAlertConfirmDeletionBinding? = null
    private val binding: FragmentAlertConfirmDeletionBinding
        get() = _binding!!

    private var listener: OnConfirmListener? = null
    private var enteredText = ""

    /**
     * Хранит введенный в поле текст.
     * */
    private fun setEnteredText(enteredText: String) {
        this.enteredText = enteredText
    }

    /**
     * Удаляем фрагмент через транзакцию FragmentManager активити.
     * */
    private fun navigateBack() {
        // Does nothing when the fragment has no activity.
        activity?.let {
            val fragmentManager = it.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(this)
            fragmentTransaction.commit()
            // Runs the removal now, so the fragment is gone before the caller continues.
            fragmentManager.executePendingTransactions()
        }
    }

    /**
     * Что делаем, в зависимости от того, правильность ввода текста пользователем:
     * 1. Если введен правильный текст, то вызываем слушатель подтверждения и закрываем фрагмент.
     * 2. Если введен некорректно, подсвечиваем подсказку цветом ошибки.
     * */
    private fun setupListeners() {
        binding.fcdCheckEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // не используем
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // не используем
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the latest text; onConfirmClicked compares against this copy, not the
                // field.
                setEnteredText(s.toString())
            }

        })

        binding.confirmButton.setOnClickListener(this::onConfirmClicked)

        binding.cancelButton.setOnClickListener(this::onCancelClicked)
    }

    /**
     * Проверяем, что текст введен верно.
     * */
    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") it: View?) {
        // Exact, case-sensitive match: "delete" or "DELETE " fails. also runs on a null result
        // too, so the fragment closes even without a listener.
        if (enteredText == "DELETE") listener?.onConfirm().also {
            navigateBack()
        }
        else context?.let {
            // Skipped when not attached to a context, since requireContext would throw.
            binding.fcdHintTextView.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.error)))
        }
    }

    /**
     * Ничего лишнего, просто выходим из фрагмента.
     * */
    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") it: View?) {
        navigateBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAlertConfirmDeletionBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun getScreenName() = "AlertConfirmDeletionFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners need the binding, which onCreateView has already inflated.
        setupListeners()
    }

    /**
     * Set before showing; with null, correct input only closes the fragment.
     */
    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }
}
