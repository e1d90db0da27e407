/*
 * Lists a set of coupons passed in through the fragment arguments and returns the chosen coupon to
 * the hosting activity. onAttach reads the list stored under "list", and setView hands it to
 * CouponLeftAdapter. A selection sets result code 4677 with the coupon's name and id, then
 * finishes the activity.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.jalvador.luyouhui.LuYouHui.Adapter.CouponLeftAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class LeftFragment extends BaseFragment{

    private ListView discount_list;
    private CouponLeftAdapter adapter;
    private List<CouponBean.ListBean.BenshenBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must hold a serializable list under "list"; the unchecked cast replaces
        // the empty default list.
        list = (List<CouponBean.ListBean.BenshenBean>) getArguments().getSerializable("list");
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater,R.layout.listview);
    }

    @Override
    public void initView() {
        discount_list = (ListView)findViewById(R.id.discount_list);
    }

    @Override
    public void setView() {
        adapter = new CouponLeftAdapter(getActivity(),list);
        discount_list.setAdapter(adapter);
        adapter.setOnSelectItemListener(new CouponLeftAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(CouponBean.ListBean.BenshenBean bean) {
                Intent intent = new Intent();
                intent.putExtra("name",bean.getDengji());
                intent.putExtra("id",bean.getId());
                // The caller identifies the selection by result code 4677 and reads the extras
                // "name", taken from getDengji, and "id"; finish closes the activity right after.
                getActivity().setResult(4677, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * Notifies the adapter only while the fragment is visible to the user; adapter is created in
     * setView, so this must not be called before then.
     */
    public void refresh(){
        if (getUserVisibleHint()){
            adapter.notifyDataSetChanged();
        }
    }
}
