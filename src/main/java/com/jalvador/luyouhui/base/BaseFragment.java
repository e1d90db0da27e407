/*
 * Base fragment whose framework onCreateView forwards to a one-argument onCreateView that a
 * subclass implements, and which can return setContentView(inflater, id). That call inflates the
 * layout only once, runs initView() then setView(), and keeps the result in the view field. Later
 * calls return the same view after detaching it from its old parent, so the views keep their state
 * when the fragment's view is created again. findViewById and the title-bar helpers search that
 * kept view, so they only work after setContentView has run.
 */
package com.jalvador.luyouhui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Util.ToastUtils;
import com.jalvador.luyouhui.R;

public abstract class BaseFragment extends Fragment {

    /**
     * The three launch helpers share this Intent and only replace its target class on each call.
     */
    public Intent intent = new Intent();
    public MyApplication app = MyApplication.getApp();
    public ToastUtils toast = app.toast;
    public View view;
    public RelativeLayout top_left;
    public TextView top_con, top_right;
    public LinearLayout hm_top;
    private boolean isPrepared;
    public Gson gson = new Gson();
    public SharedPreUtil share = app.share;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater);
    }

    protected abstract View onCreateView(LayoutInflater inflater);

    public abstract void initView();

    public abstract void setView();

    public View setContentView(LayoutInflater inflater, int id) {
        if (view == null) {
            view = inflater.inflate(id, null);
            initView();
            setView();
        } else {
            // A reused view that is still attached to its previous container must be removed
            // first, or adding it to the new container throws IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    public void startActivity(Context context, Class<?> cls) {
        intent.setClass(context, cls);
        startActivity(intent);
    }

    public void startActivityForResult(Context context, Class<?> cls, int request) {
        intent.setClass(context, cls);
        startActivityForResult(intent, request);
    }

    /**
     * The request is made by the host activity, so the result arrives in the activity's
     * onActivityResult rather than in this fragment's.
     */
    public void startForResult(Context c, Class<?> cls, int request) {
        intent.setClass(c, cls);
        getActivity().startActivityForResult(intent, request);
    }

    /**
     * Searches the kept view rather than the activity, so it must run after setContentView, since
     * view is null until then.
     */
    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    //    判断搜索框不为空
    public boolean judeText(String edit) {
        if ("".equals(edit.trim())) {
            return false;
        } else
            return true;
    }

    /**
     * Looks up the title-bar views and returns the bar container without setting any title text.
     */
    public View getTopViewBack() {
        top_left = (RelativeLayout) findViewById(R.id.top_left);
        hm_top = (LinearLayout) findViewById(R.id.hm_top);
        top_con = (TextView) findViewById(R.id.top_con);
        top_right = (TextView) findViewById(R.id.top_right);
        return hm_top;
    }

    public String obatinText(TextView text) {
        String act = text.getText().toString();
        return act;
    }

    /**
     * The view's parent must be a LinearLayout, since its params are cast to
     * LinearLayout.LayoutParams; the height comes from the status bar height stored on the
     * application.
     */
    public void setBarHeight(View view) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = MyApplication.statusBarHeight1;
        view.setLayoutParams(layoutParams);
    }

    private TextView gaodu;

    public View setBarView() {
        gaodu = (TextView) findViewById(R.id.gaodu);
        return gaodu;
    }

    /**
     * Overload with a String key, separate from the framework's getString(int); it reads through
     * the same shared-preferences helper as the activity base.
     */
    protected String getString(String key) {
       return share.getToggleString(key);
    }

}
