/*
 * Static helpers send HTTP requests through OkHttpUtils and report results through the Request or
 * RequestFile callbacks. Most methods first check NetworkUtils.isNetConnected and then
 * isNetAvailable, and on failure call error without sending; startRequestPost and
 * startRequestPosts skip these checks and set 90-second timeouts instead. requestPost,
 * NoRequestPost and uploads pass the response body through JiaJieMi.dataJiemiMethod before
 * success, while the other methods hand over the raw body. The list variants finish
 * pull-to-refresh through FinishRefresh on both success and failure. requestPost pairs press with
 * dimssPress around a single static dialog field.
 */
package com.jalvador.luyouhui.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshBase;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DataRequestMethod {
    /**
     * Holds the dialog most recently built by press and is read by dimssPress; it is null until
     * press first runs.
     */
    static ProgressDialog progressDialogBA;
    /**
     * 回调接口
     */
    public interface Request {
        public void success(String result);
        public void error(String result);
    }

    /**
     * 回调接口文件
     */
    public interface RequestFile {
        public void success(File result);
        public void error(String result);
        /**
         * Receives the values FileCallBack.inProgress reports, forwarded unchanged by
         * startRequestFile.
         */
        public void onProgress(float progress, long total, int id);
    }

    /**
     * 通过Post请求数据
     */
    public static void startRequestPost(Context context, String host, Map<String,String> map, final Request request) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(host).params(map);
        // 90000 ms gives 90 seconds each for connect, read and write; methods without these calls
        // use the library's default timeouts.
        postFormBuilder.build().connTimeOut(90000).readTimeOut(90000).writeTimeOut(90000).execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The body is passed undecrypted, unlike requestPost.
                request.success(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                request.error("失败");
            }
        });
    }
    /**
     * 通过Post请求数据
     */
    public static void requestPost(Context context, String host, Map<String,String> map, final Request request) {
        // Not connected reports error silently, while connected but unavailable shows a long toast
        // first; only when both checks pass is a request sent.
        if(!NetworkUtils.isNetConnected(context)) {
            request.error("失败");
        }else if(!NetworkUtils.isNetAvailable(context)){
            MyApplication.toast.ToastMessageLong("网络开小差了哦");
            request.error("失败");
        }else{
            // The spinner goes up before the request is sent and both callbacks call dimssPress
            // before notifying the caller, so the dialog is gone by the time success or error
            // runs.
            press(context,"正在加载……");
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(host).params(map);
            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.e("arg0", response);
                    dimssPress();
                    // The caller receives the decrypted text, not the raw body logged just above.
                    request.success(JiaJieMi.dataJiemiMethod(response));
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    dimssPress();
                      request.error("失败");
                }
            });
        }
    }
    /**
     * 通过Post请求数据
     */
    public static void NoRequestPost(Context context, String host, Map<String,String> map, final Request request) {
        // Same flow as requestPost but with no progress dialog, for calls that should load without
        // a spinner.
        if(!NetworkUtils.isNetConnected(context)) {
            request.error("失败");
        }else if(!NetworkUtils.isNetAvailable(context)){
            MyApplication.toast.ToastMessageLong("网络开小差了哦");
            request.error("失败");
        }else{
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(host).params(map);
            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    Log.e("arg0", response);
                    request.success(JiaJieMi.dataJiemiMethod(response));
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    request.error("失败");
                }
            });
        }
    }

    /**
     * 通过Get下载文件
     */
    public static void startRequestFile(Context context,String url, final RequestFile request) {
        //判断网络连接
        if (!NetworkUtils.isNetConnected(context)) {
            // Unlike requestPost, this method shows a short toast on both failure paths, using the
            // given context.
            Toast.makeText(context, "您的网络未连接", Toast.LENGTH_SHORT).show();
            request.error("失败");
        }else if(!NetworkUtils.isNetAvailable(context)){
            Toast.makeText(context, "您的网络不可用", Toast.LENGTH_SHORT).show();
            request.error("失败");
        }else{
            // Saves to the root of external storage under the fixed name client.apk, so every
            // download targets the same path.
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getPath(), "client.apk") {
                @Override
                public void inProgress(float progress, long total, int id) {
                    request.onProgress(progress,total,id);
                }
                @Override
                public void onResponse(File response, int id) {//下载完成进行相关逻辑操作
                    Log.e("lujing", response.getAbsolutePath());
                    request.success(response);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    request.error("失败");
                    Log.e("lujing", "失败");
                }
            });
        }
    }
    /**
     * 通过Post请求数据
     */
    public static void requestPost_listView(Context context, final PullToRefreshListView listView, String host, Map<String,String> map, final Request request) {
        //判断网络连接
        if (!NetworkUtils.isNetConnected(context)) {
            Toast.makeText(context, "您的网络未连接", Toast.LENGTH_SHORT).show();
            // The refresh is finished even on failure so the list's pull indicator stops; the same
            // happens in both callbacks below.
            new FinishRefresh(listView).execute();
            request.error("失败");
        }else if(!NetworkUtils.isNetAvailable(context)){
            Toast.makeText(context, "您的网络不可用", Toast.LENGTH_SHORT).show();
            new FinishRefresh(listView).execute();
            request.error("失败");
        }else {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(host).params(map);
            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // success runs before the mode switch and the refresh finish, so the caller
                    // sees the raw body while the list is still in its refreshing state.
                    request.success(response);
                    // Mode.BOTH enables pulling from both the top and the bottom after a
                    // successful load.
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                    new FinishRefresh(listView).execute();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    new FinishRefresh(listView).execute();
                    request.error("失败");
                }
            });
        }
    }

    /**
     * Sends only the Msg value of the JSON object, as a form field of the same name; any other
     * keys are ignored.
     */
    public static void requestPost_listViews(Context context, final PullToRefreshListView listView, String host, JSONObject map, final Request request) {
        Activity activity;
        // A context that is not an Activity throws ClassCastException here, which is caught and
        // printed, and the request goes ahead either way.
        try {
            activity = (Activity) context;
            System.out.println("activity"+activity+"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断网络连接
        if (!NetworkUtils.isNetConnected(context)) {
            new FinishRefresh(listView).execute();
            request.error("失败");
        }else if(!NetworkUtils.isNetAvailable(context)){
            Toast.makeText(context, "网络开小差了哦！", Toast.LENGTH_SHORT).show();
            new FinishRefresh(listView).execute();
            request.error("失败");
        }else{
            try {
                // If map has no Msg key, getString throws JSONException, which is caught below and
                // printed, so neither callback runs and the list is left refreshing.
                OkHttpUtils.post().url(host).addParams("Msg", map.getString("Msg")).build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        request.success(response);
                        // 设置上下滑动
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                        // 结束刷新
                        new FinishRefresh(listView).execute();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        new FinishRefresh(listView).execute();
                        request.error("失败");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 上传多个文件
     */
    public static void uploads(Context context, String host, String head, List<File> listFile, Map<String,String> map, final Request request){
        // When not connected nothing happens, and when unavailable only a toast is shown; in
        // neither case is request called, so callers get no callback until a send actually occurs.
        if(!NetworkUtils.isNetConnected(context)){}else if(!NetworkUtils.isNetAvailable(context)){
            MyApplication.toast.ToastMessageLong("网络开小差了哦");
        }else{
            PostFormBuilder postFormBuilder = OkHttpUtils.post();
            PostFormBuilder url = postFormBuilder.url(host);
            PostFormBuilder params = url.params(map);
            // Field names are head followed by a 1-based index: with head "img" and two files, the
            // parts are named img1 and img2, each carrying the file's own name.
            int i=0;
            if(listFile.size()>0){
                for (File file:listFile){
                    i++;
                    params.addFile(head+String.valueOf(i),file.getName(),file);
                }
            }
            params.build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try{
                        // Exceptions thrown by decryption or by the caller's success handler are
                        // caught and printed, so error is not called for them.
                        request.success(JiaJieMi.dataJiemiMethod(response));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The exception is logged here, because error receives only the fixed text.
                    Log.e("shibai",e+"");
                    request.error("失败");
                }
            });
        }
    }
    /**
     * 上传单个文件
     */
    public static void startRequestPosts(Context context, String host, Map<String,String> map,File file,String name, final Request request){
        // Sends one file under the form field "file" with name as its filename, together with the
        // map's fields; there is no network check, and the body is returned raw.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile("file",name,file).url(host).params(map);
        postFormBuilder.build().connTimeOut(90000).readTimeOut(90000).writeTimeOut(90000).execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                request.success(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                request.error("失败");
            }
        });
    }
    /**
     * Builds a new spinner on each call and replaces the static reference; showing it needs a
     * context that can host a window, such as an Activity.
     */
    public static void press(Context activity, String info) {
        progressDialogBA = new ProgressDialog(activity);
        progressDialogBA.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialogBA.setMessage(info);// 设置消息
        progressDialogBA.show();
    }
    /**
     * Dismisses the dialog last created by press; calling this before any press call dereferences
     * a null field and throws NullPointerException.
     */
    public static void dimssPress(){
        progressDialogBA.dismiss();
    }
}
