/*
 * Holds one mutable integer setting for each of many app events: cold and hot start, and entering
 * or leaving result, history, settings, album, detection, count, create, purchase, food, product
 * and coupon pages. Callers read or set the fields by name. As a data class it gets value
 * equality, hashing and copy across every constructor field. Its hand-written toString lists each
 * field in declaration order.
 */
package normerio

/**
 * Every parameter has a default, so AdShowConfig() builds a full instance where each field is 1
 * except exitResultPageWithScan and openResultPageWithInputCode, which are 0. Because the fields
 * are var and take part in equals and hashCode, changing one after the object is stored in a
 * hash-based set or map changes its hash and can make it unfindable there.
 */
data class AdShowConfig(
    var coldStartApp: Int = 1,//冷启动
    var hotStartApp: Int = 1,//热启动
    var openResultPageWithScan: Int = 1,//点击拍摄结果页
    var openResultPageWithOther: Int = 1,//点击非拍摄结果页
    var exitResultPageWithScan: Int = 0,//退出结果页(点击拍摄进入时)
    var openResultPageWithAlbum: Int = 1, //相册选择图片结果页
    var openResultPageWithInputCode: Int = 0,//点击输码结果页
    var exitBarcodeInputDialogWithCustomRecognition: Int = 1,//(自建物体识别)退出输码弹框
    var openBrowser: Int = 1,//点击浏览器
    var resultPageSwitchUI: Int = 1,
    var existHistoryList: Int = 1,//退出历史记录
    var enterSettingPage: Int = 1,//进入设置页面
    var existAlbumPick: Int = 1,//退出相册选择
    var objectDetectResult: Int = 1,//物体识别结果页面
    var intoExportPage: Int = 1,
    var exitResultScanDemo: Int = 1,
    var exitObjectDetectPage: Int = 1,
    var enterObjectDetectDemo: Int = 1,
    var intoCountResult: Int = 1,
    var intoCountDemoResult: Int = 1,
    var intoCreatePage: Int = 1,
    var intoCreateSuccess: Int = 1,
    var qrIntoInfo: Int = 1,
    var quitCountResult: Int = 1,
    var exitCreateTypePage: Int = 1,
    var exitDemoPage: Int = 1,
    var historyEnterResult: Int = 1,//历史记录进入结果页
    var createExitResult: Int = 1,
    var quitPurchasePage: Int = 1,//关闭订阅页
    var enterFoodDetailPage: Int = 1,//食品详情页进入
    var exitFoodDetailPage: Int = 1,//食品详情页退出
    var enterProductDetailPage: Int = 1,//商品详情页进入
    var exitProductDetailPage: Int = 1,//商品详情页退出
    var enterCouponPage: Int = 1//奖券详情页进入
) {
    /**
     * This replaces the generated toString, so a field added to the constructor does not show up
     * here until it is also appended by hand, even though it still counts in equals.
     */
    override fun toString(): String {
        // Entries follow constructor order and are separated by ", " with none after the last, so
        // a default instance prints "AdShowConfig(coldStartApp=1, hotStartApp=1, ...,
        // enterCouponPage=1)".
        return "AdShowConfig(" +
                "coldStartApp=$coldStartApp, " +
                "hotStartApp=$hotStartApp, " +//热启动
                "openResultPageWithScan=$openResultPageWithScan, " +//点击拍摄结果页
                "openResultPageWithOther=$openResultPageWithOther, " +//点击非拍摄结果页
                "exitResultPageWithScan=$exitResultPageWithScan, " +//退出结果页(点击拍摄进入时)
                "openResultPageWithAlbum=$openResultPageWithAlbum, " +//相册选择图片结果页
                "openResultPageWithInputCode=$openResultPageWithInputCode, " +//点击输码结果页
                "exitBarcodeInputDialogWithCustomRecognition=$exitBarcodeInputDialogWithCustomRecognition, " + //(自建物体识别)退出输码弹框
                "openBrowser=$openBrowser, " +//点击浏览器
                "resultPageSwitchUI=$resultPageSwitchUI, " +
                "existHistoryList=$existHistoryList, " +//退出历史记录
                "enterSettingPage=$enterSettingPage, " +//进入设置页面
                "existAlbumPick=$existAlbumPick, " +//退出相册选择
                "objectDetectResult=$objectDetectResult, " +//物体识别结果页面
                "intoExportPage=$intoExportPage, " +
                "exitResultScanDemo=$exitResultScanDemo, " +
                "exitObjectDetectPage=$exitObjectDetectPage, " +
                "enterObjectDetectDemo=$enterObjectDetectDemo, " +
                "intoCountResult=$intoCountResult, " +
                "intoCountDemoResult=$intoCountDemoResult, " +
                "intoCreatePage=$intoCreatePage, " +
                "intoCreateSuccess=$intoCreateSuccess, " +
                "qrIntoInfo=$qrIntoInfo, " +
                "quitCountResult=$quitCountResult, " +
                "exitCreateTypePage=$exitCreateTypePage, " +
                "exitDemoPage=$exitDemoPage, " +
                "historyEnterResult=$historyEnterResult, " +//历史记录进入结果页
                "createExitResult=$createExitResult, " +
                "quitPurchasePage=$quitPurchasePage, " +//关闭订阅页
                "enterFoodDetailPage=$enterFoodDetailPage, " +//食品详情页进入
                "exitFoodDetailPage=$exitFoodDetailPage, " +//食品详情页退出
                "enterProductDetailPage=$enterProductDetailPage, " +//商品详情页进入
                "exitProductDetailPage=$exitProductDetailPage, " +//商品详情页退出
                "enterCouponPage=$enterCouponPage" +//奖券详情页进入
                ")"
    }
}
