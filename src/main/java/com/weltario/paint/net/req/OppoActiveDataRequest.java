package com.weltario.paint.net.req;

/**
 * OPPO 激活数据 请求
 *
 */
public class OppoActiveDataRequest {
    public String ouId;//设备标识
    public String pkg;//包名
    public String imei;//device_id字段为“imeimd5”或者“imei”时必传;
    public String mac;//device_id字段为“macmd5”或者“mac”时必传
    public String clientIp;//客户端ip
    public Long timestamp;//时间戳秒，请求时间不能传过期的 (时间戳与服务器时间间隔正负10分钟内)
    public int channel;//媒体渠道类型1-其他，2-应用商店，3华为,4-安智，5-VIVO 7-三星，8-QQ浏览器，9-OPPO,10百度 11广点通
    public int type;//曝光或点击 1：曝光 2：点击 3：激活 4：有效注册 5：次留 6：付费,10实名，12有效退款,13拉起回调,14拉活回调,15完播回调 100其他
    public long adId;//广告id 可选
    public String requestId;//请求ID，和下载的请求文件中requestId一致
    public int dataType;//关键数据数据类型：0-未加密，1-oaid,2-gaid,3-imeimd5,4-imei,5-androidIdmd5,6-androidId,7-macmd5,8-mac
    public int ascribeType;//ascribeType：1代表上报第一次数据（服务器上报），0：代表上报数据（服务器上报）
    public int customType;//自定义类型，保留字段，请传0，具体参考OPPO文档
    public long payAmount;//payAmount付费金额
    public int appType;//app类型
}
