/*
 * Gson target for the init call, carrying the server timestamp, the AES key, the access-key
 * expiry, a refresh key and the list of configuration items.
 */
package com.weltario.paint.net.resp;

import com.google.gson.annotations.SerializedName;
import com.weltario.paint.entity.ConfigureItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 返回对象
 */
public class InitResp implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable across builds of this class.
     */
    private static final long serialVersionUID = 1L;


    @SerializedName("timestamp")
    public Long timestamp;//时间戳

    @SerializedName("aesKey")
    public String aesKey;//基本数据 这个参数应该是加密的

    @SerializedName("expiresIn")
    public Long expiresIn;//accessKey 过期时间，可能是24小时   过期时间-  -本次请求的时间戳  然后把这个差进行换算成秒
    @SerializedName("accessRefreshKey")
    public String accessRefreshKey;//配置文件接口  这个是 每次私有化请求我们的请求参数添加的   这个。在获取到话 应该调用 refresh 接口 更新 返回的新的accesskey

    @SerializedName("configure")
    public ArrayList<ConfigureItem> configure;//配置信息

    @Override
    public String toString() {
        // The configure list is printed through ArrayList.toString, so each ConfigureItem shows up
        // through its own toString.
        return "InitResp{" +
                "aesKey='" + aesKey + '\'' +
                ", timestamp=" + timestamp +
                ", expiresIn=" + expiresIn +
                ", accessRefreshKey='" + accessRefreshKey + '\'' +
                ", configure=" + configure +
                '}';
    }
}
