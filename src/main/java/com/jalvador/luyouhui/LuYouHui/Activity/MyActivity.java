/*
 * Runs a profile screen where the user edits their details and changes their avatar. setView fills
 * the form from stored values, and submit checks each field, sends an "edituser" request and
 * writes the values back to storage when the server answers with slay "1". Avatar changes come
 * from the camera or the gallery. Gallery images go through a square crop first, and both paths
 * end in upLoad, which sends the shared avatar file with a "touxiang" request. The stored "qufen"
 * flag decides which stored id is sent as uid and whether the bank card fields are saved.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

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
    private LinearLayout my_ka_view;
    private EditText my_ka_ming;
    private EditText my_ka_hao;
    /**
     * Request codes for startActivityForResult. onActivityResult tells the camera, gallery and
     * crop results apart by these values.
     */
    private static final int PHOTO_CARMERA = 7;
    private static final int PHOTO_PICK = 8;
    private static final int PHOTO_CUT = 9;
    /**
     * Set by startPhotoZoom to a new timestamped path before each crop. The PHOTO_CUT branch reads
     * the cropped image back from it.
     */
    private Uri uritempFile = null;
    private Mydata_PopupWindow window;
    private  AddPicture_PopupWindow popupWindow;
    /**
     * The timestamp is taken once, when the activity is built, so every camera shot and saved crop
     * in one activity instance overwrites this same file. upLoad sends this file.
     */
    private File file=new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
            System.currentTimeMillis() + ".png");
    private boolean saveFile=false;



    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my);
        initSystemBar(true);
        topView("个人中心");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        // The right-hand "保存" button is hidden, but it still gets a listener, and onClick sends it
        // to submit just like the submit view.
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
        GlideUtil.setImg(this,"http://platws.example"+share.getToggleString("img"),my_head);
        my_nick.setText(getString("name"));
        my_weixin.setText(getString("weixin"));
        my_data.setText(getString("riqi"));
        my_like.setText(getString("xingqu"));
        my_address.setText(getString("reg_address"));
        my_number.setText(getString("cishu"));
        // Any stored sex other than "0" checks the woman button. submit encodes the man button as
        // "0" and anything else as "1".
        if (getString("sex").equals("0")){
            my_man.setChecked(true);
        }else {
            my_woman.setChecked(true);
        }
        // A stored route that matches none of the three labels leaves all three buttons unchecked.
        // submit would then send "国外游", its default.
        switch (getString("luxian")){
            case "国内游":
                my_country.setChecked(true);
                break;
            case "国外游":
                my_abroad.setChecked(true);
                break;
            case "周边游":
                my_nearby.setChecked(true);
                break;
        }
        // When qufen is "1", the card row is hidden, but its fields are still filled. So submit
        // reads back the stored holder name and card number.
        if (share.getToggleString("qufen").equals("1")){
            my_ka_view.setVisibility(View.GONE);
            my_ka_ming.setText(share.getToggleString("kaihuren"));
            my_ka_hao.setText(share.getToggleString("kahao"));
        }
        my_head.setShapeType(1);
        my_head.setOnClickListener(this);
        my_data.setOnClickListener(this);
        my_address.setOnClickListener(this);
        submit.setOnClickListener(this);
    }


    private void paiZhao(){
         // A new popup is built on every avatar tap, with this activity as its click listener. Its
         // camera and photo_album buttons therefore land in onClick, which dismisses the
         // popupWindow set here.
         popupWindow= new AddPicture_PopupWindow(this,this);
        popupWindow.showAtLocation(my_head, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private void getSelectWindow(){
        // The date picker is built once, and the listener is attached after the first show. Later
        // calls only show it again if it is hidden, so repeated taps never stack windows.
        if(window==null){
            window=new Mydata_PopupWindow(this);
            window.showAtLocation(my_number,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            window.setOnSelectValueListener(this);
        }else if(!window.isShowing()){
            window.showAtLocation(my_number,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_head:
                paiZhao();
                break;
            // The camera and photo_album ids belong to the AddPicture popup, so these cases only
            // run after paiZhao has assigned popupWindow.
            case R.id.camera:
                startCamera();
                popupWindow.dismiss();
                break;
            case R.id.photo_album:
                startPick();
                popupWindow.dismiss();
                break;
            case R.id.my_address:
                // Request code 291 pairs with the 291 branch in onActivityResult, which expects
                // RegionActivity to answer with result code 291 and a "str" extra.
                startActivityForResult(this,RegionActivity.class,291);
                break;
            case R.id.my_data:
                getSelectWindow();
                break;
            case R.id.top_right:
                submit();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    protected void startCamera() {
        // The capture starts only when external storage is mounted, because the target file sits
        // there. Otherwise it only logs.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The literal 7 equals PHOTO_CARMERA, so the photo comes back through that branch of
            // onActivityResult.
            FileUtils.startActionCapture(this, file, 7);
        } else {
            Log.e("main", "sdcard not exists");
        }
    }

    protected void startPick() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_PICK);
    }

    /**
     * Asks for a square crop of size by size pixels. For example, the gallery path passes 100 and
     * gets a 100x100 image. The result is written to uritempFile, not returned in the Intent.
     */
    private void startPhotoZoom(Uri uri,int size) {
        System.out.println("a//////////////////////"+uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        uritempFile = Uri.parse("file:///" + Environment
                .getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".png");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, PHOTO_CUT);
    }

    // Writes the cropped image to the avatar file and uploads it
    private void saveCropPic(Bitmap b) {
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            baos = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, baos);
            try {
                fos = new FileOutputStream(file);
                fos.write(baos.toByteArray());
                fos.flush();
                saveFile=true;
                upLoad();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Both streams are closed here whether or not the write worked.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 291:
                // The address is only updated when RegionActivity finishes with result code 291.
                // Any other result leaves the text as it was.
                if(resultCode==291){
                    my_address.setText(data.getStringExtra("str"));
                }
                break;
            case PHOTO_PICK:
                // There is no resultCode check here; a cancelled pick comes back with null data
                // and is skipped by this test.
                if (data != null) {
                    startPhotoZoom(data.getData(),100);
                }
                break;
            case PHOTO_CARMERA:
                // A cancelled capture stops here, so neither the preview nor the upload runs for a
                // file the camera did not write.
                if (resultCode != RESULT_OK) {
                    break;
                }
                Bitmap bitmap = null;
                try {
                    // The photo is read back through the FileProvider authority, not a plain file
                    // path. If the file is missing, bitmap stays null, and the preview and upload
                    // still run.
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(
                            FileProvider.getUriForFile(MyActivity.this, "com.jalvador.luyouhui.fileprovider", file)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                my_head.setBackgroundResource(0);
                my_head.setImageBitmap(bitmap);
                upLoad();
                break;
            case PHOTO_CUT:
                try {
                    // Reads the crop from the uri chosen in startPhotoZoom. A null decode, such as
                    // a cancelled crop, leaves the current avatar unchanged.
                    Bitmap b = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
                    if (b == null) {
                        break;
                    }
                    // saveCropPic runs before the preview is set, so the shared file and its
                    // upload hold the cropped image.
                    saveCropPic(b);
                    my_head.setBackgroundResource(0);
                    my_head.setImageBitmap(b);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectValue(String time) {
        my_data.setText(time);
    }

     private void submit(){
         // Fields are checked in form order, and the first empty one shows its toast and stops the
         // submit. For example, a missing WeChat id stops it before the date is checked.
         final String nick=obatinText(my_nick);
         if (!judeText(nick)){
             toast.ToastMessageshort("请输入昵称");
             return;
         }
         final String weixin=obatinText(my_weixin);
         if (!judeText(weixin)){
             toast.ToastMessageshort("请输入微信号");
             return;
         }
         final String data=obatinText(my_data);
         if (!judeText(data)){
             toast.ToastMessageshort("请选择出生日期");
             return;
         }
         final String sex;
         if (my_man.isChecked()){
             sex="0";
         }else {
             sex="1";
         }
         final String like=obatinText(my_like);
         if (!judeText(like)){
             toast.ToastMessageshort("请输入爱好");
             return;
         }
         final String address=obatinText(my_address);
         if (!judeText(address)){
             toast.ToastMessageshort("请选择地址");
             return;
         }
         final String num=obatinText(my_number);
         if (!judeText(num)){
             toast.ToastMessageshort("请输入出游次数");
             return;
         }
         // The route radios are checked in the order nearby, domestic, and then everything else.
         // So if no button is checked, "国外游" is sent.
         final String abroad;
         if (my_nearby.isChecked()){
             abroad="周边游";
         }else if (my_country.isChecked()){
             abroad="国内游";
         }
         else{
             abroad="国外游";
         }
         // The card holder and number are read even when they are not used. They are written to
         // storage only after a successful save with qufen "1", and they are not part of the
         // request object.
         String ming=obatinText(my_ka_ming);
         String hao=obatinText(my_ka_hao);
         final String finalAbroad = abroad;
         final String finalSex = sex;
        final String finalMing = ming;
        final String finalHao = hao;
        DataRequestMethod.press(this,"正在提交……");
         JSONObject object=new JSONObject();
         try {
             object.put("action","edituser");
             object.put("nickname",nick);
             object.put("weixin",weixin);
             object.put("address",address);
             object.put("sex", sex);
             object.put("xingqu",like);
             object.put("riqi",data);
             object.put("cishu",num);
             object.put("luxian", abroad);
             // qufen "0" sends fenlei "1" with the stored "id". Any other value sends fenlei "2"
             // with "gu_id". upLoad picks the uid the same way.
             if (share.getToggleString("qufen").equals("0")){
                 object.put("fenlei","1");
                 object.put("uid",share.getToggleString("id"));
             }else{
                 object.put("fenlei","2");
                 object.put("uid",share.getToggleString("gu_id"));
             }
         } catch (JSONException e) {
             e.printStackTrace();
         }
         // The request body is the JSON object after JiaJieMi.dataJiamiMethod. The progress dialog
         // opened just above is closed in both callbacks.
         DataRequestMethod.NoRequestPost(this, "http://platws.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
             @Override
             public void success(String result) {
                 Log.e("dddddddddddddd",result);
                 try{
                     DataRequestMethod.dimssPress();
                     // The response is parsed as it arrives. upLoad, by contrast, first runs its
                     // response through dataJiemiMethod.
                     JSONObject jsonObject=new JSONObject(result);
                     // Only slay "1" copies the submitted values into storage, so setView shows
                     // them next time. Any other slay leaves storage alone, but the server's msg
                     // is still shown.
                     if(jsonObject.getString("slay").equals("1")){
                         share.setToggleString("name",nick);
                         share.setToggleString("weixin", weixin);
                         share.setToggleString("riqi", data);
                         share.setToggleString("sex", finalSex);
                         share.setToggleString("xingqu",like);
                         share.setToggleString("reg_address",address);
                         share.setToggleString("cishu",num);
                         share.setToggleString("luxian", finalAbroad);
                         // The card fields are saved only for the same qufen "1" case in which
                         // setView hid and prefilled them.
                         if (share.getToggleString("qufen").equals("1")) {
                             share.setToggleString("kaihuren", finalMing);
                             share.setToggleString("kahao", finalHao);
                         }
                     }
                     setToasts(jsonObject.getString("msg"));
                 } catch (JSONException e) {
                     e.printStackTrace();
                     DataRequestMethod.dimssPress();
                 }
             }

             @Override
             public void error(String error) {
                 DataRequestMethod.dimssPress();
             }
         });
     }


     /**
      * The camera branch calls this directly, and the crop path calls it through saveCropPic.
      * Either way it sends whatever the shared file holds at that moment, along with the action
      * and uid.
      */
     private void upLoad(){
         DataRequestMethod.press(this,"正在提交……");
         JSONObject object=new JSONObject();
         try {
             object.put("action","touxiang");
             if (share.getToggleString("qufen").equals("0")){
                 object.put("uid",share.getToggleString("id"));
             }else{
                 object.put("uid",share.getToggleString("gu_id"));
             }
         } catch (JSONException e) {
             e.printStackTrace();
         }
         // The file goes up as a multipart part under its own name, which is the timestamped .png
         // name set when the activity was built.
         DataRequestMethod.startRequestPosts(this, "http://platws.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), file, file.getName(), new DataRequestMethod.Request() {
             @Override
             public void success(String result) {
                 result=JiaJieMi.dataJiemiMethod(result);
                 Log.e("dddddddddddddd",result);
                 try{
                     DataRequestMethod.dimssPress();
                     JSONObject jsonObject=new JSONObject(result);
                     // On success, the returned touxiang value is stored as "img". setView joins
                     // that value to the server base URL to load the avatar.
                     if(jsonObject.getString("slay").equals("1")){
                         share.setToggleString("img",jsonObject.getString("touxiang"));
                     }
                     setToasts(jsonObject.getString("msg"));
                 } catch (JSONException e) {
                     e.printStackTrace();
                     DataRequestMethod.dimssPress();
                 }
             }

             @Override
             public void error(String error) {
                 DataRequestMethod.dimssPress();
             }
         });
     }

}
