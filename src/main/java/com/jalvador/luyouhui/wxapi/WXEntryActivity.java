/*
 * Receives WeChat share results. onCreate creates and registers the SDK API with the app ID, then
 * passes the launching intent to it so that onResp gets the response. Each result code shows a
 * message, writes "2" to the "share_task" preference and finishes the activity. A success also
 * sends the local broadcast "com.jalvador.luyouhui.rewfxwc", but only when that preference held
 * "1" beforehand.
 */
package com.jalvador.luyouhui.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.zyao89.view.zloading.ZLoadingDialog;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
	private IWXAPI mWxApi;
	private SharedPreUtil sharedPreUtil;

	//加载弹窗
	private ZLoadingDialog dialog1;
	private TextView txtShareResult;
	private ImageView imgShareResult;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreUtil = new SharedPreUtil(this);
		// The third argument turns off the SDK's signature check.
		mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		mWxApi.registerApp("YOUR_WECHAT_APP_ID");
		Log.e("ddddddddddd","3333333333333");
		// An exception from handleIntent is caught and printed, so onCreate still returns
		// normally.
		try {
			mWxApi.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		 // Each branch ends by setting "share_task" to "2", so the flag is consumed whatever the
		 // result was.
		 switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_UNSUPPORT:
				Toast.makeText(this, "不支持错误", Toast.LENGTH_LONG).show();
				sharedPreUtil.setToggleString("share_task","2");	finish();	break;
			case BaseResp.ErrCode.ERR_COMM:
				Toast.makeText(this, "一般错误", Toast.LENGTH_LONG).show();
				sharedPreUtil.setToggleString("share_task","2");	finish();	break;

			case BaseResp.ErrCode.ERR_SENT_FAILED:
				Toast.makeText(this, "发送失败", Toast.LENGTH_LONG).show();
				sharedPreUtil.setToggleString("share_task","2");	finish();    break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Toast.makeText(this, "认证被否决", Toast.LENGTH_LONG).show();
				sharedPreUtil.setToggleString("share_task","2");	finish();    break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
				sharedPreUtil.setToggleString("share_task","2");	finish();    break;
			case BaseResp.ErrCode.ERR_OK:
				MyApplication.toast.ToastMessageshort("分享成功");
				// The stored flag is read before this branch overwrites it with "2". As a result a
				// single "1" can trigger the completion broadcast at most once, even if further
				// success responses arrive.
				if(sharedPreUtil.getToggleString("share_task").equals("1")){
					//分享成功完成任务
					Intent intent = new Intent();
					intent.setAction("com.jalvador.luyouhui.rewfxwc");
					LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				}
				sharedPreUtil.setToggleString("share_task","2");	finish();
				break;
			default:
				Toast.makeText(this, "其他不可名状的情况", Toast.LENGTH_LONG).show();
				sharedPreUtil.setToggleString("share_task","2");	finish();    break;
		}
	}
}
