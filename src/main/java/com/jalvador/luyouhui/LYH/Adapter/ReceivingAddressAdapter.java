/*
 * Lists the user's saved receiving addresses in a RecyclerView, where each row can be edited or
 * deleted. Binding fills the name, the phone, and the address joined to its detail from a
 * TravelingItem. The edit button passes the row's fields to AddressActivity. The delete button
 * asks for confirmation through DialogTiUtils and posts a del_address request encoded by
 * JiaJieMi.dataJiamiMethod. On a success status it sends the local broadcast "trave1" and does not
 * change mData, so the list refreshes only through whoever listens for that action.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.LuYouHui.Activity.AddressActivity;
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

public class ReceivingAddressAdapter extends RecyclerView.Adapter<ReceivingAddress> {
    private Context context;
    private List<TravelingItem> mData = new ArrayList<>();
    /**
     * Assigned only inside the delete callback, after the server reports success.
     */
    private LocalBroadcastManager localBroadcastManager;

    public ReceivingAddressAdapter(Context context, List<TravelingItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ReceivingAddress onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows get explicit layout params because inflating with a null root leaves them without
        // any.
        View root = View.inflate(context, R.layout.item_receive, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ReceivingAddress(root);

    }

    @Override
    public void onBindViewHolder(final ReceivingAddress holder, final int position) {
        holder.name.setText(mData.get(position).getTitle());
        holder.tv_2.setText(mData.get(position).getTv_2());
        // Address and detail are joined with no separator, so "Main St" and "No. 5" show as "Main
        // StNo. 5".
        holder.tv_3.setText(mData.get(position).getTv_3() + mData.get(position).getTv_4());
        // Both click handlers read mData at the position captured when this row was bound, so they
        // assume the list is not reordered before the next rebind.
        holder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AddressActivity.class);
                // The extras mirror the bound row: getTv_1() goes out as id, getTv_3() and
                // getTv_4() go out separately as address and detail, and type is fixed at "2".
                intent.putExtra("arg0", String.valueOf(position));
                intent.putExtra("name", mData.get(position).getTitle());
                intent.putExtra("phone", mData.get(position).getTv_2());
                intent.putExtra("id", mData.get(position).getTv_1());
                intent.putExtra("address", mData.get(position).getTv_3());
                intent.putExtra("detail", mData.get(position).getTv_4());
                intent.putExtra("type","2");
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs only from setDetermine, after the user confirms the prompt set
                // by setContent; setCancel does nothing.
                new DialogTiUtils(context) {
                    @Override
                    public void setDetermine() {
                        JSONObject jsonObject = new JSONObject();

                        // If a put fails, the exception is only printed and the request is still
                        // sent with whatever fields were added.
                        try {
                            jsonObject.put("action", "del_address");
                            jsonObject.put("uid", MyApplication.share.getToggleString("uid"));
                            jsonObject.put("id", mData.get(position).getTv_1());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON body passes through JiaJieMi.dataJiamiMethod before posting.
                        // The error callback is empty, so a failed request changes nothing on
                        // screen.
                        DataRequestMethod.requestPost(context, "http://travel-api.example/api" + ".php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                            @Override
                            public void success(String result) {
                                try {
                                    // The reply's msg is toasted whatever its status. A missing
                                    // msg or sta key throws JSONException, which is printed, and
                                    // the broadcast is skipped.
                                    JSONObject jsonObject = new JSONObject(result);
                                    MyApplication.toast.ToastMessageshort(jsonObject.getString("msg"));
                                    // Only sta equal to "1" counts as a successful delete.
                                    if (jsonObject.getString("sta").equals("1")) {
                                            localBroadcastManager = LocalBroadcastManager.getInstance(context);//获取实例
                                            Intent intent = new Intent("trave1");
                                            localBroadcastManager.sendBroadcast(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(String result) {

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
    // 时间戳转换到  年-月-日 时:分
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Seconds are multiplied by 1000 for Date: "3600" gives 3600000 ms, which is 1970-01-01
        // 01:00 in UTC, adjusted to the default zone. A null or non-numeric input throws
        // NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt*1000);
        res = simpleDateFormat.format(date);
        return res;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
