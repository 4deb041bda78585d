package app.user.account

/**
 * 类型标记接口
 */
interface MarkerView
