/*
 * Stand-in for the image selector's MultiImageSelectorFragment (cn.joy.imageselector), which the
 * registry does not serve: a grid of the pictures in the device's MediaStore, newest first, to tick
 * up to EXTRA_IMAGE_SELECT_COUNT of them, with a camera cell first if EXTRA_IMAGE_SELECT_SHOW_CAMERA
 * (the photo is saved as a JPEG under EXTRA_IMAGE_SELECT_CAMERA_SAVE_PATH, or the app's pictures
 * folder when that is empty). The activity holding it, an ImageSelectorCallBack, gets the chosen
 * files' paths ("完成") or the cancel ("取消").
 */
package cn.joy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tapping a picture toggles it in chosen, and a new pick is refused once maxCount pictures are
 * chosen. "完成" reports a copy of chosen only when chosen is not empty. The camera cell starts the
 * system capture, and onActivityResult() writes the returned thumbnail Bitmap to a file before it
 * reports that file's path. The callback is the holding activity cast to ImageSelectorCallBack, so
 * that activity must implement the interface.
 */
public class MultiImageSelectorFragment extends Fragment {
    private static final int TAKE_PHOTO = 100;
    private final List<String> pictures = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    private Button done;

    public enum ImageSelectSource {
        ALBUM, CAMERA
    }

    public interface ImageSelectorCallBack {
        void onImagesSelected(ImageSelectSource source, ArrayList<String> paths);

        void onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        maxCount = args.getInt("EXTRA_IMAGE_SELECT_COUNT", 9);
        showCamera = args.getBoolean("EXTRA_IMAGE_SELECT_SHOW_CAMERA", false);
        loadPictures();

        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(getActivity());
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack().onCancel();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, 1, 1));
        done = new Button(getActivity());
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chosen.isEmpty()) {
                    callBack().onImagesSelected(ImageSelectSource.ALBUM, new ArrayList<>(chosen));
                }
            }
        });
        bar.addView(done);
        page.addView(bar);

        final GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return showCamera && position == 0 ? null : pictures.get(position - (showCamera ? 1 : 0));
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String path = (String) getItem(position);
                if (path == null) {
                    TextView camera = new TextView(getActivity());
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(Color.DKGRAY);
                    camera.setTextColor(Color.WHITE);
                    camera.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                    return camera;
                }
                ImageView picture = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getActivity());
                picture.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean ticked = chosen.contains(path);
                int frame = ticked ? cell / 20 : 0;
                picture.setPadding(frame, frame, frame, frame);
                picture.setBackgroundColor(ticked ? 0xFF2196F3 : Color.TRANSPARENT);
                Glide.with(MultiImageSelectorFragment.this).load(new File(path)).centerCrop().into(picture);
                return picture;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = (String) parent.getItemAtPosition(position);
                if (path == null) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                    return;
                }
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() < maxCount) {
                    chosen.add(path);
                }
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
                showCount();
            }
        });
        page.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        showCount();
        return page;
    }

    private void showCount() {
        done.setText("完成(" + chosen.size() + "/" + maxCount + ")");
    }

    private ImageSelectorCallBack callBack() {
        return (ImageSelectorCallBack) getActivity();
    }

    private void loadPictures() {
        pictures.clear();
        try (Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                pictures.add(cursor.getString(0));
            }
        } catch (SecurityException noPermission) {
            // without the storage permission the grid holds the camera cell alone
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null
                || !(data.getExtras().get("data") instanceof Bitmap)) {
            return;
        }
        String folder = getArguments() != null ? getArguments().getString("EXTRA_IMAGE_SELECT_CAMERA_SAVE_PATH", "") : "";
        File dir = folder.isEmpty() ? getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) : new File(folder);
        if (dir == null) {
            dir = getActivity().getFilesDir();
        }
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        callBack().onImagesSelected(ImageSelectSource.CAMERA, paths);
    }
}
