/*
 * Maps Chinese weather condition labels such as 晴 or 小雨 to remote icon, background image and
 * animation JSON addresses, to a suitability label, and to drawable backgrounds on views. A
 * temperature is also mapped to a clothing label. The class has no fields and every method is
 * static, so calls share no state and can be made in any order. The string switches match labels
 * exactly, case by case, and send anything unlisted to a default branch. The view methods pick a
 * drawable from a level code, and what happens for an unknown code differs between them.
 */
package com.weltario.paint.utils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.weltario.paint.R;

import java.util.Date;

/**
 * Holds only static helpers and no instance state, so callers use it without creating an object.
 */
public class WeatherUtils {

    public static int getMessageDateStr(String str) {
        return 0;
    }

    /**
     * Returns an icon address for a weather label. Only 晴, 多云 and 晴间多云 consult the clock; every
     * other label always gets its day icon. Because the switch is on a String, a null label throws
     * NullPointerException before any case is tested. Any label with no case gets the same icon as
     * 未知.
     */
    public static String getWeatherUrl(String weatherType) {
        // A single Date is created per call, so both getHours tests in a case read the same
        // moment, in the device's default time zone.
        Date date = new Date();
        // The empty starting value is never returned, because every case, including default,
        // assigns an address before its break.
        String weather_url = "";
        switch (weatherType) {
            case "晴":
                // Night is hours 20 through 23 and 0 through 6. At 19:45 getHours is 19, which is
                // neither above 19 nor below 7, so the day icon is used. At 20:00 it is 20, so the
                // night icon is used.
                if (date.getHours() > 19 || date.getHours() < 7)
                    weather_url = "https://static.example/lestep/weather/icon_night_qing.png";
                else
                    weather_url = "https://static.example/lestep/weather/icon_day_qing.png";
                break;
            case "多云":
                // Uses the same night window as 晴. At night it returns the same clear-with-clouds
                // icon that 晴间多云 uses further down.
                if (date.getHours() > 19 || date.getHours() < 7)
                    weather_url = "https://static.example/lestep/weather/icon_night_qingjianduoyun.png";
                else
                    weather_url = "https://static.example/lestep/weather/icon_day_duoyun.png";
                break;
            case "阴":
                // Overcast has no night check, so it shows the day icon at any hour.
                weather_url = "https://static.example/lestep/weather/icon_day_yin.png";
                break;
            // Stacked case labels share one body, so both of these wind labels get the same icon.
            case "强风/劲风":
            case "疾风":
                weather_url = "https://static.example/lestep/weather/icon_day_qiangfeng.png";
                break;
            case "大风":
                weather_url = "https://static.example/lestep/weather/icon_day_dafeng.png";
                break;
            // Both strongest gale labels fall onto a single icon.
            case "烈风":
            case "狂爆风":
                weather_url = "https://static.example/lestep/weather/icon_day_liefeng.png";
                break;
            case "风暴":
                weather_url = "https://static.example/lestep/weather/icon_day_fengbao.png";
                break;
            case "暴雨":
                weather_url = "https://static.example/lestep/weather/icon_day_baoyu.png";
                break;
            case "大暴雨":
                weather_url = "https://static.example/lestep/weather/icon_day_dabaoyu.png";
                break;
            case "特大暴雨":
                weather_url = "https://static.example/lestep/weather/icon_day_tedabaoyu.png";
                break;
            case "暴雨-大暴雨":
                weather_url = "https://static.example/lestep/weather/icon_day_baoyu_dabaoyu.png";
                break;
            case "大暴雨-特大暴雨":
                weather_url = "https://static.example/lestep/weather/icon_day_dabaoyu_tedabaoyu.png";
                break;
            case "雷阵雨":
                weather_url = "https://static.example/lestep/weather/icon_day_leizhenyu.png";
                break;
            case "强雷阵雨":
                weather_url = "https://static.example/lestep/weather/icon_day_leiqiangzhenyu.png";
                break;
            case "雷阵雨并伴有冰雹":
                weather_url = "https://static.example/lestep/weather/icon_day_leizhenyubao.png";
                break;
            case "小雨":
                weather_url = "https://static.example/lestep/weather/icon_day_xiaoyu.png";
                break;
            case "中雨":
                weather_url = "https://static.example/lestep/weather/icon_day_zhongyu.png";
                break;
            case "大雨":
                weather_url = "https://static.example/lestep/weather/icon_day_dayu.png";
                break;
            case "小雨-中雨":
                weather_url = "https://static.example/lestep/weather/icon_day_xiaoyu_zhongyu.png";
                break;
            case "中雨-大雨":
                weather_url = "https://static.example/lestep/weather/icon_day_zhongyu_dayu.png";
                break;
            case "大雨-暴雨":
                weather_url = "https://static.example/lestep/weather/icon_day_dayu_baoyu.png";
                break;

            case "雨":
                weather_url = "https://static.example/lestep/weather/icon_day_yu.png";
                break;
            case "阵雨":
                weather_url = "https://static.example/lestep/weather/icon_day_zhenyu.png";
                break;
            case "阵雨夹雪":
                weather_url = "https://static.example/lestep/weather/icon_day_zhenyujiaxue.png";
                break;
            case "雨夹雪":
                weather_url = "https://static.example/lestep/weather/icon_day_yujiaxue.png";
                break;
            case "冻雨":
                weather_url = "https://static.example/lestep/weather/icon_day_dongyu.png";
                break;
            case "毛毛雨/细雨":
                weather_url = "https://static.example/lestep/weather/icon_day_maomaoyu.png";
                break;
            case "极端降雨":
                weather_url = "https://static.example/lestep/weather/icon_day_jiduanjiangyu.png";
                break;
            case "热":
                weather_url = "https://static.example/lestep/weather/icon_day_re.png";
                break;
            case "冷":
                weather_url = "https://static.example/lestep/weather/icon_day_leng.png";
                break;
            // The three mild-wind labels share one icon.
            case "和风":
            case "微风":
            case "清风":
                weather_url = "https://static.example/lestep/weather/icon_day_weifeng.png";
                break;
            case "龙卷风":
                weather_url = "https://static.example/lestep/weather/icon_day_longjuanfeng.png";
                break;
            case "雾":
                weather_url = "https://static.example/lestep/weather/icon_day_wu.png";
                break;
            case "轻雾":
                weather_url = "https://static.example/lestep/weather/ico_day_qingwu.png";
                break;
            case "霾":
                weather_url = "https://static.example/lestep/weather/icon_day_mai.png";
                break;
            case "中度霾":
                weather_url = "https://static.example/lestep/weather/icon_day_zhongdumai.png";
                break;
            case "重度霾":
                weather_url = "https://static.example/lestep/weather/icon_day_zhongdumai1.png";
                break;
            case "严重霾":
                weather_url = "https://static.example/lestep/weather/icon_day_yanzhongmai.png";
                break;
            case "大雾":
                weather_url = "https://static.example/lestep/weather/icon_day_dawu.png";
                break;
            case "特强浓雾":
                weather_url = "https://static.example/lestep/weather/icon_day_teqiangnongwu.png";
                break;
            case "强浓雾":
                weather_url = "https://static.example/lestep/weather/icon_day_qiangnongwu.png";
                break;
            case "浓雾":
                weather_url = "https://static.example/lestep/weather/icon_day_nongwu.png";
                break;
            case "强阵雨":
                weather_url = "https://static.example/lestep/weather/icon_day_qiangzhenyu.png";
                break;
            case "小雪-中雪":
                weather_url = "https://static.example/lestep/weather/icon_day_xiaoxue_zhongxue.png";
                break;
            case "中雪-大雪":
                weather_url = "https://static.example/lestep/weather/icon_day_zhongxue_daxue.png";
                break;
            case "大雪-暴雪":
                weather_url = "https://static.example/lestep/weather/icon_day_daxue_baoxue.png";
                break;
            case "阵雪":
                weather_url = "https://static.example/lestep/weather/icon_day_zhenxue.png";
                break;
            case "雪":
                weather_url = "https://static.example/lestep/weather/icon_day_xue.png";
                break;
            case "雨雪天气":
                weather_url = "https://static.example/lestep/weather/icon_day_yuxuetianqi.png";
                break;
            case "大雪":
                weather_url = "https://static.example/lestep/weather/icon_day_daxue.png";
                break;
            case "热带风暴":
                weather_url = "https://static.example/lestep/weather/icon_day_redaifengbao.png";
                break;
            case "小雪":
                weather_url = "https://static.example/lestep/weather/icon_day_xiaoxue.png";
                break;
            case "暴雪":
                weather_url = "https://static.example/lestep/weather/icon_day_baoxue.png";
                break;
            case "中雪":
                weather_url = "https://static.example/lestep/weather/icon_day_zhongxue.png";
                break;
            case "平静":
                weather_url = "https://static.example/lestep/weather/icon_day_pingjing.png";
                break;
            case "少云":
                weather_url = "https://static.example/lestep/weather/icon_day_shaoyun.png";
                break;
            // Uses the same night test and the same two icons as 多云, so 晴间多云 and 多云 look identical
            // at every hour.
            case "晴间多云":
                if (date.getHours() > 19 || date.getHours() < 7)
                    weather_url = "https://static.example/lestep/weather/icon_night_qingjianduoyun.png";
                else
                    weather_url = "https://static.example/lestep/weather/icon_day_duoyun.png";
                break;
            case "有风":
                weather_url = "https://static.example/lestep/weather/icon_day_youfeng.png";
                break;
            case "浮尘":
                weather_url = "https://static.example/lestep/weather/icon_day_fuchen.png";
                break;
            case "扬沙":
                weather_url = "https://static.example/lestep/weather/icon_day_yangsha.png";
                break;
            case "沙尘暴":
                weather_url = "https://static.example/lestep/weather/icon_day_shachenbao.png";
                break;
            case "强沙尘暴":
                weather_url = "https://static.example/lestep/weather/icon_day_qiangshachenbao.png";
                break;
            // 未知 and default return the same icon, so an explicit unknown label and an
            // unrecognised label render alike.
            case "未知":
                weather_url = "https://static.example/lestep/weather/icon_day_weizhi.png";
                break;
            default:
                weather_url = "https://static.example/lestep/weather/icon_day_weizhi.png";
                break;
        }
        return weather_url;
    }

