package com.weltario.paint.net.req;

/**
 * VIVO 激活数据明细
 *
 */
public class VivoActiveDataDetail {
    public String userIdType;// 设备类型 oaid或者imei或者imeimd5
    public String userId;// 设备标识
    public String cvType;//转化类型：类型说明 01激活 02激活注册 03次留 04付费 05进入首页
    public String cvParam;//转化金额不使用可不传，必须加密
    public String dlrSrc;//应用包名 邀测期间提供给您
    public String cvCustom;//转化链路标记 可不传
    public Long cvTime;//转化时间格式为yyyyMMddHHmmss
    public String creativeId;//激活匹配的素材id
    public String requestId;//请求id

}
