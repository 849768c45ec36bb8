/*
 * Eagerly created singleton that starts Glide requests bound to the application context, so image
 * loads are not tied to an Activity or Fragment lifecycle; callers finish the returned builder
 * themselves, for example with into.
 */
package cn.valbefen.lib.imageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import cn.valbefen.lib.MAppLib;

/**
 * 图片加载（Glide，使用 Application 上下文）
 */
public class CommonImageLoader {

    private static final CommonImageLoader sInstance = new CommonImageLoader();

    private CommonImageLoader() {
    }

    public static CommonImageLoader getInstance() {
        return sInstance;
    }

    /**
     * @param url 网络地址或本地文件路径
     * @return 可继续设置 error / placeholder 后 into(ImageView)
     */
    public RequestBuilder<Drawable> load(String url) {
        return Glide.with(MAppLib.getInstance()).load(url);
    }
}
