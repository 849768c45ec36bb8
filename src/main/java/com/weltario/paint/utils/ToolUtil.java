/*
 * Static helpers for an Android app: dp/px conversion, screen size, zero-padded duration text,
 * blank-string checks, testing whether now lies in a "start-end" range, and DecimalFormat number
 * text. The density and screen fields hold 0 until the first call that needs them fills them from
 * that Context's display metrics. Later calls reuse those values and ignore their Context.
 */
package com.weltario.paint.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ToolUtil {

	private static final int ONE_DAY = 24 * 60 * 60 * 1000;
	private static final int ONE_HOUR = 60 * 60 * 1000;
	private static final int ONE_MIN = 60 * 1000;
	private static final int ONE_SECOND = 1000;

	private static float sDensity;
	private static int sScreenWidth;
	private static int sScreenHeight;

	public static int dp2px(Context context, int dpVal) {
		// Adding 0.5 before the int cast rounds non-negative results to nearest, e.g. density 1.5
		// and 3 dp give 4.5 + 0.5 = 5 px.
		if (sDensity == 0) {

			sDensity = context.getResources().getDisplayMetrics().density;

		}
		return (int) (dpVal * sDensity + 0.5f);
	}

	public static int px2dp(Context context, int pxVal) {
		if (sDensity == 0) {

			sDensity = context.getResources().getDisplayMetrics().density;

		}

		// Same rounding in reverse: 5 px at density 1.5 gives 3.33 + 0.5, cast to 3 dp.
		return (int) (pxVal / sDensity + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		// Filled once; later calls return the first width read even if the display metrics change
		// afterwards.
		if (sScreenWidth == 0) {

			sScreenWidth = context.getResources().getDisplayMetrics().widthPixels;

		}

		return sScreenWidth;

	}

	public static int getScreenHeight(Context context) {
		if (sScreenHeight == 0) {

			sScreenHeight = context.getResources().getDisplayMetrics().heightPixels;

		}

		return sScreenHeight;

	}

	public static String formatTime(long time) {

		StringBuilder builder = new StringBuilder();

		// Hours are not taken modulo a day, so 3,725,000 ms gives "01:02:05"; with zero hours the
		// hour field is left out, so 125,000 ms gives "02:05".
		int hour = (int) (time / ONE_HOUR);
		int minute = (int) ((time % ONE_HOUR) / ONE_MIN);
		int second = (int) (((time % ONE_HOUR) % ONE_MIN) / ONE_SECOND);

		if(hour!=0){
			if (hour < 10) {
				builder.append("0").append(hour).append(":");
			} else {
				builder.append(hour).append(":");
			}

		}


		if (minute == 0) {
			builder.append("00:");
		} else if (minute < 10) {
			builder.append("0").append(minute).append(":");
		} else {
			builder.append(minute).append(":");
		}

		if (second == 0) {
			builder.append("00");
		} else if (second < 10) {
			builder.append("0").append(second);
		} else {
			builder.append(second);
		}

		return builder.toString();
	}


	public static String getDay(long time) {

		StringBuilder builder = new StringBuilder();

		// Whole days, truncated and not padded: 90,000,000 ms gives "1".
		int day = (int) (time / ONE_DAY);

		if (day == 0) {
			builder.append("0");
		} else if (day < 10) {
			builder.append(day);
		} else {
			builder.append(day);
		}


		return builder.toString();
	}


	public static String getHours(long time) {

		StringBuilder builder = new StringBuilder();

		// Total hours, not hours within a day: 90,000,000 ms gives "25".
		int hour = (int) (time / ONE_HOUR);



		if(hour==0){

			builder.append("00");
		}else {

			if (hour < 10) {

				builder.append("0").append(hour);
			}else{

				builder.append(hour);
			}
		}

		return builder.toString();
	}



	/**
	 * Unlike formatTime the hour field is always written, each field followed by its unit, so
	 * 3,725,000 ms gives "01时02分05秒".
	 */
	public static String formatTimeChinese(long time) {

		StringBuilder builder = new StringBuilder();

		int hour = (int) (time / ONE_HOUR);
		int minute = (int) ((time % ONE_HOUR) / ONE_MIN);

		int second = (int) (((time % ONE_HOUR) % ONE_MIN) / ONE_SECOND);

		if(hour==0){

			builder.append("00").append("时");
		}else {

			if (hour < 10) {

				builder.append("0").append(hour).append("时");
			}else{

				builder.append(hour).append("时");
			}
		}



		if (minute == 0) {
			builder.append("00").append("分");
		} else if (minute < 10) {
			builder.append("0").append(minute).append("分");
		} else {
			builder.append(minute).append("分");
		}

		if (second == 0) {
			builder.append("00").append("秒");
		} else if (second < 10) {
			builder.append("0").append(second).append("秒");
		} else {
			builder.append(second).append("秒");
		}

		return builder.toString();
	}


	public static boolean isEmpty(String string) {

		// Trims before comparing, so " null " and whitespace-only strings also count as empty.
		return string == null || string.trim().equals("") || string.trim().equals("null");

	}

	/**
	 *
	 * @return 0，当前时间在时间段内; -1，当前时间在时间以后;1，当前时间在时间段以前；-2，传参错误；
	 * @throws IllegalArgumentException
	 */
	public static int isInTime(String timeStart2end) throws IllegalArgumentException {
		if (TextUtils.isEmpty(timeStart2end) || !timeStart2end.contains("-") || !timeStart2end.contains(":")) {
			return -2;
		}
		String[] timeSplit=timeStart2end.split("-");
		// The number of colon fields in the start picks the pattern: 2 for HH:mm, 3 for dd:HH:mm,
		// 5 for yy:MM:dd:HH:mm; any other count leaves format null and yields -2.
		boolean conditionHHMM=timeSplit[0].split(":").length==2;
		boolean conditionDayHHMM=timeSplit[0].split(":").length==3;
		boolean conditionDateHHMM=timeSplit[0].split(":").length==5;
		SimpleDateFormat format = null;
		if (conditionDayHHMM) {
			format = new SimpleDateFormat("dd:HH:mm", Locale.getDefault());
		} else if(conditionDateHHMM) {
			format = new SimpleDateFormat("yy:MM:dd:HH:mm", Locale.getDefault());
		}else if(conditionHHMM){
			format = new SimpleDateFormat("HH:mm", Locale.getDefault());
		}
		if (format != null) {
			// Formatting the current time and parsing it back with the same pattern drops the
			// fields the pattern lacks, so now is comparable with the parsed start and end.
			String nowtime = format.format(new Date(System.currentTimeMillis()));
			try {
				long now = format.parse(nowtime).getTime();
				long timeStart = format.parse(timeSplit[0]).getTime();
				// an end time of 00:00 is treated as 23:59 of the same day
				boolean endIsZero=timeSplit[1].contains("00:00");
				if (endIsZero&&conditionDayHHMM) {
					// Keeps the day field and sets the time to 23:59.
					timeSplit[1] = timeSplit[1].split(":")[0] + ":23:59";
				}else if(endIsZero&&conditionDateHHMM) {
					timeSplit[1] = timeSplit[1].split(":")[0] + ":" + timeSplit[1].split(":")[1] + ":" + timeSplit[1].split(":")[2] + ":23:59";
				}else if(endIsZero&&conditionHHMM){
					timeSplit[1]="23:59";
				}
				long timeEnd = format.parse(timeSplit[1]).getTime();
				// The end check comes first, so -1 is returned once now reaches the end, whatever
				// the start. Example "08:00-00:00" at 10:30: end becomes 23:59, now lies between,
				// result 0.
				if (now >= timeEnd) {
					return -1;
				} else if (now >= timeStart && now < timeEnd) {//在时间段内
					return 0;
				} else {
					return 1;
				}

			} catch (ParseException e) {
				e.printStackTrace();
				return -2;
			}

		} else {
			return -2;
		}


	}

	public static String getZeroPointMoney(float money) {

		// The "#" pattern writes no fraction digits and rounds half-even, so 2.5 gives "2" and 3.5
		// gives "4".
		DecimalFormat format=new DecimalFormat("#");
		return format.format(money);
	}

	public static String getZeroPointText(Double money) {

		DecimalFormat format=new DecimalFormat("#");
		return format.format(money);
	}


	public static String getTwoPointText(Double money) {

		DecimalFormat format=new DecimalFormat("0.00");
		// Truncates toward zero to two places before formatting, so 1.239 gives "1.23" and "0.00"
		// pads 2.0 to "2.00".
		return format.format(BigDecimal.valueOf(money).setScale(2,BigDecimal.ROUND_DOWN));
	}

}
