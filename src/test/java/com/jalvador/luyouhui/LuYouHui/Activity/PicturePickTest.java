/*
 * Two picture-picking tests. The first opens XuanActivity with num "3" and taps the first grid
 * cell. It answers the camera intent that tap starts with a 4×4 bitmap, then checks that the
 * picker finishes with code 292 and a one-item list holding a non-empty .jpg path. The second
 * opens the profile, taps the head picture and picks the album in the pop-up. It checks that the
 * pop-up closes and that a pick intent for external images is started for a result.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.NewVersion.Activity.MyActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PicturePickTest extends WithBackend {

    /**
     * Depth-first search that returns the first GridView at or under view, or null; a view that is
     * neither a grid nor a group ends its branch because the loop condition fails at once.
     */
    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A photo taken from the picker goes back to the screen that asked (TuiHuoActivity) under "list". */
    @Test
    public void aPhotoTakenInThePickerIsHandedBack() {
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), XuanActivity.class).putExtra("num", "3");
        XuanActivity picker = Robolectric.buildActivity(XuanActivity.class, ask).setup().get();
        GridView pictures = grid(picker.findViewById(R.id.xuan_view));
        // performItemClick runs the grid's item-click listener with position 0 and id 0, as a tap
        // on the first cell would.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);

        ShadowActivity shadow = shadowOf(picker);
        // The camera was started for a result, so its intent is taken from the for-result queue,
        // not the plain one.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // receiveResult hands the OK result, with the bitmap under data, to the picker's
        // onActivityResult.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        assertTrue(picker.isFinishing());
        assertEquals(292, shadow.getResultCode());
        @SuppressWarnings("unchecked")
        List<String> chosen = (List<String>) shadow.getResultIntent().getSerializableExtra("list");
        assertEquals(1, chosen.size());
        // The path doubles as the failure message; a file with bytes shows the bitmap was written
        // out under that name.
        assertTrue(chosen.get(0), chosen.get(0).endsWith(".jpg") && new File(chosen.get(0)).length() > 0);
    }

    /** The profile's head picture: the pop-up offers camera and album; the album opens the picture picker and the pop-up goes. */
    @Test
    public void theAddPicturePopUpOpensTheAlbum() {
        Account.logIn();
        MyActivity profile = Robolectric.buildActivity(MyActivity.class).setup().get();
        profile.findViewById(R.id.my_head).performClick();
        // The pop-up is found through the application shadow's latest PopupWindow, since it is not
        // part of the activity's view tree.
        PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popUp.isShowing());

        popUp.getContentView().findViewById(R.id.photo_album).performClick();
        assertFalse(popUp.isShowing());
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getData());
    }
}
