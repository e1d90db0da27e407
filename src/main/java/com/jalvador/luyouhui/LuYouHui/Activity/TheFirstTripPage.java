/*
 * Shows a two-level browser: a grid of sub-categories fetched for the intent's "id", and a
 * horizontally paged RecyclerView of items for whichever sub-category is chosen. onCreate wires
 * the RecyclerView to MyAdapter and the paging helper, sets up the title bar, then calls GetDate3.
 * GetDate3 posts the "xcerjilei" action, stores the categories in three index-aligned arrays,
 * builds the grid and at once loads the first category through setChangePage. Each grid tap calls
 * setChangePage again, which refills the shared data_list4 in place and switches between the item
 * list and the no_data view.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.LuYouHui.Adapter.GridViewSimAdapter2;
import com.jalvador.luyouhui.LuYouHui.Adapter.MyAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PagingScrollHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheFirstTripPage extends BaseActivity{


    private LinearLayoutManager hLinearLayoutManager = null;
    /**
     * Paging helper attached to the item RecyclerView in onCreate; it is told to refresh once the
     * horizontal layout manager is installed.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    private LinearLayout no_data;
    MyAdapter myAdapter;
    private GridView gview,gview1,gview3;

    /**
     * Same list instance that MyAdapter receives in onCreate; setChangePage clears and refills it
     * in place rather than replacing it, so the adapter keeps seeing the current items.
     */
    private ArrayList<GridItem> data_list4 = new ArrayList<>();

    /**
     * icon3, iconName3 and id3 are parallel arrays: index i of each describes the same
     * sub-category, and grid position i maps to id3[i].
     */
    private String[] icon3;
    private String[] iconName3;
    private String[] id3;
    private GridViewSimAdapter2 gridViewSimAdapter2;
    private LinearLayout L_1, G1, L_2, G2, L_3, G3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thefirsttrippage);
        initSystemBar(true);

        gview3 = findViewById(R.id.gview3);
        no_data = findViewById(R.id.no_data);
        recyclerView = findViewById(R.id.recyclerview);
        myAdapter  = new MyAdapter(this, data_list4);
        recyclerView.setAdapter(myAdapter);

        hLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = findViewById(R.id.recyclerview);

        // 设置分页
        scrollHelper.setUpRecycleView(recyclerView);
        // The layout manager is installed after the helper is attached and before
        // updateLayoutManger, so the helper works against the horizontal manager.
        if (hLinearLayoutManager != null) {
            // 设置分页
            recyclerView.setLayoutManager(hLinearLayoutManager);
            recyclerView.removeItemDecoration(lastItemDecoration);
            scrollHelper.updateLayoutManger();
        }

        initTieleView();

        // The "id" extra is sent as jid to pick which sub-categories are requested.
        GetDate3(getIntent().getStringExtra("id"));
    }

    private TextView tv_title;
    private LinearLayout ll_left;
    private ImageView left_img;
    private TextView left_text;
    /**
     * The title shows the "biaoti" extra at size 22; the left area is made visible and finishes
     * the activity when tapped.
     */
    private void initTieleView(){
        tv_title = findViewById(R.id.tv_title);
        tv_title.setTextSize(22);
        tv_title.setText(getIntent().getStringExtra("biaoti"));

        ll_left = findViewById(R.id.ll_left);
        left_img = findViewById(R.id.left_img);
        ll_left.setVisibility(View.VISIBLE);
        left_img.setVisibility(View.VISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 请求二级分类
     */
    private void GetDate3(String sid) {
        // Builds the request with action "xcerjilei" and jid=sid; the JSON body goes through
        // JiaJieMi.dataJiamiMethod before posting, and the reply through JiaJieMi.dataJiemiMethod
        // before parsing.
        String url = "http://api.service.example/api.php/Api?";
        JSONObject js1 = new JSONObject();

        try {
            js1.put("action", "xcerjilei");
            js1.put("jid", sid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.startRequestPost(this, url, JiaJieMi.dataJiamiMethod(js1), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                System.out.println(response + "    success");

                String dataJiemiMethod = JiaJieMi.dataJiemiMethod(response);

                try {
                    JSONObject js2 = new JSONObject(dataJiemiMethod);

                    // Only slay "1" counts as success; any other value shows the server's msg as a
                    // toast. A missing key makes getString throw JSONException, which is only
                    // printed.
                    if (js2.getString("slay").equals("1")) {

                        JSONArray list = new JSONArray(js2.getString("list"));

                        icon3 =  new String[list.length()];
                        iconName3 =  new String[list.length()];
                        id3 = new String[list.length()];

                        for (int i=0;i<list.length();i++){
                            JSONObject listList = new JSONObject(list.get(i).toString());
                            // The image path from the reply is prefixed with the image host; names
                            // and ids are stored as given.
                            icon3[i] = "http://img.service.example"+listList.getString("img");
                            iconName3[i] = listList.getString("name");
                            id3[i] = listList.getString("id");
                        }

                        // The first sub-category is loaded automatically so items appear without a
                        // tap; with an empty list nothing is requested and the RecyclerView stays
                        // empty.
                        if (id3.length > 0) {
                            setChangePage(id3[0].toString());
                        }

                        gridViewSimAdapter2 = new GridViewSimAdapter2(TheFirstTripPage.this, iconName3, icon3,id3);
                        //配置给GridView设置Adapter
                        gview3.setSelector(new ColorDrawable(Color.green(R.color.material_green)));
                        gview3.setAdapter(gridViewSimAdapter2);
                        gview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The cell text only feeds the log line; the item request is
                                // driven by id3[position].
                                CharSequence text = ((TextView) view.findViewById(R.id.text3)).getText();
                                String itemId = id3[position].toString();
                                System.out.println("商品名称" + text.toString() + position +itemId);

                                setChangePage(itemId);

                                // getChildCount covers only the on-screen cells, and child i shows
                                // adapter position getFirstVisiblePosition()+i. Example: first
                                // visible 4, tapped position 6, so child 2 gets the green
                                // background and text, and every other visible cell gets the grey
                                // button and black text.
                                for (int i = 0; i < parent.getChildCount(); i++) {
                                    TextView text4 = (TextView) parent.getChildAt(i).findViewById(R.id.text3);
                                    if (position == parent.getFirstVisiblePosition() + i) {
                                        text4.setBackgroundResource(R.drawable.hui_button1_green);
                                        text4.setTextColor(getResources().getColor(R.color.material_green));
                                    } else {
                                        text4.setBackgroundResource(R.drawable.hui_button);
                                        text4.setTextColor(getResources().getColor(R.color.black));
                                    }
                                }

                            }
                        });

                    }else {
                        Toast.makeText(TheFirstTripPage.this,js2.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });

    }

    //请求改变页面
    private void setChangePage(String sid) {
        // Posts action "leicheng" with xid=sid for the chosen sub-category, with the same request
        // and reply handling as GetDate3.
        String url = "http://api.service.example/api.php/Api?";
        JSONObject js1 = new JSONObject();

        try {
            js1.put("action", "leicheng");
            js1.put("xid", sid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.startRequestPost(this, url, JiaJieMi.dataJiamiMethod(js1), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {

                String dataJiemiMethod = JiaJieMi.dataJiemiMethod(response);
                try {
                    JSONObject js2 = new JSONObject(dataJiemiMethod);
                    if (js2.getString("slay").equals("1")) {

                        JSONArray list = new JSONArray(js2.getString("list"));
                        // Cleared before the empty check so a later tap never shows the previous
                        // category's items; an empty reply hides the RecyclerView and shows
                        // no_data instead.
                        data_list4.clear();
                        if (list.length() ==0){
                            no_data.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            no_data.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.length(); i++) {
                                GridItem gridItem = new GridItem();
                                JSONObject listList = new JSONObject(list.get(i).toString());
                                // Unlike the category icons, item images are stored as the server
                                // sends them, with no host prefix.
                                gridItem.setImage(listList.getString("images"));
                                gridItem.setTitle(listList.getString("name"));
                                gridItem.setFutitle(listList.getString("funame"));
                                gridItem.setBiaoqian(listList.getString("biaoqian"));
                                gridItem.setJine(listList.getString("jiage"));
                                gridItem.setId(listList.getString("id"));
                                gridItem.setFenlei(listList.getString("dalei"));
                                data_list4.add(gridItem);
                            }
                            // Needed because the list was changed in place; without it MyAdapter
                            // keeps drawing stale rows.
                            myAdapter.notifyDataSetChanged();
                        }


                    }else {
                        Toast.makeText(TheFirstTripPage.this,js2.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });

    }
}
