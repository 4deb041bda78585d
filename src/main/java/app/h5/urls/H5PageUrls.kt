/*
 * Holds relative H5 page file names and builds the health page path. The two third-party entries
 * contain a %s placeholder that callers must fill with String.format before use.
 */
package app.h5.urls

/**
 * h5地址定义
 */
object H5PageUrls {

    const val healthReportList = "health_report_list.html"
    const val growthTrendDiagram = "growth_trend_diagram.html" //成长趋势图
    const val notificationsContent = "notifications_content.html" //消息内容页
    const val notificationsFeedback = "notifications_feedback.html" //消息反馈
    const val mallHome = "MallHome.html" //商城首页
    const val thirdPartyLogin = "thirdparty-login/%s/login.html" //三方授权登录
    const val thirdPartyLogout = "thirdparty-login/%s/logout.html" //三方授权注销
    const val weightPrecisionEntry = "weight_precision_entry.html" //体重精度数据录入
    const val eightElectrodesReport = "eight_electrodes_report.html" //八电极报告
    const val scaleDeepReport = "scale_deep_report.html" // 称数据深度报告
    const val productDetails = "ProductDetails.html" // 商品详情

    /**
     * 健康页路径
     */
    fun getHealthPagePath(): String {
        // Trimming and replacing spaces leave this fixed literal unchanged, so the method always
        // returns "h5/weight_health".
        val path = "weight_health".trim().replace(" ", "_")
        return "h5/" + path
    }

}
