package com.alranor.zum.feature.ridermanagement.ui

import androidx.lifecycle.F_2
import androidx.lifecycle.d0_2
import com.alranor.core.extensions.launchWithLoading
import com.alranor.zum.feature.ridermanagement.data.model.Answer
import com.alranor.zum.feature.ridermanagement.data.model.Question
import com.alranor.zum.feature.ridermanagement.data.repository.RiderManagementRepository
import n5.a_2

class RiderManagementViewModel2(
    private val riderManagementRepository: RiderManagementRepository
) : d0_2(), RiderManagementRepository by riderManagementRepository {

    val uiState = F_2<a_2<Any?>>()
    val submitResult = F_2<a_2<Any?>>()

    /**
     * Indexes follow the order of the questions given to loadQuestions; an index outside 0 until
     * questionCount throws.
     */
    val questionCount: Int get() = questionStates.size
    fun getQuestionState(index: Int): F_2<KBAUIModel?> = questionStates[index]

    data class KBAUIModel(
            val question: Question,
            val selectedOptionId: String? = null,
            val isLastQuestion: Boolean = false
    )

    private val questionStates = mutableListOf<F_2<KBAUIModel?>>()



    /**
     * Keeps the question and isLastQuestion and replaces only the selected option; if f() gives
     * null, null is passed on to p.
     */
    fun selectOption(index: Int, optionId: String) {
        questionStates[index].p(questionStates[index].f()?.copy(selectedOptionId = optionId))
    }

    lateinit var riderId: String

    /**
     * Clears the earlier questions first, so a second load replaces them rather than appending.
     * Only the final question is marked last, and an empty list leaves no states.
     */
    fun loadQuestions(riderId: String, questions: List<Question>) {
        uiState.p(a_2(null))
        questionStates.clear()
        this.riderId = riderId
        questionStates.addAll(questions.mapIndexed { index, q ->
            F_2(KBAUIModel(
                question = q,
                selectedOptionId = null,
                isLastQuestion = index == questions.lastIndex
            ))
        })
    }

    /**
     * Needs loadQuestions first, since riderId is lateinit, and a selected option on every
     * question, or the !! throws inside the launched block. Answers keep question order.
     */
    fun submitAnswers() {
            launchWithLoading(this, submitResult) {
                val answers = questionStates.map { state ->
                    val model = state.f()!!
                    Answer(model.question.id, model.selectedOptionId!!)
                }
                val result = confirmRider(riderId, answers)
                uiState.p(a_2(result))
            }
    }

    companion object
}
