/*
 * Collects a name and an identity number, asks the user to confirm them in a non-cancelable
 * dialog, then submits them for real-name verification. The dialog copies the two fields into its
 * own text views, and the request reads its values back from those copies. It builds a JSON body
 * with action, uid, pid and name, encrypts it with JiaJieMi and posts it through
 * DataRequestMethod. On a decrypted reply whose slay is "1", the returned phone is saved under
 * "phone1" and PhoneRenZhengActivity opens; otherwise the dialog closes and the server's msg is
 * toasted.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.ProgressDialogUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenFenRenZheng extends BaseActivity {
    private LinearLayout ll_left, ll_right;
    private TextView tv_title;
    private Button bt_right, bt_login;
    private ImageView left_img;
    /**
     * Input boxes for the person's name and identity number, which is sent as pid; this screen
     * runs no length or format check on either.
     */
    private EditText name,sdcard;
    private SharedPreUtil sharedPreUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shenfenrenzheng);
        sharedPreUtil = new SharedPreUtil(this);
        initSystemBar(true);
        // Both look up views in the layout set above, so they must run after setContentView.
        initTieleView();
        initView();
    }

    private void initView() {
        bt_login= (Button) findViewById(R.id.bt_login);
        sdcard= (EditText) findViewById(R.id.sdcard);
        name= (EditText) findViewById(R.id.name);
        //提交一个对话框显示

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each tap, so it always shows the form's current text.
                AlertDialog.Builder b= new AlertDialog.Builder(ShenFenRenZheng.this);
                View con=View.inflate(ShenFenRenZheng.this, R.layout.alertdialog_shenfenrenzheng,null);
                TextView aggre= (TextView) con.findViewById(R.id.aggre);
                TextView noaggre= (TextView) con.findViewById(R.id.noaggre);
                final TextView name1= (TextView) con.findViewById(R.id.name1);
                final TextView sdcard1= (TextView) con.findViewById(R.id.sdcard1);
                //设置内容
                name1.setText(name.getText().toString());
                sdcard1.setText(sdcard.getText().toString());

                b.setView(con);
                // Tapping outside or pressing Back does not close it; only noaggre or a reply with
                // a non-"1" slay dismisses it.
                b.setCancelable(false);
                final AlertDialog dialog = b.show();
                //设置按钮
                noaggre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                aggre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //创建一个带加载图片的弹框
                        final ProgressDialogUtil p = new ProgressDialogUtil(ShenFenRenZheng.this,"正在认证....");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("action", "renzheng");
                            jsonObject.put("uid", sharedPreUtil.getToggleString("id"));
                            // The values come from the dialog's copies, which match the form as it
                            // was when the dialog opened.
                            jsonObject.put("pid", sdcard1.getText().toString());
                            jsonObject.put("name", name1.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Encrypted into the form map for the POST; the reply is decrypted with
                        // dataJiemiMethod before it is parsed.
                        Map<String, String> jiajiemiMethod = JiaJieMi.dataJiamiMethod(jsonObject);
                        DataRequestMethod.startRequestPost(ShenFenRenZheng.this, "http://api.example/api.php/Api?", jiajiemiMethod, new DataRequestMethod.Request() {
                            @Override
                            public void success(String response) {
                                // Dismissed first, so the progress dialog closes whatever the
                                // reply holds.
                                p.dialogDismiss();
                                Log.e("success", response);
                                System.out.println(response + "    success");
                                String jiemiMethod = JiaJieMi.dataJiemiMethod(response);
                                try {
                                    JSONObject jsonObject1 = new JSONObject(jiemiMethod);
                                    String slay = jsonObject1.getString("slay");
                                    if (slay.equals("1")) {
                                        // The server's phone value is stored in preferences under
                                        // "phone1" before PhoneRenZhengActivity starts; finish()
                                        // then removes this screen from the back stack.
                                        sharedPreUtil.setToggleString("phone1",jsonObject1.getString("phone"));
                                        Intent intent=new Intent(ShenFenRenZheng.this,PhoneRenZhengActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // Closing the confirm dialog lets the user correct the
                                        // fields and submit again from the form.
                                        dialog.dismiss();
                                        Toast.makeText(ShenFenRenZheng.this, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(String error) {
                                // A request error closes only the progress dialog; the confirm
                                // dialog remains, so aggre can be tapped again.
                                p.dialogDismiss();
                            }
                        });

                    }
                });
                dialog.show();
            }
        });

    }

    private void initTieleView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("实名认证");
        tv_title.setTextSize(19);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        bt_right = (Button) findViewById(R.id.bt_right);
        left_img = (ImageView) findViewById(R.id.left_img);
        ll_left.setVisibility(View.INVISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        //点击完成
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //监听手机的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here too, so the key cannot close this screen while verification is
        // pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