    /**
     * Returns 适宜 only for the clear, cloudy, overcast, calm and light-wind labels listed. Every
     * other label gets 不适宜, including all rain, snow, fog, haze, dust and storm labels, and any
     * unlisted text. A null label throws NullPointerException at the switch.
     */
    public static String getSportZhiShu(String weatherType) {
        switch (weatherType) {
            case "晴":
            case "多云":
            case "阴":
            case "和风":
            case "微风":
            case "清风":
            case "少云":
            case "平静":
            case "晴间多云":
            case "有风":
                return "适宜";
            // default only breaks out, so the single return after the switch covers every label
            // without a case.
            default:
                break;
        }
        return "不适宜";
    }

    /**
     * Builds a background image address from a fixed folder prefix, one of eleven short keys and
     * .png. Many labels are grouped onto each key: for example, thunder and shower labels get
     * zhenYu, steady rain of any strength gets yu, and mixed rain and snow gets yuXue. Matching is
     * exact, and a null label throws at the switch.
     */
    public static String getWeatherBg(String weatherType) {
        String weatherbg = "";
        switch (weatherType) {
            case "晴":
            case "晴间多云":
                // The StringBuffer only joins three parts into a new string. For 晴 the result is
                // the prefix followed by qing and .png.
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("qing").append(".png").toString();
                break;
            case "多云":
            case "少云":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("yun").append(".png").toString();
                break;
            case "阴":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("yin").append(".png").toString();
                break;
            // Every fog strength, including 薄雾, shares the wu background.
            case "雾":
            case "大雾":
            case "浓雾":
            case "薄雾":
            case "强浓雾":
            case "特强浓雾":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("wu").append(".png").toString();
                break;
            case "霾":
            case "中度霾":
            case "严重霾":
            case "重度霾":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("mai").append(".png").toString();
                break;
            case "阵雨":
            case "强阵雨":
            case "雷阵雨":
            case "强雷阵雨":
            case "雷阵雨并伴有冰雹":
                // Shower and thunderstorm labels, with or without hail, get the zhenYu image
                // rather than the general rain image.
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("zhenYu").append(".png").toString();
                break;
            case "雨":
            case "小雨":
            case "中雨":
            case "大雨":
            case "暴雨":
            case "大暴雨":
            case "特大暴雨":
            case "毛毛雨/细雨":
            case "大暴雨-特大暴雨":
            case "小雨-中雨":
            case "中雨-大雨":
            case "大雨-暴雨":
            case "极端降雨":
            case "暴雨-大暴雨":
            case "冻雨":
                // Rain of every strength, ranged labels such as 小雨-中雨, and 冻雨 all get the single
                // yu image.
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("yu").append(".png").toString();
                break;
            case "雪":
            case "小雪":
            case "中雪":
            case "大雪":
            case "暴雪":
            case "阵雪":
            case "小到中雪":
            case "大到暴雪":
            case "中到大雪":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("xue").append(".png").toString();
                break;
            case "雨夹雪":
            case "阵雨夹雪":
            case "雨雪天气":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("yuXue").append(".png").toString();
                break;
            // The temperature-only labels 冷 and 热 share the weiZhi background with 未知 and with the
            // default branch.
            case "冷":
            case "热":
            case "未知":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("weiZhi").append(".png").toString();
                break;
            case "沙尘暴":
            case "强沙尘暴":
            case "浮尘":
            case "扬沙":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("sha").append(".png").toString();
                break;
            default:
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/nbg/").append("weiZhi").append(".png").toString();
                break;
        }
        return weatherbg;
    }


