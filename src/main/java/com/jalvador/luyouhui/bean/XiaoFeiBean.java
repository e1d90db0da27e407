package com.jalvador.luyouhui.bean;

/**
 * A page of voucher records as the backend lists them: the same rows and total count (changdu)
 * as the LuRong and ad-value records of {@link GlBean}.
 */
public class XiaoFeiBean extends GlBean {
}
