/*
 * Shows a partner invitation image fetched from the server and lets the user share or save it. On
 * every resume, request posts an encoded "tuijian" action; when the reply's slay is "1", it stores
 * the returned url in imaurl and loads it into share_ima. The top-right Share button snapshots
 * share_ima's drawing cache and opens a bottom dialog with two share targets and a cancel entry. A
 * long press downloads imaurl into the camera folder of external storage and registers the file
 * with the media store so it appears in the gallery.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationPartnerActivity extends BaseActivity implements View.OnClickListener{
	private String imaurl="";
	private WechatShareManager mShareManager;
	private ImageView share_ima;
	private Dialog dialog;
	private View inflate;
	private LinearLayout choosePhoto, takePhoto;
	private TextView dimssdiolog;
	/**
	 * 32 * 1024 gives 32768.
	 */
	public static final int IMAGE_SIZE = 32 * 1024;
	/**
	 * The name is fixed once, from the clock at the moment the activity object is constructed.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
	private Bitmap bmp = null;
	private Bitmap bmp2 = null;

	@Override
	protected void onCreate() {
		setContentView(R.layout.invitationpartner);
		initSystemBar(true);
	}

	@Override
	public void initView() {
      topView("邀请合伙人");
	  share_ima=findViewById(R.id.share_ima);
	  mShareManager = WechatShareManager.getInstance(this);
	  // The long press uses whatever imaurl holds from the last successful request.
	  share_ima.setOnLongClickListener(new View.OnLongClickListener() {
		  @Override
		  public boolean onLongClick(View view) {
			  // The file name is the last path segment, so ".../img/abc.png" gives "abc.png".
			  String [] string2=imaurl.split("/");
			  String name=string2[string2.length-1];
			  DownLoadImage(imaurl,name);
			  // Returning false leaves the long press unconsumed.
			  return false;
		  }
	  });
	}

	@Override
	public void setView() {

	}
	@Override
	public void topView(String name) {
		super.topView(name);
		top_right.setVisibility(View.VISIBLE);
		top_right.setText("分享");
		top_right.setOnClickListener(this);
		leftfinish();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.top_right:
				getImg();
				break;
		}
	}
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted 'PNG' is literal text, so names are PNG_ followed by eight date digits, an
		// underscore and six time digits, with ".png" appended below.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}
	private void getImg(){
		// The drawing cache must be enabled before getDrawingCache returns a bitmap of the view as
		// currently drawn.
		share_ima.setDrawingCacheEnabled(true);  //允许当前 Load 的界面进行缓存
		bmp = share_ima.getDrawingCache();
		show(bmp);
	}
	public void show(final Bitmap bitmap) {
		// dialog参数设置
		dialog = new Dialog(InvitationPartnerActivity.this, R.style.dialogstyle); // 创建自定义样式dialog

		inflate = LayoutInflater.from(InvitationPartnerActivity.this).inflate(R.layout.dialog_layout, null);
		choosePhoto = (LinearLayout) inflate.findViewById(R.id.choosePhoto);
		takePhoto = (LinearLayout) inflate.findViewById(R.id.takePhoto);
		dimssdiolog = (TextView) inflate.findViewById(R.id.dimss);
		choosePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both share options clear the renwuid value before sharing.
				share.setToggleString("renwuid","");
				// The two options differ only in the flag passed to shareBimPicture2: 1 here and 0
				// in the other.
				mShareManager.shareBimPicture2(bitmap, 1);
				dialog.dismiss();
			}
		});
		takePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				share.setToggleString("renwuid","");
				mShareManager.shareBimPicture2(bitmap, 0);
				dialog.dismiss();
			}
		});
		dimssdiolog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(inflate);
		Window dialogWindow = dialog.getWindow();
		// With bottom gravity, lp.y is an offset upward from the bottom edge, so the sheet sits 20
		// pixels above it.
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 20; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		dialog.show();
	}
	//图片下载
	private void DownLoadImage(String url, final String name) {
		try {
			OkHttpUtils
					.get()//
					.url(url)//
					.build()//
					.execute(new FileCallBack(Environment.getExternalStorageDirectory()
							.getPath() + "/DCIM/Camera", name) {

						@Override
						public void onError(Call call, Exception e, int id) {

						}

						@Override
						public void onResponse(File response, int id) {
							Toast.makeText(InvitationPartnerActivity.this, "已成功保存到" + response.getAbsolutePath(), Toast.LENGTH_SHORT).show();
							System.out.println("ok   ++++++++++++++");
							try {
								// Copies the file into the MediaStore images table. A
								// FileNotFoundException returns before any scan broadcast is sent.
								MediaStore.Images.Media.insertImage(getContentResolver(), response.getAbsolutePath(), name, null);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								return;
							}
							//通知图库更新
							Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							Uri uri = FileUtils.getUriForFile(InvitationPartnerActivity.this,response);
							scannerIntent.setData(uri);
							//使用sendBroadcast(intent)方法传递该广播
							sendBroadcast(scannerIntent);
							// 最后通知图库更新
							Uri uri1 = FileUtils.getUriForFile(InvitationPartnerActivity.this, response);
							// This second scan request carries the same file URI, passed through
							// the constructor this time.
							Intent scannerIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri1);
							sendBroadcast(scannerIntent1);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void request(){
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("action","tuijian");
			// leibie is "0" when the stored qufen value is "0" and "1" otherwise. dai_id is the
			// stored gu_id in both branches.
			if (share.getToggleString("qufen").equals("0")){
				jsonObject.put("leibie","0");
				jsonObject.put("dai_id",share.getToggleString("gu_id"));
			}else {
				jsonObject.put("leibie","1");
				jsonObject.put("dai_id",share.getToggleString("gu_id"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e("ddddddddddddddd", jsonObject + "");
		// The payload goes through JiaJieMi.dataJiamiMethod before it is posted.
		DataRequestMethod.NoRequestPost(InvitationPartnerActivity.this,"http://api.example/api.php/Api?",
				JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
					@Override
					public void success(String data) {
						try {
							JSONObject jsonObject=new JSONObject(data);
							// Only slay "1" updates the image and imaurl. Other values, parse
							// errors and the empty error callback leave both as they were.
							if (jsonObject.getString("slay").equals("1")){
								imaurl=jsonObject.getString("url");
								GlideUtil.setImg(InvitationPartnerActivity.this,jsonObject.getString("url"),share_ima);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void error(String str) {

					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Looks up share_ima again before each request, so the Glide load targets the view in the
		// current layout.
		share_ima=findViewById(R.id.share_ima);
		//请求数据
		request();
	}
}
