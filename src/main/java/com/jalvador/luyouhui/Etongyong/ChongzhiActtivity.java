/*
 * Builds a WxPayUtils bound to this activity at construction; nothing else.
 */
package com.jalvador.luyouhui.Etongyong;

import com.jalvador.luyouhui.wxpay.WxPayUtils;

public class ChongzhiActtivity extends BaseActivity {
	final WxPayUtils wx = new WxPayUtils(this);


}
