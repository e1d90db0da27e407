/*
 * Hosts one payment or order screen, chosen by the intent's "type" extra and placed in
 * R.id.wx_frame, and also receives WeChat payment results. onCreate sets the layout and passes the
 * launching intent to the SDK. onNewIntent does the same for a later intent, so a result delivered
 * to a running instance still reaches onResp. onResp acts only on pay responses. Code 0 notifies
 * any open web-view screens by local broadcast, sets result 4660 and finishes. Every other code
 * shows a failure toast and leaves the activity open.
 */
package com.jalvador.luyouhui.wxapi;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalvador.luyouhui.NewVersion.Activity.TongYongWebView;
import com.jalvador.luyouhui.LuYouHui.Activity.ShenQingHeZuoWebView;
import com.jalvador.luyouhui.LuYouHui.Fragment.OrderDetailsDzFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.OrderDetailsFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.pay.ConfigPayDzFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.pay.ConfigPayOrderFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.pay.CreditFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.pay.PayFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.pay.ShengPayFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopOrderDetFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopOrderDetFragment1;
import com.jalvador.luyouhui.NewVersion.Fragment.ConfigPayFragment;
import com.jalvador.luyouhui.NewVersion.Fragment.ShopOrderPayFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.DingZhiBean;
import com.jalvador.luyouhui.bean.OrderTripBean;
import com.jalvador.luyouhui.bean.ShopOrderListBean;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Assigned only when a payment succeeds.
	 */
	private LocalBroadcastManager localBroadcastManager;

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_wxpayentry);
		initSystemBar(true);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void setView() {

	}

	@Override
	public void topView(String title) {
		super.topView(title);
		// Every title set through topView also calls the base class's leftfinish.
		leftfinish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls, including the "type" lookup in initView, see this
		// newer intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		// The type check ignores SDK responses that are not payment results.
		if (baseResp.getType()==ConstantsAPI.COMMAND_PAY_BY_WX){
			// -2 is BaseResp.ErrCode.ERR_USER_CANCEL. It shows the same failure text as any other
			// non-zero code.
			if (baseResp.errCode==-2){
				toast.ToastMessageshort("支付失败");
			}
			else if (baseResp.errCode==0){
				toast.ToastMessageshort("支付成功");
				localBroadcastManager= LocalBroadcastManager.getInstance(this);
				// Each web view is notified only while its static mActivity is non-null. The two
				// screens receive different actions, "startlogin" and "startlogin1".
				if (TongYongWebView.mActivity!=null) {
					Intent intent = new Intent("startlogin");
					intent.setClass(this, TongYongWebView.class);
					localBroadcastManager.sendBroadcast(intent);
				}
				if (ShenQingHeZuoWebView.mActivity!=null){
					Intent intent = new Intent("startlogin1");
					intent.setClass(this, ShenQingHeZuoWebView.class);
					localBroadcastManager.sendBroadcast(intent);
				}
				// Result code 4660 lets a caller that started this activity for a result detect
				// success. The failure branches set no result and do not finish.
				setResult(4660);  //支付成功
				finish();
			}else {
				toast.ToastMessageshort("支付失败");
			}
		}

	}

	@Override
	public void initView() {
		// The intent must carry a "type" string, because a switch on a null String throws
		// NullPointerException.
		switch (getIntent().getStringExtra("type")){
			case "pay"://充值
				topView("充值");
				PayFragment payFragment=new PayFragment();
				// replace swaps out whatever fragment wx_frame held, so only one screen shows at a
				// time.
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,payFragment).commit();
				break;
			case "triporderpay"://订单支付
				topView("订单付款");
				// The "bean" extra must be an OrderTripBean.ListBean, or the cast throws
				// ClassCastException.
				ConfigPayOrderFragment configPayOrderFragment=ConfigPayOrderFragment.newInstance((OrderTripBean.ListBean) getIntent().getSerializableExtra("bean"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,configPayOrderFragment).commit();
				break;
			case "dztriporderpay":
				topView("订单付款");
				// The price, order number and "lurong_max" strings are passed through unchanged.
				// They may be null if the caller omitted them.
				ConfigPayDzFragment configPayDzFragment=ConfigPayDzFragment.newInstance(getIntent().getStringExtra("zong_price"),getIntent().getStringExtra("order_number"),getIntent().getStringExtra("lurong_max"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,configPayDzFragment).commit();
				break;
			case "shoporderpay":
				topView("订单付款");
				// Takes the same three strings as "dztriporderpay", plus "cart_id".
				ShopOrderPayFragment shopOrderPayFragment=ShopOrderPayFragment.newInstance(getIntent().getStringExtra("zong_price"),getIntent().getStringExtra("order_number"),getIntent().getStringExtra("lurong_max"),getIntent().getStringExtra("cart_id"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,shopOrderPayFragment).commit();
				break;
			case "dz":
				topView("订单详情");
				// Each detail case reads its own extra key: "dz" here, "trip" for "order" and
				// "order" for "shopdet". Each must hold the serializable type cast to.
				OrderDetailsDzFragment orderDetailsDzFragment=OrderDetailsDzFragment.newInstance((DingZhiBean.ListBean) getIntent().getSerializableExtra("dz"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,orderDetailsDzFragment).commit();
				break;
			case "order":
				topView("订单详情");
				OrderDetailsFragment orderDetailsFragment=OrderDetailsFragment.newInstance((OrderTripBean.ListBean)getIntent().getSerializableExtra("trip"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,orderDetailsFragment).commit();
				break;
			case "shopdet":
				topView("订单详情");
				ShopOrderDetFragment shopOrderDetFragment=ShopOrderDetFragment.newInstance((ShopOrderListBean.ListBean.ShuzuBean)getIntent().getSerializableExtra("order"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,shopOrderDetFragment).commit();
				break;
			case "shopdet1":
				topView("订单详情");
				// Unlike "shopdet", this case reads "order" as a String rather than a serializable
				// bean.
				ShopOrderDetFragment1 shopOrderDetFragment1=ShopOrderDetFragment1.newInstance(getIntent().getStringExtra("order"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,shopOrderDetFragment1).commit();
				break;
			case "creditorderpay":
				topView("支付");
				CreditFragment creditFragment=new CreditFragment();
				// The "bean" extra must be a ShopOrderPayBean.
				creditFragment=CreditFragment.newInstance((ShopOrderPayBean)getIntent().getSerializableExtra("bean"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,creditFragment).commit();
				break;
			case "shengpay":  //升级代理
				topView("升级代理");
				// Passes the "status" and "money" strings to the upgrade payment screen.
				ShengPayFragment shengPayFragment=ShengPayFragment.newInstance(getIntent().getStringExtra("status"),getIntent().getStringExtra("money"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,shengPayFragment).commit();
				break;
			// Any unmatched type value falls through to this case. It reads the same price, order
			// number and "lurong_max" extras as the order-payment cases, plus "subscribe".
			default://行程下单支付页
				topView("行程下单");
				ConfigPayFragment fragment = new ConfigPayFragment().newInstance(getIntent().getStringExtra("zong_price"),getIntent().getStringExtra("order_number"),getIntent().getStringExtra("lurong_max"),getIntent().getStringExtra("subscribe"));
				getSupportFragmentManager().beginTransaction().replace(R.id.wx_frame,fragment).commit();
				break;
		}
	}
}
