/*
 * Base screen class whose onCreate(Bundle) stores the saved state and then calls the subclass
 * hooks onCreate(), initView() and setView() in that order. Its helpers set up a common title bar,
 * launch screens through one reused Intent, show toasts and read stored strings through objects
 * held by the application instance. Its status-bar helpers either set window flags, reach into
 * vendor window classes by reflection, or set the bar colour on API 21 and later. topView must run
 * after the layout is set and before leftfinish, which uses the top_left it finds.
 */
package com.jalvador.luyouhui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Util.ToastUtils;
import com.jalvador.luyouhui.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends FragmentActivity {
    /*
        *     子类需要重写 onCreate(); initView(); setView();
        * */

    public Bundle savedInstanceState;
    /**
     * Both launch helpers reuse this one Intent and only replace its target class, so extras put
     * on it earlier stay on it.
     */
    public Intent intent = new Intent();
    public RelativeLayout top_left;
    public LinearLayout hm_top;
    public TextView top_con, top_right;
    /**
     * These fields are filled when the activity object is constructed, so MyApplication.getApp()
     * must already return the application instance by then.
     */
    public MyApplication app = MyApplication.getApp();
    public SharedPreUtil share = app.share;
    public ToastUtils toast = app.toast;
    public Gson gson = new Gson();
    /**
     * Read once per instance; setBar switches on this value.
     */
    String brand = Build.BRAND;
    public Window window;

    protected abstract void onCreate();

    public abstract void setView();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // savedInstanceState is stored before the hooks run so they can read it, and the hooks
        // always run in this order.
        onCreate();
        initView();
        setView();
    }

    /**
     * Looks the title-bar views up in the current content view, so the layout must already be set,
     * or top_con is null and setText throws.
     */
    public void topView(String topName) {
        top_left = (RelativeLayout) findViewById(R.id.top_left);
        top_con = (TextView) findViewById(R.id.top_con);
        top_right = (TextView) findViewById(R.id.top_right);
        hm_top = (LinearLayout) findViewById(R.id.hm_top);
        top_con.setText(topName);
    }

    public void leftfinish() {
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Overload taking a Context; the call inside resolves to the framework's
     * startActivity(Intent).
     */
    public void startActivity(Context context, Class<?> cls) {
        intent.setClass(context, cls);
        startActivity(intent);
    }

    public void startActivityForResult(Context context, Class<?> cls, int request) {
        intent.setClass(context, cls);
        startActivityForResult(intent, request);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T byId(int id) {
        return (T) findViewById(id);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Takes its arguments in the reverse order of the framework's setResult(int, Intent), and
     * finishes the activity after setting the result.
     */
    public void setResult(Intent intent, int result_ok) {
        setResult(result_ok, intent);
        finish();
    }

    //    判断搜索框不为空
    public boolean judeText(String edit) {
        // Whitespace-only input counts as empty: "  " trims to "" and gives false.
        if ("".equals(edit.trim())) {
            return false;
        } else
            return true;
    }

    //    活动中 某个控价的String
    public String obatinText(TextView text) {
        String act = text.getText().toString();
        return act;
    }

    //    透明状态栏
    public void chen() {
        // The translucent flag exists from API 19; on older versions nothing changes and the
        // window field stays null.
        if (Build.VERSION.SDK_INT >= 19) {
            window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //    更改状态栏图标的颜色
    public void setBar(Window window, boolean bLight) {
        // Two brand strings go to the reflection helpers below; any other brand replaces the
        // decor's whole visibility value with a single flag.
        switch (brand) {
            case "Meizu":
                FlymeSetStatusBarLightMode(window, bLight);
                break;
            case "Xiaomi":
                MIUISetStatusBarLightMode(window, bLight);
                break;
            default:
                if (bLight) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
        }
    }

    /**
     * Sets or clears a dark-icon bit in a hidden field of the window's LayoutParams by reflection,
     * then reapplies the params. Returns true only when every step succeeds, and false on a null
     * window or any exception, such as the fields not existing on this device.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag field is static, so it is read with a null instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // With value 0b0100 and bit 0b0001, true gives 0b0101 and false leaves 0b0100 with
                // that bit cleared.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Reads a flag constant and the window's setExtraFlags(int, int) method by reflection. Passing
     * the flag as both arguments sets it, and passing 0 with the flag clears it. Returns false
     * when the window is null or any lookup or call throws.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;

            } catch (Exception e) {
                Log.e("dddddddddddddddddddd", "dddddddddddddddddddddddd");
            }
        }
        return false;
    }


    protected void setToasts(String cont) {
        toast.ToastMessageshort(cont);
    }

    protected void setToastl(String cont) {
        toast.ToastMessageLong(cont);
    }


    /**
     * Overload with a String key, separate from the framework's getString(int); it reads the value
     * through the application's shared-preferences helper.
     */
    protected String getString(String key) {
        return share.getToggleString(key);
    }

    //    更改statusBar颜色
    public void initSystemBar(Boolean isShow) {
        initSystemBar(this, isShow);
    }

    /**
     * Drops the translucent flag so the colour set below is drawn, then picks white or the title
     * colour. Only the light-status-bar bit is toggled and other visibility bits are kept: with
     * isShow true, ui 0 becomes SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    public static void initSystemBar(Activity activity, Boolean isShow) {
        // 状态栏颜色只能在API21及以上修改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isShow) {
                window.setStatusBarColor(activity.getResources().getColor(R.color.white));
            } else {
                window.setStatusBarColor(activity.getResources().getColor(R.color.title));
            }
            View decor = window.getDecorView();
            // 白色状态栏时使用深色图标，否则清除
            int ui = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(isShow ? (ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    : (ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }

    }


}
