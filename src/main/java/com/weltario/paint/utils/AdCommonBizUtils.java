package com.weltario.paint.utils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 广告投放转化上报
 */
public class AdCommonBizUtils {

    private AdCommonBizUtils() {
    }

    /**
     * 上报付费转化。转化数据要按投放渠道（OPPO / vivo / 小米，见 ESRetrofitWrapper 的 upload* 接口）
     * 带上该渠道的账号配置上报；本应用没有配置任何广告渠道，没有可上报的转化，因此不做任何事。
     *
     * @param subscriptions 调用方的订阅列表，上报请求加入其中以便页面销毁时取消
     */
    public static void uploadPay(ArrayList<Disposable> subscriptions) {
    }
}
