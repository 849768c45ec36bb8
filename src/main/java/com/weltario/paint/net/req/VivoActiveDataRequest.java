package com.weltario.paint.net.req;

import java.util.List;

/**
 * VIVO 激活数据 请求
 *
 */
public class VivoActiveDataRequest {
    public String srcId;//提供的数据源id
    public String srcType;//提供的数据类型
    public String pageUrl;//提供的数据地址 可选
    public String pkgName;//提供的包名
    public List<VivoActiveDataDetail> dataList;//日志信息
}
