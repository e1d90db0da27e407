/*
 * Builds a screen from one inflated layout: a pull-to-refresh wrapper, an image carousel, a single
 * header image, and three horizontal RecyclerViews, two filled with locally built placeholder
 * items and one filled from the server. Every server call follows the same path: a JSONObject with
 * an "action" key is encrypted by JiaJieMi into a form map and posted through DataRequestMethod.
 * On success the reply is decrypted and parsed, and it is accepted only when "slay" is "1".
 * getThreeFenLei chains into setChangePage with the first category id, and that callback refills
 * data_list4, the list myAdapter was built over in setListView. onCreate must run first, because
 * the request builders read sharedPreUtil.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.Fqita.Bean.OrderList;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.HorizontalListView;
import com.jalvador.luyouhui.Fqita.Tools.PictureUtil;
import com.jalvador.luyouhui.LuYouHui.Adapter.GirdAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.GridViewSimAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.GridViewSimAdapter1;
import com.jalvador.luyouhui.LuYouHui.Adapter.GridViewSimAdapter2;
import com.jalvador.luyouhui.LuYouHui.Adapter.HorizontalListViewAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.MyAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.MyAdapter_1;
import com.jalvador.luyouhui.LuYouHui.Adapter.MyReceyAdapter;
import com.jalvador.luyouhui.LuYouHui.Banner.GlideImageLoader;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.HorizontalPageLayoutManager;
import com.jalvador.luyouhui.view.PagingScrollHelper;
import com.jalvador.luyouhui.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AFragment2 extends LazyFragment implements PagingScrollHelper.onPageChangeListener {
    /**
     * Set to true only as the last step of onCreateView, so lazyLoad's guard passes only once
     * every view below has been looked up.
     */
    private boolean isPrepared;

    private List<OrderList> list = new ArrayList<>();
    private int pageNum = 1;
    private String pageCount = "5";
    private TextView unexecuted;
    private TextView executed;

    private PullToRefreshListView lv_pull_to_refresh;
    private ImageView iv_no_data;

    private SharedPreUtil sharedPreUtil;
    private PictureUtil pictureUtil;

    private SimpleAdapter sim_adapter;
    private SimpleAdapter sim_adapter1;
    private GirdAdapter sim_adapter3;
    private GridViewSimAdapter gridViewSimAdapter;
    private GridViewSimAdapter1 gridViewSimAdapter1;
    private GridViewSimAdapter2 gridViewSimAdapter2;

    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    MyAdapter myAdapter;
    MyAdapter_1 myAdapter1;
    MyAdapter_1 myAdapter2;
    RadioGroup rg_layout;
    TextView tv_title;
    Spinner spinnerPosition;
    private GridView gview;
    private GridView gview3;
    private HorizontalListView hlv;
    private MyReceyAdapter myreceyAdapter;
    private List<Map<String, Object>> data_list;
    private List<Map<String, Object>> data_list1;
    private ArrayList<GridItem> data_list3 = null;
    /**
     * Created once and only ever cleared and refilled in place by setChangePage, never replaced,
     * because myAdapter holds this same list object and sees changes only through
     * notifyDataSetChanged.
     */
    private ArrayList<GridItem> data_list4 = new ArrayList<>();
    private ArrayList<GridItem> data_list5 = null;
    private ArrayList<GridItem> data_list6 = null;
    private String[] iconName1;
    private String[] icon1;
    private String[] id1;
    private String[] iconName;
    private String[] iconName3;
    private String[] id;
    private String[] namelist;
    private String[] nameid;
    private String[] icon3;
    private String[] id3;
    private String[] icon;
    private int currFocusId = 0;
    private HorizontalListViewAdapter hlva;
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    private LinearLayoutManager hLinearLayoutManager = null;
    private RecyclerView.ItemDecoration lastItemDecoration1 = null;
    private RecyclerView.ItemDecoration lastItemDecoration2 = null;
    private LinearLayoutManager hLinearLayoutManager1 = null;
    private LinearLayoutManager hLinearLayoutManager3 = null;
    private LinearLayoutManager vLinearLayoutManager = null;
    private DividerItemDecoration hDividerItemDecoration = null;
    private DividerItemDecoration vDividerItemDecoration = null;
    ImageView banner1;
    Banner banner;
    int length;
    /**
     * One helper per paged list: scrollHelper drives recyclerview and scrollHelper2 drives
     * recyclerview2. Each is attached with setUpRecycleView, and updateLayoutManger runs after the
     * layout manager is set. Both report page changes to onPageChange.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();
    PagingScrollHelper scrollHelper2 = new PagingScrollHelper();
    ImageView[] dots;
    int pageSize;
    private HorizontalPageLayoutManager horizontalPageLayoutManager = null;
    /**
     * Static, so it is shared by every instance of this fragment. getSecondBanner, GetDate and
     * getFirstBanner's success callback each replace it with a new list, so its contents depend on
     * which of them ran last.
     */
    public static List<String> images;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: setListView creates recyclerView and myAdapter before getThreeFenLei
        // starts the request whose success path reaches setChangePage, and that callback uses
        // both.
        View view = inflater.inflate(R.layout.fragment_open_card, container, false);
        pictureUtil = new PictureUtil(getContext());
        //依次设置相应的ui
        gview3 = view.findViewById(R.id.gview3);
        setListView(view);
        getThreeFenLei(view);
        getFirstBanner(view);
        getSecondBanner(view);
        getFirstGridView(view);
        getSecondGridView(view);
        setChangePage1(view, "1");
        getHorizontalListView(view);
        OnClick(view);
        // Marked last so that a lazyLoad call can never see views that are still unset.
        isPrepared = true;
        return view;
    }

    /**
     * Requests the "sanxiang" category list and fills namelist and nameid as parallel arrays with
     * the same index. For a reply with three entries, both arrays get length 3 and setChangePage
     * is called with nameid[0]. An empty list makes no follow-up request, so recyclerview keeps
     * the empty data_list4.
     */
    private void getThreeFenLei(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "sanxiang");
            // Reads sharedPreUtil, which onCreate must already have created.
            System.out.println(sharedPreUtil.getToggleString("id") + "/////////UId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //加密
        Map<String, String> map = JiaJieMi.dataJiamiMethod(jsonObject);
        // The reply is decrypted with JiaJieMi before parsing; a success needs "slay" equal to
        // "1", anything else shows the server's "msg" as a toast while the fragment is attached.
        DataRequestMethod.startRequestPost(getContext(), "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                System.out.println(result + "    success");
                //解密
                String jiemi = JiaJieMi.dataJiemiMethod(result);
                // Any missing key or malformed JSON throws JSONException, which is only printed.
                // If that happens partway through the loop, the arrays stay partly filled and
                // setChangePage is not called.
                try {
                    JSONObject jsonObject = new JSONObject(jiemi);
                    JSONObject jsonObject1;
                    if (jsonObject.getString("slay").equals("1")) {
                        //成功
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
                        namelist = new String[jsonArray.length()];
                        nameid = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into text and parsed again as an object.
                            // Both "name" and "id" must be present, or getString throws.
                            jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                            namelist[i] = jsonObject1.getString("name");
                            nameid[i] = jsonObject1.getString("id");
                        }
                        // Guards the empty-list case; otherwise nameid[0] would be out of range.
                        if (nameid.length > 0) {
                            setChangePage(view, nameid[0]);
                        }
                    } else if (getContext() != null) {
                        //失败
                        Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored: nothing is shown and no state changes.
            @Override
            public void error(String error) {

            }
        });

    }

    /**
     * Fills recyclerview2 with four locally built placeholder items and sends no request. The
     * helper is attached first, then the horizontal manager is set, then updateLayoutManger runs,
     * the same sequence setListView uses.
     */
    private void setChangePage1(View view, String xid) {
//        横向列表
        hLinearLayoutManager3 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        data_list6 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            GridItem gridItem = new GridItem();
            gridItem.setImage("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
            gridItem.setTitle("牛人专线");
            data_list6.add(gridItem);
        }
        myAdapter2 = new MyAdapter_1(getContext(), data_list6);
        recyclerView2 = view.findViewById(R.id.recyclerview2);
        recyclerView2.setAdapter(myAdapter2);
        // 设置横向滑动
        scrollHelper2.setUpRecycleView(recyclerView2);
        scrollHelper2.setOnPageChangeListener(this);

        // hLinearLayoutManager3 was assigned just above, so this branch always runs.
        if (hLinearLayoutManager3 != null) {
            recyclerView2.setLayoutManager(hLinearLayoutManager3);
            recyclerView2.removeItemDecoration(lastItemDecoration);
            scrollHelper2.updateLayoutManger();

        }
    }

    /**
     * Fills recyclerview1 with sixteen locally built placeholder items laid out by
     * HorizontalPageLayoutManager. Unlike the other two lists, no PagingScrollHelper is attached
     * here.
     */
    private void getHorizontalListView(View view) {
//        横向列表
        hLinearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalPageLayoutManager = new HorizontalPageLayoutManager(1, 2);
        //数据
        data_list5 = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            GridItem gridItem = new GridItem();
            gridItem.setImage("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
            gridItem.setTitle("牛人专线");
            data_list5.add(gridItem);
        }
        myAdapter1 = new MyAdapter_1(getContext(), data_list5);
        recyclerView1 = view.findViewById(R.id.recyclerview1);
        recyclerView1.setAdapter(myAdapter1);

        if (horizontalPageLayoutManager != null) {
            recyclerView1.setLayoutManager(horizontalPageLayoutManager);
            recyclerView1.removeItemDecoration(lastItemDecoration1);
            // A fresh decoration is added on each call. onCreateView calls this once per new view,
            // so each view gets one.
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration();
            recyclerView1.addItemDecoration(spacesItemDecoration);
        }
    }

    /**
     * Requests the "leicheng" items for category xid and rebuilds data_list4 from the reply. For
     * example, a reply with two entries leaves data_list4 at size 2, makes recyclerView visible
     * and notifies myAdapter. An empty reply hides recyclerView with GONE instead.
     */
    private void setChangePage(View view, String xid) {
        //leicheng
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "leicheng");
            jsonObject.put("xid", xid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //加密
        Map<String, String> map = JiaJieMi.dataJiamiMethod(jsonObject);
        DataRequestMethod.startRequestPost(getContext(), "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                System.out.println(result + "    success");
                //解密
                String jiemi = JiaJieMi.dataJiemiMethod(result);
                try {
                    JSONObject jsonObject = new JSONObject(jiemi);
                    JSONObject jsonObject1;
                    if (jsonObject.getString("slay").equals("1")) {
                        //成功
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
                        // The clear runs before parsing, so a reply replaces the shown items
                        // rather than adding to them.
                        data_list4.clear();
                        if (jsonArray.length() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GridItem gridItem = new GridItem();
                                // All seven keys read below must be present. If one is missing,
                                // JSONException stops the loop, and data_list4 keeps only the
                                // items parsed before it, without a notify.
                                jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                gridItem.setImage(jsonObject1.getString("images"));
                                gridItem.setTitle(jsonObject1.getString("name"));
                                gridItem.setFutitle(jsonObject1.getString("funame"));
                                gridItem.setBiaoqian(jsonObject1.getString("biaoqian"));
                                gridItem.setJine(jsonObject1.getString("jiage"));
                                gridItem.setId(jsonObject1.getString("id"));
                                gridItem.setFenlei(jsonObject1.getString("dalei"));
                                data_list4.add(gridItem);
                            }
                            // The adapter is notified once after the whole batch, not once per
                            // item.
                            myAdapter.notifyDataSetChanged();
                        }
                    } else if (getContext() != null) {
                        //失败
                        Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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

    /**
     * Replaces the shared images list with six fixed addresses, but only stores them. The banner1
     * view itself gets one fixed image, loaded by Glide and center-cropped to fill it.
     */
    private void getSecondBanner(View view) {
        banner1 = view.findViewById(R.id.banner1);
        images = new ArrayList<>();
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg");
        images.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg");
        Glide.with(getContext()).load("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg").centerCrop().into(banner1);
    }

    /**
     * Looks up gview, starts data_list empty, then requests the first grid's data through GetDate.
     */
    private void getFirstGridView(View view) {
        gview = view.findViewById(R.id.gview);
        data_list = new ArrayList<>();
        GetDate();
    }

    private void getSecondGridView(View view) {
        data_list1 = new ArrayList<>();
    }

    /**
     * Requests the "xcyijilei" entries into the parallel arrays icon, iconName and id. Each icon
     * is the fixed image host prefix joined with the entry's "img" value, so an "img" of "/a.png"
     * yields the prefix followed by "/a.png".
     */
    private void GetDate() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xcyijilei");
            System.out.println(sharedPreUtil.getToggleString("id") + "/////////UId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //加密
        Map<String, String> map = JiaJieMi.dataJiamiMethod(jsonObject);
        DataRequestMethod.startRequestPost(getContext(), "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                System.out.println(result + "    success");
                //解密
                String jiemi = JiaJieMi.dataJiemiMethod(result);
                try {
                    JSONObject jsonObject = new JSONObject(jiemi);
                    JSONObject jsonObject1;
                    if (jsonObject.getString("slay").equals("1")) {
                        //成功
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
                        // Replaces the shared images field with an empty list that this callback
                        // never fills, which discards whatever getSecondBanner stored there.
                        images = new ArrayList<>();
                        icon = new String[jsonArray.length()];
                        iconName = new String[jsonArray.length()];
                        id = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                            icon[i] = "http://img.example" + jsonObject1.getString("img");
                            iconName[i] = jsonObject1.getString("name");
                            id[i] = jsonObject1.getString("id");
                        }
                    } else if (getContext() != null) {
                        //失败
                        Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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


    /**
     * Requests carousel images with "weizhi" set to "tou". Unlike the other calls, this reply's
     * entries sit under "info", not "list". Each "img" value gets the fixed image host prefix, and
     * the resulting list feeds the banner.
     */
    private void getFirstBanner(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "lunbo");
            jsonObject.put("weizhi", "tou");
            System.out.println(sharedPreUtil.getToggleString("id") + "/////////UId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //加密
        Map<String, String> map = JiaJieMi.dataJiamiMethod(jsonObject);
        DataRequestMethod.startRequestPost(getContext(), "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                System.out.println(result + "    success");
                //解密
                String jiemi = JiaJieMi.dataJiemiMethod(result);
                try {
                    JSONObject jsonObject = new JSONObject(jiemi);
                    JSONObject object;
                    if (jsonObject.getString("slay").equals("1")) {
                        //成功
                        JSONArray info = new JSONArray(jsonObject.getString("info"));
                        images = new ArrayList<>();
                        for (int i = 0; i < info.length(); i++) {
                            object = new JSONObject(info.get(i).toString());
                            images.add("http://img.example" + object.getString("img"));
                        }
                        // The banner is looked up inside the callback through the captured root
                        // view, so it is started only after the image list exists. Indicators are
                        // right-aligned and images load through GlideImageLoader.
                        banner = view.findViewById(R.id.banner);
                        banner.setImages(images).setIndicatorGravity(BannerConfig.RIGHT).setImageLoader(new GlideImageLoader()).start();
                    } else if (getContext() != null) {
                        //失败
                        Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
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

    /**
     * Creates sharedPreUtil here because the fragment lifecycle runs onCreate before onCreateView,
     * whose request builders read it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreUtil = new SharedPreUtil(getContext());
    }


    /**
     * Sets up the refresh wrapper and the first horizontal list. Pull-down only plays the
     * animation and reloads nothing, and load-more is turned off by setEnableLoadmore(false).
     */
    protected void setListView(View view) {
        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after 2000 ms. No data is requested.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
            }
        });

        recyclerView = view.findViewById(R.id.recyclerview);
        // Binds myAdapter to data_list4, the list setChangePage mutates later.
        myAdapter = new MyAdapter(getContext(), data_list4);
        recyclerView.setAdapter(myAdapter);
        hLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        //重新赋值
        recyclerView = view.findViewById(R.id.recyclerview);
        // 设置横向滑动
        scrollHelper.setUpRecycleView(recyclerView);
        if (hLinearLayoutManager != null) {
            recyclerView.setLayoutManager(hLinearLayoutManager);
            //没有分割线,去掉
            recyclerView.removeItemDecoration(lastItemDecoration);
            scrollHelper.updateLayoutManger();//必须调用此句
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns early unless onCreateView has finished and the inherited isVisible flag is set.
     * Nothing else follows the guard.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void OnClick(View view) {
    }

    /**
     * Called by scrollHelper and scrollHelper2 with the new page index. No action is taken.
     */
    @Override
    public void onPageChange(int index) {

    }


}
