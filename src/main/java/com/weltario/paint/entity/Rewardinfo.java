package com.weltario.paint.entity;

import java.io.Serializable;

/**
 * 订单
 */
public class Rewardinfo implements Serializable {

    /**内部订单号*/
    public String orderNumber;

    /**id*/
    public Long id;
    /**用户id*/
    public Long userId;
    /**标题*/
    public String title;
    /**详情*/
    public String des;
    /**金额*/
    public Double money;
    /**1支付宝 2微信支付*/
    public Integer payType;
    /**支付信息*/
    public String payinfo;
    /**微信支付信息*/
    public String wxpayinfo;
    /**1未支付 2支付成功 3已支付 4支付超时 5支付失败*/
    public Integer status;

}
