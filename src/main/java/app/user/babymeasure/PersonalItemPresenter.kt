/*
 * Supplies the option list for an onboarding question, choosing by the man flag between three
 * sport titles and three goal entries.
 */
package app.user.babymeasure

import app.user.onboarding.OnboardingQuestions
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.user.model.HealthQuestionModel

/**
 * 功能：Onboarding相关的presetner
 */
class PersonalItemPresenter(view: HealthQuestionView,private val man:Boolean): Presenter<HealthQuestionView>(view) {

    /**
     * 获取该问题的列表数据
     */
    private fun getAbilityItems(): ArrayList<HealthQuestionModel> {
        val list = ArrayList<HealthQuestionModel>()
        // Ability items pass -1 for description and image and 1 as the last argument, where goal
        // items pass resources and 0.
        for(i in 0..2){
            val title = OnboardingQuestions.sportTitleIds[i]
            list.add(HealthQuestionModel(title,-1,-1,false,1))
        }
        return list
    }

    private fun getGoalItems(): ArrayList<HealthQuestionModel> {
        val list = ArrayList<HealthQuestionModel>()
        // Each goal entry reads its title, description and image from the three arrays at the same
        // index, so those arrays must line up.
        for(i in 0..2){
            val title = OnboardingQuestions.goalTitleIds[i]
            val desc = OnboardingQuestions.goalDescIds[i]
            val res = OnboardingQuestions.goalImageIds[i]
            list.add(HealthQuestionModel(title,desc,res,false,0))
        }
        return list
    }

   fun getItems():ArrayList<HealthQuestionModel> {
      // A man flag of true yields the three ability items and false the three goal items, each
      // call building a new list.
      return  if(man)
           getAbilityItems()
        else
            getGoalItems()
    }

}
