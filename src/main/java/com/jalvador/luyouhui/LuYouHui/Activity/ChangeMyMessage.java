/*
 * Edits the locally stored profile: display name, account name and avatar image path, all kept
 * through SharedPreUtil. The name and account fields start from the intent extras "name" and
 * "AccountName". The avatar starts from the stored "path", or a default drawable when that is
 * empty. Tapping the avatar asks for camera permission if needed and opens PicturePickerDialog,
 * which starts the camera (request 1) or the gallery (request 2). onActivityResult shows the
 * picked image and writes its file path to "path" straight away, so a new avatar is kept even if
 * the user leaves with back. Save stores "usename" and "useAccountName", then finishes.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.CircularImage;
import com.jalvador.luyouhui.Fqita.Tools.PicturePickerDialog;
import com.jalvador.luyouhui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 更改个人信息
 */
public class ChangeMyMessage extends BaseActivity {
    private LinearLayout ll_left,Lin_dingwei;
    private TextView tv_title;
    private ImageView left_img;
    private ImageView changeimage;
    private SharedPreUtil sharedPreUtil;
    private TextView tv_save,drivername;
    private EditText name;
    private EditText phone;
    /**
     * path stays null until onActivityResult picks an image in this instance; the save handler
     * uses that to decide whether to rewrite "path".
     */
    private String path,z_b;
    /**
     * File path of the camera thumbnail written to external storage.
     */
    String picPath;
    Bitmap photo;
    private LinearLayout goAddress, endAddress,godate;
    private TextView goAddress_text, endAddress_text, left_text,godate_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changemymessage);
        sharedPreUtil = new SharedPreUtil(this);
        initSystemBar(true);
        initTextView();
    }

    private void initTextView() {
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("账号信息");
        tv_title.setTextSize(20);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        left_img = (ImageView) findViewById(R.id.left_img);
        ll_left.setVisibility(View.VISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        // The view is a CircularImage, held through its ImageView type.
        changeimage = (CircularImage) findViewById(R.id.changeimage);
        name = (EditText) findViewById(R.id.name);
        phone = (EditText) findViewById(R.id.phone);
        // An empty stored path means no avatar has been chosen, so the default drawable is set as
        // background instead of loading a file.
        if(sharedPreUtil.getToggleString("path").equals("")){
            changeimage.setBackground(getResources().getDrawable(R.drawable.my));
        }else {
            String path=sharedPreUtil.getToggleString("path");
            changeimage.setImageURI(Uri.fromFile(new File(path)));
        }

         name.setText(getIntent().getStringExtra("name"));
        phone.setText(getIntent().getStringExtra("AccountName"));
        onclick();
 }
    private void onclick(){
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  sharedPreUtil.setToggleString("usename",name.getText().toString());
                  sharedPreUtil.setToggleString("useAccountName",phone.getText().toString());
                  // Without a pick in this session, path is null and the stored avatar path is
                  // left untouched.
                  if (path != null) sharedPreUtil.setToggleString("path",path);
                Toast.makeText(ChangeMyMessage.this,"保存成功！",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        changeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous; the picker dialog is shown at once
                // without waiting for the user's answer.
                if (ContextCompat.checkSelfPermission(ChangeMyMessage.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChangeMyMessage.this,
                            new String[]{Manifest.permission.CAMERA}, 1);
                }
                new PicturePickerDialog(ChangeMyMessage.this).show(new PicturePickerDialog.PicturePickerCallBack() {
                    @Override
                    public void onPhotoClick() {
                        // The camera is offered only while external storage is mounted, since the
                        // thumbnail is later saved there.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            Intent cameraintent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraintent, 1);
                        } else
                            Toast.makeText(ChangeMyMessage.this, "内存不可用",
                                    Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAlbumClick() {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 2 routes the result to the gallery branch of
                        // onActivityResult.
                        startActivityForResult(intent, 2);
                    }
                });
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // A cancelled pick delivers no intent, so nothing changes.
         if (data == null)
            return;

        switch (requestCode) {

            case 1:// 相机
                // With neither a URI nor extras there is nothing to decode.
                if (data.getData() == null && data.getExtras() == null) {
                    return;
                }

                Uri uri = data.getData();

                // 每次拍照都重新取图，不沿用上一次的图片
                photo = null;
                // 这个就是选择的图片
                if (uri != null) {
                    // The URI's path is treated as a filesystem path; if decoding yields null, the
                    // code falls back to the thumbnail in the extras.
                    photo = BitmapFactory.decodeFile(uri.getPath());
                }
                if (photo == null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The camera's "data" extra holds a small bitmap rather than a full-size
                        // photo.
                        photo = (Bitmap) bundle.get("data"); // 直接获取缩略图
                        FileOutputStream fos = null;
                        try {
                            // Photos go into a dhj_Photos folder on external storage, created on
                            // first use.
                            String sdCardPath = Environment.getExternalStorageDirectory() + "/dhj_Photos";
                            // 判断文件夹是否存在,如果不存在则创建文件夹
                            File file1 = new File(sdCardPath);
                            if (!file1.exists()) {
                                file1.mkdir();
                            }
                            // The name is "MT" plus the current year, month, day, second and
                            // millisecond, then ".jpg".
                            String storage = "MT"
                                    + new SimpleDateFormat("yyyyMMddssSSS")
                                    .format(new Date()) + ".jpg";
                            File file = new File(sdCardPath, storage);
                            fos = new FileOutputStream(file);

                            // JPEG at quality 100, the highest setting of Bitmap.compress.
                            photo.compress(Bitmap.CompressFormat.JPEG, 100, fos); // 保存成jpg格式
                            picPath = file.getPath();
                            changeimage = (ImageView) findViewById(R.id.changeimage);
                            changeimage.setImageBitmap(photo);

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // path takes picPath after the stream is closed and is stored immediately,
                        // so the save button is not needed for the avatar.
                        path=picPath;
                        sharedPreUtil.setToggleString("path",path);
                    } else {
                        Toast.makeText(getApplicationContext(), "找不到图片",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 2:// 相册
                Uri galleryuri = data.getData();
                // 用content查询获取绝对路径
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // The gallery gives a content URI; querying its DATA column gives the absolute
                // file path from the first row.
                Cursor cursor = getContentResolver().query(galleryuri,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();

                // The file is decoded again and shown directly in the avatar view.
                changeimage.setImageBitmap((BitmapFactory
                        .decodeFile(picturePath)));

                path=picturePath;
                sharedPreUtil.setToggleString("path",path);
                break;
        }
    }
}
