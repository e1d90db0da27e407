/*
 * Activity that lists shareable items fetched from the server, shares a chosen item as a web page
 * through WechatShareManager, and reports a completed share back to the server. onCreate wires the
 * list (SetListView, which also calls getData) and then registers a local broadcast receiver;
 * onResume fetches the list again, and onDestroy unregisters the receiver. getData fills the
 * shared field list, which the adapter displays and every click handler reads by position. The
 * fenxiang1 click stores the chosen item in jo_renwu, and both the receiver and wan_pop read that
 * field later, so a share click has to come before the completion broadcast.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Adapter.UrlFenxiangAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.WXHBfenxiangAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Tan_New_Wan_PopupWindow;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXURLFenXiang extends BaseActivity {
    private Button button;
    private ListView listview;
    private LinearLayout ll_left;
    private ImageView left_img;
    private TextView left_text;
    private TextView tv_title;
    private LinearLayout choosePhoto;
    private LinearLayout takePhoto;
    private TextView dimssdiolog;
    private Dialog dialog;
    private View inflate;
    private Context mContext;
    private WXHBfenxiangAdapter adapter;
    private ImageView imageView;
    private List<GongGao> list = new ArrayList<>();
    private RecyclerView rv_list;
    BaseQuickAdapter homeAdapter;
    private OkHttpClient client;
    /**
     * Obtained once in onCreate from WechatShareManager.getInstance and reused by every share
     * path.
     */
    private WechatShareManager mShareManager;
    private SharedPreUtil sharedPreUtil;
    /**
     * Item picked by the fenxiang1 click; its id is reported by the receiver and its fundNum and
     * time fill the completion popup.
     */
    private GongGao jo_renwu;
    private ImageView lianjiefenxiang;
    private ScrollView sc_back;
    private ImageView haibaofenxiang;
    private static final int IS_FAIL = 0;
    private static final int IS_SUCCESS = 1;
    /**
     * Passed as the fourth argument of shareWebPage: the fenxiang1 and choosePhoto paths pass
     * WECHAT_SHARE_WAY_TEXT, while the takePhoto path passes a literal 0.
     */
    public static final int WECHAT_SHARE_WAY_TEXT = 1;
    public static final int WECHAT_SHARE_WAY_PICTURE = 2;
    public static final int WECHAT_SHARE_WAY_WEBPAGE = 3;
    public static final int WECHAT_SHARE_WAY_VIDEO = 4;
    private final String IMAGE_URL = "http://cdnq.duitang.com/uploads/item/201505/20/20150520102944_CiL3M.jpeg"; //图片路径
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbfenxiang);
        // Kept as the Context handed to WechatShareManager.getInstance below.
        mContext = this;
        sharedPreUtil=new SharedPreUtil(this);
        rv_list = findViewById(R.id.rv_list);
        sc_back = findViewById(R.id.sc_back);
        imageView=findViewById(R.id.image_111);
        mShareManager = WechatShareManager.getInstance(mContext);
        // SetListView must run before reg; it installs the adapter and starts the first list
        // request.
        SetListView();
        reg();
    }
    private void SetListView() {
        // A span count of 1 gives a single-column grid, so the items stack like a vertical list.
        rv_list.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter is given the same list instance that getData later clears and refills, so
        // only notifyDataSetChanged is needed after a refresh.
        homeAdapter = new UrlFenxiangAdapter(R.layout.urlfenxiangadapter, list);
        homeAdapter.openLoadAnimation();
        // Only child views listed in the switch react; the fragment id is matched but does
        // nothing.
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.fenxiang1:
                                // Remembers the item so the broadcast receiver can report its id
                                // once the share completes.
                                jo_renwu = list.get(position);
                                // Records the item id in preferences under the key renwuid before
                                // the logo download starts.
                                sharedPreUtil.setToggleString("renwuid", list.get(position).getId().toString());
                                DataRequestMethod.press(WXURLFenXiang.this, "正在获取……");
                                try {
                                    OkHttpUtils
                                            .get()//
                                            .url(list.get(position).getLog().toString())
                                            .build()//
                                            .execute(new BitmapCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    System.out.println(e.toString());
                                                    // If the logo cannot be fetched, no share is
                                                    // started; only a short toast is shown.
                                                    MyApplication.toast.ToastMessageshort("logo获取失败");
                                                }

                                                @Override
                                                public void onResponse(Bitmap bitmap, int id) {
                                                    // Link, title and the downloaded bitmap come from
                                                    // the item at the clicked position, and the
                                                    // description is a fixed string.
                                                    mShareManager.shareWebPage(list.get(position).getLianjie().toString(), list.get(position).getBiaoti().toString(), "描述", WECHAT_SHARE_WAY_TEXT ,bitmap);
                                                    // Only this share path sets share_task to "1" in
                                                    // MyApplication.share; the dialog paths in show do
                                                    // not.
                                                    MyApplication.share.setToggleString("share_task","1");
                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }finally {
                                    DataRequestMethod.dimssPress();
                                }
                                if (dialog!=null){
                                    dialog.dismiss();
                                }
                        break;
                    case R.id.fragment:
                        break;
                }
            }
        });
        rv_list.setAdapter(homeAdapter);
        getData();

    }

    /**
     * Builds a bottom dialog with two share choices and a dismiss button, each choice bound to the
     * item at position. The choices repeat the download-then-share steps of the fenxiang1 click,
     * but they do not assign jo_renwu.
     */
    public void show(View view, final int position) {
        dialog = new Dialog(WXURLFenXiang.this, R.style.dialogstyle);
        inflate = LayoutInflater.from(WXURLFenXiang.this).inflate(R.layout.dialog_layout, null);
        choosePhoto = (LinearLayout) inflate.findViewById(R.id.choosePhoto);
        takePhoto = (LinearLayout) inflate.findViewById(R.id.takePhoto);
        dimssdiolog = (TextView) inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreUtil.setToggleString("renwuid", list.get(position).getId().toString());
                DataRequestMethod.press(WXURLFenXiang.this, "正在获取……");
                try {
                    OkHttpUtils
                            .get()//
                            .url(list.get(position).getLog().toString())
                            .build()//
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    System.out.println(e.toString());
                                    MyApplication.toast.ToastMessageshort("logo获取失败");
                                }

                                @Override
                                public void onResponse(Bitmap bitmap, int id) {
                                    mShareManager.shareWebPage(list.get(position).getLianjie().toString(), list.get(position).getBiaoti().toString(), "描述", WECHAT_SHARE_WAY_TEXT ,bitmap);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    DataRequestMethod.dimssPress();
                }
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreUtil.setToggleString("renwuid", list.get(position).getId().toString());
                DataRequestMethod.press(WXURLFenXiang.this, "正在获取……");
                try {
                    OkHttpUtils
                            .get()//
                            .url(list.get(position).getLog().toString())
                            .build()//
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    System.out.println(e.toString());
                                    MyApplication.toast.ToastMessageshort("logo获取失败");
                                }

                                @Override
                                public void onResponse(Bitmap bitmap, int id) {
                                    // Same call as the choosePhoto path, except that the share way
                                    // is 0 instead of WECHAT_SHARE_WAY_TEXT.
                                    mShareManager.shareWebPage(list.get(position).getLianjie().toString(), list.get(position).getBiaoti().toString(), "描述", 0, bitmap);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    DataRequestMethod.dimssPress();
                }
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        dimssdiolog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Window settings are applied after setContentView and before show so they are in effect
        // when the dialog appears.
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With bottom gravity, y moves the dialog 20 pixels up from the bottom edge.
        attributes.y = 20;
        window.setAttributes(attributes);
        dialog.show();
    }
    /**
     * 判断是否安装了微信
     * @return
     */
    private boolean isWebchatAvaliable() {
        // getPackageInfo throws when the package com.tencent.mm is not installed; any exception is
        // treated as not installed and returns false.
        try {getPackageManager().getPackageInfo("com.tencent.mm",PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
    }

}

    /**
     * 获取任务列表
     */
    private void getData(){
        // Request body carries action renwued and the uid saved in preferences, then goes through
        // JiaJieMi.dataJiamiMethod to become the POST parameter map.
        JSONObject jsonObjectchobo = new JSONObject();
        try {
            jsonObjectchobo.put("action", "renwued");
            jsonObjectchobo.put("uid", sharedPreUtil.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> mapchobo = JiaJieMi.dataJiamiMethod(jsonObjectchobo);
        DataRequestMethod.startRequestPost(WXURLFenXiang.this, "http://api.example/api.php/Api?", mapchobo,new DataRequestMethod.Request(){
            @Override
            public void success(String content) {
                // The raw response passes through JiaJieMi.dataJiemiMethod before it is parsed as
                // JSON.
                String strData = JiaJieMi.dataJiemiMethod(content);
                try {
                    JSONObject jsonObject = new JSONObject(strData);
                    // Only sta equal to "1" is treated as success; on success msg is an array of
                    // items, otherwise msg is a string that is shown as a toast.
                    if (jsonObject.getString("sta").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("msg");
                        // The list is cleared only after a successful reply, so a failed request
                        // leaves the earlier items on screen.
                        list.clear();
                        for (int i = 0; i < jsonArray.length(); i++){
                            GongGao gongGao = new GongGao();
                            JSONObject jo = jsonArray.getJSONObject(i);
                            // Server keys map to bean fields as stored here: img to log, lurong to
                            // fundNum, rstatus to status, jiesuan to time; a missing key makes
                            // getString throw and ends parsing in the catch below.
                            gongGao.setBiaoti(jo.getString("biaoti"));
                            gongGao.setLog(jo.getString("img"));
                            gongGao.setLianjie(jo.getString("lianjie"));
                            gongGao.setFundNum(jo.getString("lurong"));
                            gongGao.setStatus(jo.getString("rstatus"));
                            gongGao.setTime(jo.getString("jiesuan"));
                            gongGao.setId(jo.getString("id"));
                            list.add(gongGao);
                        }
                        // For example, a reply {"sta":"1","msg":[a,b]} leaves list holding two
                        // items in server order, and this call redraws them.
                        homeAdapter.notifyDataSetChanged();


                    } else {
                        Toast.makeText(WXURLFenXiang.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String content) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData also runs from SetListView during onCreate, so the first launch sends two list
        // requests, onCreate's and then this one; later returns to the screen refresh the list.
        getData();
    }
    /**
     * Runs when the app sends the local broadcast registered in reg. It reports the share of
     * jo_renwu as status 1 and, on a sta of "1", shows the completion popup.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JSONObject jsonObject3 = new JSONObject();
            try {
                jsonObject3.put("action", "sharing");
                jsonObject3.put("uid", sharedPreUtil.getToggleString("uid"));
                // jo_renwu is only assigned by the fenxiang1 click, so this assumes such a click
                // happened earlier in this Activity instance.
                jsonObject3.put("rid", jo_renwu.getId());
                jsonObject3.put("status", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> chushi2 = JiaJieMi.dataJiamiMethod(jsonObject3);
            DataRequestMethod.startRequestPost(WXURLFenXiang.this, "http://api.example/api.php/Api?", chushi2, new DataRequestMethod.Request() {
                @Override
                public void success(String content) {
                    String json33 = JiaJieMi.dataJiemiMethod(content);
                    try {
                        JSONObject jsonObject1 = new JSONObject(json33);
                        if (jsonObject1.getString("sta").equals("1")) {
                            // The five string arguments are not read by wan_pop; the popup content
                            // comes from jo_renwu.
                            wan_pop("","","","","");
                        } else {
                            Toast.makeText(WXURLFenXiang.this, jsonObject1.getString("msg"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void error(String content) {
                }
            });
        }
    };

    private void reg() {
        // LocalBroadcastManager delivers only broadcasts sent inside this app process with this
        // exact action string.
        IntentFilter filter = new IntentFilter("com.jalvador.luyouhui.rewfxwc");
        // Registered once in onCreate and released in onDestroy; the two calls must stay paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Shows the completion popup anchored to sc_back, filled from jo_renwu's fundNum and time; the
     * parameters are not used. Any exception while building or showing it is caught and printed,
     * so a failure shows nothing.
     */
    private void wan_pop(String name, String time, String kind, String starTime, String commentTime) {
        try {
            Tan_New_Wan_PopupWindow tan_new_wan_popupWindow = new Tan_New_Wan_PopupWindow(WXURLFenXiang.this,jo_renwu.getFundNum(),jo_renwu.getTime()) {
                @Override
                public void setCancel() {

                }


                @Override
                public void setDetermine() {
                }
            };
            tan_new_wan_popupWindow.showAtLocation(sc_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that reg added, so the receiver and this Activity are no longer
        // referenced by the LocalBroadcastManager after destruction.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }
}
