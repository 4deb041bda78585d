/*
 * Builds the four body shape options for a health question screen, pairing shared title and
 * description resources with man or woman images chosen by the man flag.
 */
package app.user.babymeasure

import app.user.onboarding.OnboardingQuestions
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.user.model.HealthQuestionModel

/**
 * 功能：体质选项Presenter
 */
class BodyShapePresenter(view: HealthQuestionView,private val man:Boolean) : Presenter<HealthQuestionView>(view) {

    /**
     * Indices 0..3 give exactly four models, so each OnboardingQuestions array read here needs at
     * least four entries; each model gets false and 0 as its last two arguments.
     */
    fun getBodyShapes(): ArrayList<HealthQuestionModel> {
        val list = ArrayList<HealthQuestionModel>()
        if(man){
            for(i in 0..3){
                val title = OnboardingQuestions.bodyTitleIds[i]
                val desc = OnboardingQuestions.bodyDescIds[i]
                val res = OnboardingQuestions.manBodyImageIds[i]
                list.add(HealthQuestionModel(title,desc,res,false,0))
            }
        }else {
            for(i in 0..3){
                val title = OnboardingQuestions.bodyTitleIds[i]
                val desc = OnboardingQuestions.bodyDescIds[i]
                val res = OnboardingQuestions.womanBodyImageIds[i]
                list.add(HealthQuestionModel(title,desc,res,false,0))
            }
        }
        return list
    }

}
