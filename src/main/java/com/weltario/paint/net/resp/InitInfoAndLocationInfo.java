/*
 * Pairs the init response with the IP location so both travel as one object, and either can stay
 * null.
 */
package com.weltario.paint.net.resp;

import com.weltario.paint.entity.IPLocation;

import java.io.Serializable;

/**
 * 组合的参数 主要是 得把两个接口的数据进行组合，然后返回，防止初始化那边的一下数据没有加载完，导致全部挂掉问题
 *
 */
public class InitInfoAndLocationInfo implements Serializable {
    public InitResp initResp;//初始化返回对象
    public IPLocation ipLocation;//IP定位地址
}