    /**
     * Uses the same label groups and keys as getWeatherBg, but builds an address under a json
     * folder with a .json suffix. The fallback is different: 未知, 冷, 热 and any unlisted label get
     * qing.json, the same file as 晴, because no weiZhi key is used here. A null label throws at
     * the switch.
     */
    public static String getWeatherBgJson(String weatherType) {
        String weatherbg = "";
        // A label moved between groups here leaves getWeatherBg unchanged; the two switches are
        // maintained separately.
        switch (weatherType) {
            case "晴":
            case "晴间多云":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("qing").append(".json").toString();
                break;
            case "多云":
            case "少云":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("yun").append(".json").toString();
                break;
            case "阴":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("yin").append(".json").toString();
                break;
            case "薄雾":
            case "雾":
            case "大雾":
            case "浓雾":
            case "强浓雾":
            case "特强浓雾":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("wu").append(".json").toString();
                break;
            case "霾":
            case "中度霾":
            case "严重霾":
            case "重度霾":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("mai").append(".json").toString();
                break;
            case "雷阵雨":
            case "强雷阵雨":
            case "强阵雨":
            case "雷阵雨并伴有冰雹":
            case "阵雨":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("zhenYu").append(".json").toString();
                break;
            case "中雨":
            case "暴雨":
            case "大雨":
            case "特大暴雨":
            case "毛毛雨/细雨":
            case "大暴雨":
            case "大暴雨-特大暴雨":
            case "小雨-中雨":
            case "中雨-大雨":
            case "大雨-暴雨":
            case "极端降雨":
            case "小雨":
            case "冻雨":
            case "暴雨-大暴雨":
            case "雨":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("yu").append(".json").toString();
                break;
            case "暴雪":
            case "大雪":
            case "中雪":
            case "大到暴雪":
            case "中到大雪":
            case "小雪":
            case "雪":
            case "阵雪":
            case "小到中雪":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("xue").append(".json").toString();
                break;
            case "雨夹雪":
            case "阵雨夹雪":
            case "雨雪天气":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("yuXue").append(".json").toString();
                break;
            // Unlike getWeatherBg, the unknown and temperature-only labels fall back to the sunny
            // animation key.
            case "未知":
            case "冷":
            case "热":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("qing").append(".json").toString();
                break;
            case "扬沙":
            case "浮尘":
            case "沙尘暴":
            case "强沙尘暴":
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("sha").append(".json").toString();
                break;
            // An unlisted label gets qing.json as well, so an unrecognised label always yields a
            // sunny animation address rather than an empty string.
            default:
                weatherbg = new StringBuffer().append("https://static.example/lestep/weather/json/").append("qing").append(".json").toString();
                break;
        }
        return weatherbg;
    }

