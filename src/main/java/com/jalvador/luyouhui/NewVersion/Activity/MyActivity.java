/*
 * Shows and edits the signed-in user's profile and avatar. On load it posts an encrypted
 * "user_info" request and fills the nickname, address, sex and trip-preference controls.
 * Submitting posts the "information" action and closes the screen on success. Tapping the head
 * opens a camera/album popup. An album pick goes through the system crop into uritempFile and is
 * re-encoded as PNG into file, while a camera shot is written to file directly; either way upLoad
 * then sends file. The address comes back from RegionActivity under request 291.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.LuYouHui.Activity.RegionActivity;
import com.jalvador.luyouhui.LuYouHui.Util.AddPicture_PopupWindow;
import com.jalvador.luyouhui.LuYouHui.Util.FileUtils;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.LuYouHui.Util.Mydata_PopupWindow;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.EaseImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends BaseActivity implements View.OnClickListener, Mydata_PopupWindow.OnSelectValueListener {


    private EaseImageView my_head;
    private EditText my_nick;
    private EditText my_weixin;
    private TextView my_data;
    private EditText my_like;
    private TextView my_address;
    private TextView submit;
    private EditText my_number;
    private RadioButton my_man;
    private RadioButton my_woman;
    private RadioButton my_nearby;
    private RadioButton my_country;
    private RadioButton my_abroad;
    private Mydata_PopupWindow window;
    private LinearLayout my_ka_view;
    private EditText my_ka_ming;
    private EditText my_ka_hao;

    /**
     * Request codes for the three image results; they stay apart from 291, which onActivityResult
     * handles after its switch.
     */
    private static final int PHOTO_CARMERA = 7;
    private static final int PHOTO_PICK = 8;
    private static final int PHOTO_CUT = 9;
    private AddPicture_PopupWindow popupWindow;
    private String fileName = ""; //图片名字
    /**
     * Named from the time at construction, so one activity instance keeps one path; both the
     * camera and saveCropPic write here and upLoad sends it, so each new avatar overwrites the
     * previous one.
     */
    private File file = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
            + System.currentTimeMillis() + ".png");        // 以当前时间命名保存的图片
    /**
     * Set by startPhotoZoom and read back when the PHOTO_CUT result arrives, so a crop must have
     * been started first.
     */
    private Uri uritempFile = null;
    /**
     * Becomes true only after saveCropPic has written the cropped PNG into file.
     */
    private boolean saveFile=false;//是否保存了头像文件
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my);
        initSystemBar(true);
        topView("个人中心");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        top_right.setText("保存");
        top_right.setVisibility(View.GONE);
        top_right.setOnClickListener(this);
        leftfinish();
    }

    @Override
    public void initView() {
        my_head= (EaseImageView) findViewById(R.id.my_head);
        my_nick= (EditText) findViewById(R.id.my_nick);
        my_weixin= (EditText) findViewById(R.id.my_weixin);
        my_data= (TextView) findViewById(R.id.my_data);
        my_like= (EditText) findViewById(R.id.my_like);
        my_address= (TextView) findViewById(R.id.my_address);
        submit= (TextView) findViewById(R.id.submit);
        my_number= (EditText) findViewById(R.id.my_number);
        my_man= (RadioButton) findViewById(R.id.my_man);
        my_woman= (RadioButton) findViewById(R.id.my_woman);
        my_nearby= (RadioButton) findViewById(R.id.my_nearby);
        my_country= (RadioButton) findViewById(R.id.my_country);
        my_abroad= (RadioButton) findViewById(R.id.my_abroad);
        my_ka_view= (LinearLayout) findViewById(R.id.my_ka_view);
        my_ka_ming= (EditText) findViewById(R.id.my_ka_ming);
        my_ka_hao= (EditText) findViewById(R.id.my_ka_hao);

    }

    @Override
    public void setView() {
        // Uses the fields bound in initView, so initView must have run before this.
        getPersonMessage();
        my_head.setShapeType(1);
        my_head.setOnClickListener(this);
        my_data.setOnClickListener(this);
        my_address.setOnClickListener(this);
        submit.setOnClickListener(this);
    }


    /**
     * Sends the uid stored in share. A "sta" of "1" means the profile fields sit inside the "msg"
     * object; otherwise "msg" is a plain string shown as a toast. A missing key throws into the
     * catch at the end, so fields set before it keep their new values.
     */
    private void getPersonMessage() {

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","user_info");
            jsonObject.put("uid",share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(this, "https://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String msg) {

                try {
                    // An empty or null reply leaves the screen unchanged.
                    if(msg==null||msg.equals(""))
                        return;
                    JSONObject jsonObject=new JSONObject(msg);
                    boolean sta=jsonObject.getString("sta").equals("1");
                    if(sta){
                        GlideUtil.setImg(MyActivity.this,jsonObject.getJSONObject("msg").getString("img"),my_head);
                        my_nick.setText(jsonObject.getJSONObject("msg").getString("username"));
                        my_address.setText(jsonObject.getJSONObject("msg").getString("address"));
                        // Only "1" checks the man button; any other value, such as "2", checks
                        // woman.
                        if(jsonObject.getJSONObject("msg").getString("sex").equals("1"))
                            my_man.setChecked(true);
                        else
                            my_woman.setChecked(true);
                        String liketrip=jsonObject.getJSONObject("msg").getString("liketrip");
                        // Maps the server's "1"/"2"/"3" to 0/1/2. For example, "2" gives like 1,
                        // which checks my_country. Any other string leaves -1, so no radio button
                        // is checked.
                        int like=-1;
                        switch (liketrip){
                            case "1"://附近
                                like=0;
                                break;
                            case "2"://国内
                                like=1;
                                break;
                            case "3"://国外
                                like=2;
                                break;
                        }
                        switch (like){
                            case 0:
                                my_nearby.setChecked(true);
                                break;
                            case 1:
                                my_country.setChecked(true);
                                break;
                            case 2:
                                my_abroad.setChecked(true);
                                break;
                        }
                    }else {
                        // Here "msg" holds an error text rather than the profile object.
                        Toast.makeText(MyActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });



    }

    /**
     * 拍照
     */
    private void paiZhao() {
        // This activity is passed as the popup's listener, so its camera and photo_album buttons
        // arrive in onClick below.
        popupWindow = new AddPicture_PopupWindow(this,this);
        popupWindow.showAtLocation(my_head, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 弹出选择窗口
     */
    private void getSelectWindow() {
        // The popup is built on the first tap; later taps show the same window again.
        if (window == null) {
            window = new Mydata_PopupWindow(this);
            window.showAtLocation(my_number, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            window.setOnSelectValueListener(this);
        } else {
            window.showAtLocation(my_number, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // top_right is hidden in topView, but if shown it submits exactly like the submit
            // button.
            case R.id.top_right:
                submit();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.my_data:
                getSelectWindow();
                break;
            case R.id.my_address:
                // RegionActivity answers with resultCode 291 and the chosen region in the "str"
                // extra.
                startActivityForResult(this,RegionActivity.class,291);
                break;
            case R.id.my_head:
                paiZhao();
                break;
            // The camera and photo_album views belong to the popup, which exists only after
            // paiZhao; it is dismissed once the chooser starts.
            case R.id.camera:
                startCamera();
                popupWindow.dismiss();
                break;

            case R.id.photo_album:
                //相册
                startPick();
                popupWindow.dismiss();
                break;

        }
    }

    protected void startCamera() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        // With no mounted external storage, nothing opens and only a log line is written.
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            // The PHOTO_CARMERA result later reads the picture back from file through the
            // FileProvider, so the capture must land in that same file.
            FileUtils.startActionCapture(this, file, PHOTO_CARMERA);
        } else {
            Log.e("main", "sdcard not exists");
        }
    }

    protected void startPick() {

        // The picked image's URI comes back in data.getData() and goes straight to the crop step.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_PICK);
    }

    /**
     * 图片剪切
     *
     * @param uri 图片uri
     * @param end 输出尺寸
     */
    private void startPhotoZoom(Uri uri, int end) {
        System.out.println("a//////////////////////" + uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", end);
        intent.putExtra("outputY", end);
        // A fresh timestamped name per crop; the "output" extra tells the crop activity to write
        // here, and PHOTO_CUT decodes from this URI.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");
        intent.putExtra("output", uritempFile);
        // The crop is requested as JPEG; saveCropPic re-encodes it as PNG into file.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_CUT);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param photo 裁剪图片的数据
     */
    private void saveCropPic(Bitmap photo) {
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
            try {
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();//写完要刷新
                saveFile=true;
                upLoad();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Bitmap bm = null;

        switch (requestCode) {
            case PHOTO_PICK:
                //读取相册缩放图片
                if (data != null) {
                    startPhotoZoom(data.getData(), 100);
                }
                break;
            case PHOTO_CUT:
                // 处理结果
                try {
                    // decodeStream returns null for data it cannot decode, which saveCropPic
                    // could not compress.
                    bm = BitmapFactory.decodeStream(getContentResolver()
                            .openInputStream(uritempFile));
                    if (bm == null) {
                        break;
                    }
                    saveCropPic(bm);
                    // Clears the placeholder background so the new bitmap shows on its own.
                    my_head.setBackgroundResource(0);
                    my_head.setImageBitmap(bm);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case PHOTO_CARMERA:
                //读取相机拍照的图片
                if (resultCode != RESULT_OK)
                    break;
                bm = null;
                try {
                    // The URI is built with the same authority the app's FileProvider uses; if
                    // opening fails, bm stays null and the avatar is cleared, while upLoad still
                    // runs.
                    bm = BitmapFactory.decodeStream(getContentResolver().openInputStream(FileProvider.getUriForFile(this, "com.jalvador.luyouhui.FileProvider", file)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                my_head.setBackgroundResource(0);
                my_head.setImageBitmap(bm);
                //上传图片
                upLoad();
                break;

        }

        // The region request is handled outside the switch because 291 matches none of its cases.
        if(requestCode==291){
            if(resultCode==291){
                my_address.setText(data.getStringExtra("str"));
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectValue(String value) {
        // Called by Mydata_PopupWindow with the chosen value; submit does not send my_data.
        my_data.setText(value);
    }

    /**
     * Stops with a toast if the nickname or address fails judeText. Sex is "1" when man is checked
     * and "2" otherwise. Liketrip is "1" for nearby and "2" for domestic; anything else, including
     * no choice at all, sends "3".
     */
    private void submit() {

       String nick=obatinText(my_nick);
        if(!judeText(nick)){
            toast.ToastMessageshort("请输入昵称");
            return;
        }
        String sex="1";
        if(my_man.isChecked()){
            sex="1";
        }else {
            sex="2";
        }
        String address=obatinText(my_address);
        if(!judeText(address)){
            toast.ToastMessageshort("请输入地址");
            return;
        }
        String liketrip="1";//附近
        if(my_nearby.isChecked())
            liketrip="1";
        else if(my_country.isChecked())
            liketrip="2";
        else
            liketrip="3";

        // The progress dialog opened here is dismissed in both success and error.
        DataRequestMethod.press(this,"正在提交……");

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","information");
            jsonObject.put("username",nick);
            jsonObject.put("address",address);
            jsonObject.put("sex",sex);
            jsonObject.put("liketrip",liketrip);
            jsonObject.put("uid",share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(this, "https://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String msg) {

                // The reply is parsed as it arrives, without the dataJiemiMethod step that upLoad
                // applies.
                DataRequestMethod.dimssPress();
                try {
                    // The activity closes only when "sta" is "1"; the server's message is shown
                    // either way.
                    JSONObject object=new JSONObject(msg);
                    setToasts(object.getString("msg"));
                    if(object.getString("sta").equals("1"))
                        finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    DataRequestMethod.dimssPress();
                }
            }

            @Override
            public void error(String errorMsg) {
                DataRequestMethod.dimssPress();

            }
        });



    }

    /**
     * Identifies the user by the stored phone rather than uid, and sends file with its name next
     * to the encrypted fields. The reply is decrypted before parsing, and "sta" of "1" shows a
     * fixed success toast.
     */
    private void upLoad() {

        DataRequestMethod.press(this,"正在提交……");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","img");
            jsonObject.put("phone",share.getToggleString("phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.startRequestPosts(this, "https://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),  file,file.getName(), new DataRequestMethod.Request() {
            @Override
            public void success(String msg) {

                String mymsg=JiaJieMi.dataJiemiMethod(msg);
                try {
                    DataRequestMethod.dimssPress();
                    JSONObject object=new JSONObject(mymsg);
                    if(object.getString("sta").equals("1"))
                        setToasts("提交成功");
                    else
                        setToasts(object.getString("msg"));

                } catch (JSONException e) {
                    e.printStackTrace();
                    DataRequestMethod.dimssPress();
                }


            }

            @Override
            public void error(String errorMsg) {

                DataRequestMethod.dimssPress();
            }
        });


    }

}
