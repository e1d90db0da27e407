/*
 * Lists the user's saved travellers in a RecyclerView, with edit and delete actions on each row.
 * Each TravelingItem fills in the name, the phone, the getTv_3() value and a category label
 * decoded from getTv_4(). Edit starts AddtravlpeopleActivity with the row's fields as extras.
 * Delete asks for confirmation through DialogTiUtils and posts an encoded del_pedestrians request.
 * On success it sends the local broadcast "trave" and leaves mData untouched, so any refresh is up
 * to that broadcast's receiver.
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
import com.jalvador.luyouhui.LuYouHui.Activity.AddtravlpeopleActivity;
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

public class TravelingAdapter extends RecyclerView.Adapter<Traveling> {
    private Context context;
    private List<TravelingItem> mData = new ArrayList<>();
    /**
     * Assigned only inside a successful delete callback.
     */
    private LocalBroadcastManager localBroadcastManager;

    public TravelingAdapter(Context context, List<TravelingItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public Traveling onCreateViewHolder(ViewGroup parent, int viewType) {

        // Explicit params are needed because a null-root inflate leaves the row without any.
        View root = View.inflate(context, R.layout.item_trave, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new Traveling(root);

    }

    @Override
    public void onBindViewHolder(final Traveling holder, final int position) {
        holder.name.setText(mData.get(position).getTitle());
        holder.tv_2.setText(mData.get(position).getTv_2());

        // Category code "1" shows adult, "2" shows child and "3" shows infant. Any other code
        // keeps the label a recycled row had, and a null code throws NullPointerException.
        if (mData.get(position).getTv_4().equals("1")){
            holder.tv_4.setText("成人");
        }else if (mData.get(position).getTv_4().equals("2")){
            holder.tv_4.setText("儿童");
        }else if (mData.get(position).getTv_4().equals("3")){
            holder.tv_4.setText("婴儿");
        }
        holder.tv_3.setText( mData.get(position).getTv_3());
        // The handlers use the position captured at bind time, so they assume mData is not
        // reordered before the row is rebound.
        holder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, AddtravlpeopleActivity.class);
                // The extras echo the row: getTv_3() goes out as pid, the raw category code as
                // leibie, getTv_1() as id, and type is fixed at "2".
                intent.putExtra("arg0",String.valueOf(position));
                intent.putExtra("name", mData.get(position).getTitle());
                intent.putExtra("phone", mData.get(position).getTv_2());
                intent.putExtra("pid", mData.get(position).getTv_3());
                intent.putExtra("id", mData.get(position).getTv_1());
                intent.putExtra("leibie", mData.get(position).getTv_4());
                intent.putExtra("type","2");
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms in the dialog; setCancel is empty, so
                // cancelling only closes the prompt.
                new DialogTiUtils(context) {
                    @Override
                    public void setDetermine() {
                        JSONObject jsonObject = new JSONObject();
                        // A failed put is only printed, and the request still goes out with the
                        // fields added so far.
                        try {
                            jsonObject.put("action","del_pedestrians");
                            jsonObject.put("uid",MyApplication.share.getToggleString("uid"));
                            jsonObject.put("id",mData.get(position).getTv_1());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The payload is encoded by JiaJieMi.dataJiamiMethod, and the error
                        // callback is empty, so a failed request changes nothing.
                        DataRequestMethod.requestPost(context, "http://travel-api.example/api" +
                                ".php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                            @Override
                            public void success(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The server's msg is toasted whatever the outcome. A missing
                                    // key throws JSONException, which is printed, and the
                                    // broadcast is skipped.
                                    MyApplication.toast.ToastMessageshort(jsonObject.getString("msg"));
                                    // Only sta "1" counts as success. The action "trave" differs
                                    // from the "trave1" used for addresses, so receivers
                                    // registered for one are not triggered by the other.
                                    if (jsonObject.getString("sta").equals("1")){
                                        localBroadcastManager = LocalBroadcastManager.getInstance(context);//获取实例
                                        Intent intent = new Intent("trave");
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
        // Seconds times 1000 give milliseconds: "86400" becomes 1970-01-02 00:00 in UTC, shown in
        // the default zone. Bad input throws NumberFormatException.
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
