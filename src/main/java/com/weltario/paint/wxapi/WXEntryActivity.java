/*
 * Receives callbacks from WeChat. onCreate passes the launching intent to the WeChat SDK, which
 * calls back onReq or onResp here. Responses are posted on RxBus under the tag "WX_CALLBACK", and
 * either callback then closes the activity.
 */
package com.weltario.paint.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.paint.MApp;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI mApi;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mApi = WXAPIFactory.createWXAPI(this, MApp.WX_APP_ID, true);
    // Runs once mApi exists; decodes the intent and dispatches to this handler's onReq or onResp.
    mApi.handleIntent(getIntent(), this);
  }

  @Override public void onReq(BaseReq req) {
    Log.i("baseReq", req.transaction + "");

    // Requests are only logged, not forwarded.
    finish();
  }

  @Override public void onResp(BaseResp resp) {
    Log.i("baseResp", resp.errCode + "");
    // Every response is forwarded; subscribers check errCode themselves
    if (resp != null) {
      RxBus.get().post("WX_CALLBACK", resp);
    }
    finish();
  }
}
