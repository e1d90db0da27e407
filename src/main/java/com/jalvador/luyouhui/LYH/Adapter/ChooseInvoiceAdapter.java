/*
 * Lists saved invoice entries for picking one. Each row turns the title code into a holder label:
 * "1" is personal, "2" is company and "3" is a government body. The lin_3 block is shown only for
 * the company type. Delete and edit controls are hidden on every row, and a tap hands the row's
 * TravelingItem to the listener registered through setOnSelectItem. stampToDate turns a seconds
 * timestamp string into "yyyy-MM-dd HH:mm".
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 选择发票  适配
 */

public class ChooseInvoiceAdapter extends RecyclerView.Adapter<ChooseInvoice> {

    private Context context;

    private LocalBroadcastManager localBroadcastManager;
    private SharedPreUtil sharedPreUtil;

    private List<TravelingItem> mData = new ArrayList<>();

    private OnSelectItemListener selectItemListener;

    /**
     * The caller's list is kept by reference, so changes to it appear after the caller notifies
     * the adapter.
     */
    public ChooseInvoiceAdapter(Context context, List<TravelingItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ChooseInvoice onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_invoice, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ChooseInvoice(view);
    }

    @Override
    public void onBindViewHolder(final ChooseInvoice holder, final int position) {
        // A title outside "1" to "3" sets neither name nor lin_3, so the row keeps what the layout
        // or an earlier bind of a recycled holder left there.
        if (mData.get(position).getTitle().equals("1")){
            holder.name.setText("个人");
            holder.lin_3.setVisibility(View.GONE);
        }else if (mData.get(position).getTitle().equals("2")){
            holder.name.setText("公司");
            holder.lin_3.setVisibility(View.VISIBLE);
        }else if (mData.get(position).getTitle().equals("3")){
            holder.name.setText("政府机关行政单位");
            holder.lin_3.setVisibility(View.GONE);
        }
        holder.tv_2.setText(mData.get(position).getTv_2());
        holder.tv_3.setText(mData.get(position).getTv_3());
        holder.tv_4.setText(mData.get(position).getTv_4());
        holder.tv_5.setText(mData.get(position).getTv_5());
        holder.tv_6.setText(mData.get(position).getTv_6());

        // Both are hidden on every bind, so rows in this chooser can only be picked.
        holder.delete.setVisibility(View.INVISIBLE);
        holder.update.setVisibility(View.INVISIBLE);

        // position is captured at bind time and used to look up the item when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItemListener != null) {
                    selectItemListener.onSelect(mData.get(position));
                }
            }
        });

    }

    /**
     * s is a Unix time in seconds as a decimal string; new Long throws NumberFormatException for
     * non-numeric text. For example, "60" becomes 60000 ms, one minute after the epoch, and is
     * formatted in the device's default time zone.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long lt = new Long(s);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnSelectItemListener {

        public void onSelect(TravelingItem item);
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null turns tapping off.
     */
    public void setOnSelectItem(OnSelectItemListener listener) {
        selectItemListener = listener;
    }
}
