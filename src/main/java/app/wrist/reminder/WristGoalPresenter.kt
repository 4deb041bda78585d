package app.wrist.reminder

/**
 * 手环目标设置
 */
interface WristGoalPresenter
