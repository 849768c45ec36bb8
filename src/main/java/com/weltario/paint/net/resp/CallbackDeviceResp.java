/*
 * Response saying whether the device callback was already reported, with the date tag for today.
 */
package com.weltario.paint.net.resp;

import java.io.Serializable;

/**
 * 设备回调上报状态
 *
 */
public class CallbackDeviceResp implements Serializable {
    public boolean isUpload;//是否已经上传  已经上传了返回true，没有上传返回false
    public String dateTag;//日期标记  2020-07-07  =  返回今天的对应的标记

    @Override
    public String toString() {
        // Debug text only: dateTag is wrapped in single quotes and isUpload is printed bare.
        return "CallbackDeviceResp{" +
                "isUpload=" + isUpload +
                ", dateTag='" + dateTag + '\'' +
                '}';
    }
}
