package com.scale.foreign.wrist.mvp.presenter

/**
 * 智能提醒
 */
interface SmartReminderPresenter
