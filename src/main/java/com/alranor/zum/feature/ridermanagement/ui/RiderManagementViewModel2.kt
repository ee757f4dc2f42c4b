/*
 * Keeps one LiveData per question for a rider and submits the chosen options. loadQuestions must
 * run first, because it sets the lateinit riderId and builds the states. The UI then reads the
 * states by index, records choices with selectOption and calls submitAnswers. submitAnswers builds
 * the answers and puts the result into uiState inside launchWithLoading with submitResult. The
 * repository interface is delegated, so its members can be called on the view model itself.
 */
package com.alranor.zum.feature.ridermanagement.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alranor.core.extensions.launchWithLoading
import com.alranor.zum.feature.ridermanagement.data.model.Answer
import com.alranor.zum.feature.ridermanagement.data.model.Question
import com.alranor.zum.feature.ridermanagement.data.repository.RiderManagementRepository
import event.Event

class RiderManagementViewModel2(
    private val riderManagementRepository: RiderManagementRepository
) : ViewModel(), RiderManagementRepository by riderManagementRepository {

    val uiState = MutableLiveData<Event<Any?>>()
    val submitResult = MutableLiveData<Boolean>()

    val questionCount: Int get() = questionStates.size
    fun getQuestionState(index: Int): MutableLiveData<KBAUIModel?> = questionStates[index]

    data class KBAUIModel(
            val question: Question,
            val selectedOptionId: String? = null,
            val isLastQuestion: Boolean = false
    )

    private val questionStates = mutableListOf<MutableLiveData<KBAUIModel?>>()



    fun selectOption(index: Int, optionId: String) {
        /**
         * A state whose value is null stays null, because copy runs only through ?.. An index
         * outside 0 until questionCount throws.
         */
        questionStates[index].setValue(questionStates[index].getValue()?.copy(selectedOptionId = optionId))
    }

    lateinit var riderId: String

    /**
     * Example: three questions give states 0 to 2, and only index 2 is marked last. An empty list
     * leaves no states. Clearing replaces the LiveData objects, so observers must fetch the new
     * ones from getQuestionState.
     */
    fun loadQuestions(riderId: String, questions: List<Question>) {
        uiState.setValue(Event(null))
        questionStates.clear()
        this.riderId = riderId
        questionStates.addAll(questions.mapIndexed { index, q ->
            MutableLiveData(KBAUIModel(
                question = q,
                selectedOptionId = null,
                isLastQuestion = index == questions.lastIndex
            ))
        })
    }

    fun submitAnswers() {
            launchWithLoading(submitResult) {
                // Every state must hold a model with a selected option by now. A null in either
                // place throws at the !! operators.
                val answers = questionStates.map { state ->
                    val model = state.getValue()!!
                    Answer(model.question.id, model.selectedOptionId!!)
                }
                val result = confirmRider(riderId, answers)
                uiState.setValue(Event(result))
            }
    }

    companion object
}