    /**
     * Sets the text view's background from an air-quality level code from "1" to "6", mapped in
     * order to the excellent, good, mild, moderate, severe and serious drawables. Because each
     * test calls equals on the literal, a null level matches nothing and does not throw. For null,
     * "0" or any other value, no branch runs and the view keeps its existing background. A null
     * textView throws as soon as a level matches.
     */
    public static void setAirBg(TextView textView, String level) {
        // Logs the raw level on every call, before matching, including values that change nothing.
        Log.i("22222", "level:" + level);
        // Codes are compared as exact strings, so a numeric-looking value such as "01" or " 1"
        // matches no branch.
        if ("1".equals(level)) {
            textView.setBackgroundResource(R.drawable.bg_air_quality_excellent);
        } else if ("2".equals(level)) {
            textView.setBackgroundResource(R.drawable.bg_air_quality_good);
        } else if ("3".equals(level)) {
            textView.setBackgroundResource(R.drawable.bg_air_quality_mild);
        } else if ("4".equals(level)) {
            textView.setBackgroundResource(R.drawable.bg_air_quality_moderate);
        } else if ("5".equals(level)) {
            textView.setBackgroundResource(R.drawable.bg_air_quality_severe);
        } else if ("6".equals(level)) {
            textView.setBackgroundResource(R.drawable.bg_air_quality_serious);
        }
    }

