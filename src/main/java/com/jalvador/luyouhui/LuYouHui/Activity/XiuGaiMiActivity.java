/*
 * Reuses ZhaoHuiActivity's screen, but fills the phone field from the stored "phone" setting and
 * makes it read-only.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

public class XiuGaiMiActivity extends ZhaoHuiActivity {
    @Override
    public void initView() {
        super.initView();
        this.et_phone.setText(this.share.getToggleString("phone"));
        this.et_phone.setEnabled(false);
    }
}
