package com.weltario.paint.utils;

public class ChannelCallbackUtils {
  /**
   * Unique image filename format
   */
  private static final String IMAGE_DATE_FORMAT = "'IMG'_yyyyMMdd_HHmmss";


}