    /**
     * Takes the same level codes as setAirBg, but accepts any View and always sets a background.
     * Codes "1" to "5" each select their own drawable, while "6", null and every other value
     * select bg_weather_live_six.
     */
    public static void setLiveBg(View imageView, String level) {
        Log.i("22222", "level:" + level);
        // The literal-first equals lets a null level fall through to the final else instead of
        // throwing.
        if ("1".equals(level)) {
            imageView.setBackgroundResource(R.drawable.bg_weather_live_one);
        } else if ("2".equals(level)) {
            imageView.setBackgroundResource(R.drawable.bg_weather_live_two);
        } else if ("3".equals(level)) {
            imageView.setBackgroundResource(R.drawable.bg_weather_live_three);
        } else if ("4".equals(level)) {
            imageView.setBackgroundResource(R.drawable.bg_weather_live_four);
        } else if ("5".equals(level)) {
            imageView.setBackgroundResource(R.drawable.bg_weather_live_five);
        } else if ("6".equals(level)) {
            imageView.setBackgroundResource(R.drawable.bg_weather_live_six);
        }else {
            imageView.setBackgroundResource(R.drawable.bg_weather_live_six);
        }
    }

    /**
     * 获取穿衣指数
     */
    public static String getWeatherYiFuZhiShu(float temp) {

        // Bands are tested from warmest down, and each lower bound is inclusive. For example, 28
        // gives 炎热, 27.9 gives 热舒适, 23.5 gives 舒适, 11 gives 凉, 6 gives 冷 and 5.9 gives 寒冷. A later
        // branch is reached only after every warmer branch has failed, so its upper-bound test
        // always holds when it is evaluated.
        if (temp >= 28) {
            return "炎热";
        } else if (temp >= 24 && temp < 28) {
            return "热舒适";
        } else if (temp >= 21 && temp < 24) {
            return "舒适";
        } else if (temp >= 18 && temp < 21) {
            return "凉舒适";
        } else if (temp >= 15 && temp < 18) {
            return "温凉";
        } else if (temp >= 11 && temp < 15) {
            return "凉";
        } else if (temp >= 6 && temp < 11) {
            return "冷";
        } else if (temp < 6) {
            return "寒冷";
        }
        // Reached only when temp is NaN, because every comparison with NaN is false. Positive
        // infinity lands in the first band and negative infinity in the last.
        return "";
    }
}
