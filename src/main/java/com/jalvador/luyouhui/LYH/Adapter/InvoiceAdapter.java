/*
 * Lists TravelingItem invoice entries in item_invoice rows, showing a type label and five text
 * fields, with an update button and a delete button on each row. Update opens InvoiceActivity with
 * the row's values as extras. Delete asks for confirmation through DialogTiUtils, then posts a
 * del_invoice request with the user's uid and the row's id. If the reply has sta "1", it sends a
 * local "trave2" broadcast so other code can react to the deletion.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Activity.InvoiceActivity;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceAdapter extends RecyclerView.Adapter<Invoice> {
    /**
     * Set only after a successful delete, then used to send the "trave2" broadcast.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created on each delete tap and read inside the dialog callback to get the stored uid.
     */
    private SharedPreUtil sharedPreUtil;
    private Context context;
    /**
     * Holds the caller's list reference after construction; getTitle must not be null for any
     * item, or the equals checks in onBindViewHolder throw.
     */
    private List<TravelingItem> mData = new ArrayList<>();

    public InvoiceAdapter(Context context, List<TravelingItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public Invoice onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so full width and wrapped height are set by hand below.
        View view = View.inflate(context, R.layout.item_invoice, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new Invoice(view);
    }

    @Override
    public void onBindViewHolder(Invoice holder, final int position) {
        // Title "1" shows "个人", "2" shows "公司" with lin_3 visible, and "3" shows "政府机关行政单位". Any
        // other value leaves the name and lin_3 as a recycled row last set them.
        if (mData.get(position).getTitle().equals("1")) {
            holder.name.setText("个人");
            holder.lin_3.setVisibility(View.GONE);
        } else if (mData.get(position).getTitle().equals("2")) {
            holder.name.setText("公司");
            holder.lin_3.setVisibility(View.VISIBLE);
        } else if (mData.get(position).getTitle().equals("3")) {
            holder.name.setText("政府机关行政单位");
            holder.lin_3.setVisibility(View.GONE);
        }
        // tv_2 to tv_6 come straight from the bean; tv_1 is not displayed and is used only as the
        // record id for update and delete.
        holder.tv_2.setText(mData.get(position).getTv_2());
        holder.tv_3.setText(mData.get(position).getTv_3());
        holder.tv_4.setText(mData.get(position).getTv_4());
        holder.tv_5.setText(mData.get(position).getTv_5());
        holder.tv_6.setText(mData.get(position).getTv_6());
        holder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, InvoiceActivity.class);
                // The extras map type1 to the title code, id to tv_1, tax_num to tv_3, title to
                // tv_2, linkman to tv_4, linktel to tv_5 and address to tv_6, and type is fixed at
                // "1" for this edit path.
                intent.putExtra("type1", mData.get(position).getTitle());
                intent.putExtra("id", mData.get(position).getTv_1());
                intent.putExtra("tax_num", mData.get(position).getTv_3());
                intent.putExtra("title", mData.get(position).getTv_2());
                intent.putExtra("linkman", mData.get(position).getTv_4());
                intent.putExtra("linktel", mData.get(position).getTv_5());
                intent.putExtra("address", mData.get(position).getTv_6());
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreUtil = new SharedPreUtil(context);
                // DialogTiUtils is subclassed on the spot: setDetermine runs when the user
                // confirms, and setContent supplies the prompt text.
                new DialogTiUtils(context) {
                    @Override
                    public void setDetermine() {
                        // If put throws, the exception is only printed and the request is still
                        // sent with whatever fields were added.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("action", "del_invoice");
                            jsonObject.put("uid", sharedPreUtil.getToggleString("uid"));
                            jsonObject.put("id", mData.get(position).getTv_1());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON body goes through JiaJieMi.dataJiamiMethod before posting, and
                        // the reply comes back to success or error.
                        DataRequestMethod.requestPost(context, "http://2019.api.example/api.php/Api?",
                                JiaJieMi.dataJiamiMethod(jsonObject),
                                new DataRequestMethod.Request() {
                                    @Override
                                    public void success(String data) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            // The server's msg is shown as a toast whatever the
                                            // outcome; only sta "1" counts as a successful delete.
                                            MyApplication.toast.ToastMessageshort(jsonObject.getString("msg"));
                                            // The row is not removed here; it changes only if a
                                            // "trave2" receiver reloads the data, and a reply
                                            // without sta or msg ends in the printed
                                            // JSONException.
                                            if (jsonObject.getString("sta").equals("1")) {
                                                localBroadcastManager = LocalBroadcastManager.getInstance(context);
                                                Intent intent = new Intent("trave2");
                                                localBroadcastManager.sendBroadcast(intent);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void error(String data) {

                                    }
                                });
                    }

                    @Override
                    public void setCancel() {

                    }
                }.setContent("确定要删除本条数据吗？");
            }
        });
    }

    public static String stampToDate(String data) {
        String res;
        //设定时间格式
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //提供一个时间戳
        long timeStamp = new Long(data);
        //转化代码
        res = simpleDataFormat.format(new Date(timeStamp * 1000));
        return res;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
