/*
 * Callback pair an ad caller uses to report closing and clicking.
 */
package com.weltario.paint.utils;

public interface ADCallBack {
  void onClose();

  void onClick();
}
