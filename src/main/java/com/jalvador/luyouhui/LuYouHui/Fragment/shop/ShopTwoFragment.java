/*
 * Shows a two-level category browser: a list of top-level categories on the left and a grid of the
 * selected category's subcategories on the right. setView binds both adapters to their backing
 * lists and then calls getLeft. getLeft loads the level 1 categories under lid "1" and loads the
 * children of the first one. When an item is picked, the left adapter calls
 * setonSelectItemListener, which reloads the grid through getRight. zwsj_one marks an empty or
 * failed left list, and zwsj does the same for the right grid.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvador.luyouhui.LuYouHui.Adapter.ShopTwoLeftAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopTwoRightAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.ShopTwoLeftBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopTwoFragment extends BaseFragment implements ShopTwoLeftAdapter.OnSelectItemListener{

    private ListView shoptwo_item;
    private GridView shoptwo_grid;
    private ShopTwoLeftAdapter adapter;
    /**
     * The adapters keep references to these two lists, so the lists are changed in place and never
     * reassigned.
     */
    private List<ShopTwoLeftBean.ListBean> list=new ArrayList<>();
    private List<ShopTwoLeftBean.ListBean> rightList=new ArrayList<>();
    private ShopTwoRightAdapter shopTwoRightAdapter;
    private LinearLayout zwsj,zwsj_one;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return  setContentView(inflater,R.layout.fragment_shoptwo);
    }

    @Override
    public void initView() {
        shoptwo_item=findViewById(R.id.shoptwo_item);
        shoptwo_grid=findViewById(R.id.shoptwo_grid);
        zwsj=findViewById(R.id.zwsj);
        zwsj_one=findViewById(R.id.zwsj_one);
    }

    @Override
    public void setView() {
        adapter=new ShopTwoLeftAdapter(getActivity(),list);
        shoptwo_item.setAdapter(adapter);
        shopTwoRightAdapter=new ShopTwoRightAdapter(getActivity(),rightList);
        shoptwo_grid.setAdapter(shopTwoRightAdapter);
        adapter.setOnSelectItemListener(this);
        getLeft();
    }

    /**
     * Appends the fetched categories to list without clearing it first.
     */
    private void getLeft(){
        JSONObject json=new JSONObject();
        try {
            json.put("action","fenlei_list");
            json.put("level","1");
            json.put("lid","1");
            json.put("order","desc");
            json.put("fenye","");
            json.put("p","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                try {
                    // gson comes from BaseFragment. A malformed body, or a null list passed to
                    // addAll, ends in the catch below, which shows the empty view.
                    ShopTwoLeftBean bean=gson.fromJson(s,ShopTwoLeftBean.class);
                    list.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                    if(list.size()>0) {
                        // The first category's children are loaded without any tap. Its id is sent
                        // as lid.
                        getRight(list.get(0).getId());
                    }else{
                        zwsj_one.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    zwsj_one.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String s) {
                zwsj_one.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each reply replaces the grid contents. An error reply or an unparsable reply leaves the grid
     * empty and shows zwsj.
     */
    private void getRight(String id){
        JSONObject json=new JSONObject();
        try {
            json.put("action","fenlei_list");
            json.put("level","2");
            json.put("lid",id);
            json.put("order","desc");
            json.put("fenye","");
            json.put("p","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                try {
                    // Clearing before the parse means a parse failure cannot leave the previous
                    // category's items in the grid.
                    rightList.clear();
                    ShopTwoLeftBean bean=gson.fromJson(s,ShopTwoLeftBean.class);
                    rightList.addAll(bean.getList());
                    shopTwoRightAdapter.notifyDataSetChanged();
                    if(rightList.size()==0){
                        shopTwoRightAdapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    }else{
                        zwsj.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    rightList.clear();
                    shopTwoRightAdapter.notifyDataSetChanged();
                    zwsj.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String s) {
                rightList.clear();
                shopTwoRightAdapter.notifyDataSetChanged();
                zwsj.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The string reported by the left adapter is sent unchanged as the lid for the level 2
     * request.
     */
    @Override
    public void setonSelectItemListener(String s) {
        getRight(s);
    }
}
