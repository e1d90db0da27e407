/*
 * Builds a profile page on a LazyFragment. onCreateView inflates e_fragment, binds its views, and
 * fills the leave and userName labels from SharedPreUtil. It also wires the dial, change-image and
 * share taps, loads two images through PictureUtil, and only then sets isPrepared. Each onResume
 * calls lazyLoad, which reaches pulldownloaddata only when isPrepared and the inherited isVisible
 * flag are both true. pulldownloaddata reads the stored "gubang" value: "0" shows the addlxgw
 * panel and opens a non-cancelable confirm dialog, while any other value shows already_lxgw with
 * the stored "guname" and "guphone" values.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Bean.OrderList;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.CircularImage;
import com.jalvador.luyouhui.Fqita.Tools.PictureUtil;
import com.jalvador.luyouhui.LuYouHui.Activity.ChangeMyMessage;
import com.jalvador.luyouhui.LuYouHui.Activity.ChooseLvXingGuWen;
import com.jalvador.luyouhui.LuYouHui.Activity.WXURLFenXiang;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class EFragment extends LazyFragment {
    private SharedPreUtil sharedPreUtil;
    private List<OrderList> list = new ArrayList<>();
    private int pageNum = 1;
    private String pageCount = "5";
    private CircularImage changeimage;
    private PullToRefreshListView lv_pull_to_refresh;
    private ImageView iv_no_data, callguwen, backImg;
    private TextView unexecuted, executed, gu_name, gu_phone, userName;
    /**
     * Guards lazyLoad so pulldownloaddata never touches addlxgw, already_lxgw or the labels before
     * onCreateView has bound them.
     */
    private boolean isPrepared;
    private boolean isok = true;
    private LinearLayout addlxgw, fenxiang;
    private LinearLayout already_lxgw;
    private LinearLayout topbanner;
    private PictureUtil pictureUtil;

    private TextView leave;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.e_fragment, container, false);
        pictureUtil = new PictureUtil(getContext());
        // Created here rather than in onCreate, so it exists before the labels below are filled
        // and before any lazyLoad can pass its guard.
        sharedPreUtil = new SharedPreUtil(getContext());
        changeimage = (CircularImage) view.findViewById(R.id.changeimage);
        backImg = (ImageView) view.findViewById(R.id.backImg);
        callguwen = (ImageView) view.findViewById(R.id.callguwen);
        addlxgw = (LinearLayout) view.findViewById(R.id.addlxgw);
        fenxiang = (LinearLayout) view.findViewById(R.id.fenxiang);
        gu_name = (TextView) view.findViewById(R.id.gu_name);
        gu_phone = (TextView) view.findViewById(R.id.gu_phone);
        leave = (TextView) view.findViewById(R.id.leave);
        userName = (TextView) view.findViewById(R.id.userName);

        already_lxgw = (LinearLayout) view.findViewById(R.id.already_lxgw);
        // Both labels are filled once, when the view is created, so a later change to the stored
        // "jibie" or "phone" value shows only after the view is rebuilt.
        leave.setText(sharedPreUtil.getToggleString("jibie"));
        userName.setText(sharedPreUtil.getToggleString("phone"));

        callguwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "guphone" value is read at tap time, not at creation. ACTION_DIAL only opens
                // the dialer with the number filled in, so placing the call is left to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sharedPreUtil.getToggleString("guphone")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        changeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ChangeMyMessage.class));
            }
        });
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WXURLFenXiang.class));
            }
        });
        // Both images come from fixed addresses, so every user sees the same pictures whatever
        // their stored data.
        pictureUtil.setImage("http://img3.imgtn.bdimg.com/it/u=1121475478,2545730346&fm=214&gp=0.jpg",changeimage);
        pictureUtil.setImage("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1517983170&di=83eca851f28b3747e1f8e25e69504ed4&imgtype=jpg&er=1&src=http%3A%2F%2Fpic.97uimg.com%2Fback_pic%2F20%2F15%2F10%2F15%2Fedd9d1f63ae157c386b9cb214c50045c.jpg",
                backImg);
        // Set last, after every view and listener is in place, so lazyLoad can safely run
        // pulldownloaddata from this point on.
        isPrepared = true;
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Reads the preference values afresh on each call, so the two panels and labels reflect
     * whatever is stored at that moment. Only the exact string "0" takes the first branch. For
     * example, "1" or "" both show already_lxgw.
     */
    protected void pulldownloaddata() {
        if (sharedPreUtil.getToggleString("gubang").equals("0")) {
            addlxgw.setVisibility(View.VISIBLE);
            already_lxgw.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            View setView = View.inflate(getContext(), R.layout.alertdialog_lxgw, null);
            final TextView aggre = (TextView) setView.findViewById(R.id.aggre);
            final TextView noaggre = (TextView) setView.findViewById(R.id.noaggre);
            builder.setView(setView);
            // With cancel turned off, back presses and outside taps do not close the dialog, so
            // the user must tap aggre or noaggre.
            builder.setCancelable(false);
            // builder.show() both creates and displays the dialog, and returns it so the click
            // handlers below can dismiss it.
            final AlertDialog dialog = builder.show();

            noaggre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            aggre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before starting ChooseLvXingGuWen, so the dialog is not left
                    // attached to this fragment's window.
                    dialog.dismiss();
                    startActivity(new Intent(getContext(), ChooseLvXingGuWen.class));
                }
            });
            dialog.show();
        } else {
            addlxgw.setVisibility(View.GONE);
            already_lxgw.setVisibility(View.VISIBLE);
            gu_name.setText("顾问：" + sharedPreUtil.getToggleString("guname"));
            gu_phone.setText("电话：" + sharedPreUtil.getToggleString("guphone"));
        }
        // Registered on every call. setOnClickListener replaces the previous listener, so only one
        // handler stays active. A tap opens the same non-cancelable dialog as the "0" branch.
        addlxgw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                View setView = View.inflate(getContext(), R.layout.alertdialog_lxgw, null);
                final TextView aggre = (TextView) setView.findViewById(R.id.aggre);
                final TextView noaggre = (TextView) setView.findViewById(R.id.noaggre);
                builder.setView(setView);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.show();

                noaggre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                aggre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(getContext(), ChooseLvXingGuWen.class));
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Prints the inherited visibility flag to standard output on every lazyLoad call, before
        // the guard is checked.
        System.out.println(isVisible);
        if (!isPrepared || !isVisible) {


            return;

        }
        // Reached only after onCreateView has finished and while isVisible is true.
        pulldownloaddata();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
