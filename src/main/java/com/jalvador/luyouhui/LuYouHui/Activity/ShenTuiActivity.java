/*
 * Refund request screen: it checks that a reason was typed, posts the order number and reason as
 * an encrypted JSON request, shows the server's message, and on status "1" returns result code
 * 0x0111 and closes.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenTuiActivity extends BaseActivity
{
    private EditText shentui_text;
    private Button shentui_btn;

    @Override
    protected void onCreate()
    {
        setContentView(R.layout.activity_shentui);
        initSystemBar(true);
        topView("申请退款");
    }

    @Override
    public void topView(String str)
    {
        super.topView(str);
        // The inherited leftfinish is added after the title is set up.
        leftfinish();
    }

    @Override
    public void initView()
    {
        shentui_text=findViewById(R.id.shentui_text);
        shentui_btn=findViewById(R.id.shentui_btn);
    }

    @Override
    public void setView()
    {
        shentui_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                submit();
            }
        });
    }

    private void submit()
    {
        String text=obatinText(shentui_text);
        // An empty reason stops here with a hint, and no request is sent.
        if (!judeText(text))
        {
            toast.ToastMessageshort("请输入退款理由");
            return;
        }
        JSONObject object=new JSONObject();
        try
        {
            object.put("action","tui");
            object.put("uid",share.getToggleString("uid"));
            // The order number comes from the "id" extra that the launching screen supplied.
            object.put("ordernum",getIntent().getStringExtra("id"));
            // The status is always sent as "3" together with the typed reason in "account".
            object.put("status","3");
            object.put("account",text);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // JiaJieMi.dataJiamiMethod turns the JSON into the request body before it is posted.
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String json)
            {
                try
                {
                    JSONObject object=new JSONObject(json);
                    // The server's msg is shown whether or not the refund was accepted; only sta
                    // "1" closes the screen.
                    toast.ToastMessageshort(object.getString("msg"));
                    if (object.getString("sta").equals("1"))
                    {
                        // The caller receives 0x0111 as the result code when the refund request
                        // succeeded.
                        setResult(0x0111);
                        finish();
                    }

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
