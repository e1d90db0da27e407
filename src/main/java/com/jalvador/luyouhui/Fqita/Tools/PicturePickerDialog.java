/*
 * Shows a two-item list dialog and passes the choice to the callback. Index 0 calls onPhotoClick
 * and any other index calls onAlbumClick; the cancel button and a dismissal call neither.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks where a picture comes from: the camera or the album.
 */
public class PicturePickerDialog {
    private final Context context;

    public interface PicturePickerCallBack {
        void onPhotoClick();

        void onAlbumClick();
    }

    public PicturePickerDialog(Context context) {
        this.context = context;
    }

    public void show(final PicturePickerCallBack callBack) {
        // The order of these items fixes the meaning of which, so reordering the strings means
        // changing the check below as well.
        new AlertDialog.Builder(context).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    callBack.onPhotoClick();
                } else {
                    callBack.onAlbumClick();
                }
            }
        }).setNegativeButton("取消", null).show();
    }
}
