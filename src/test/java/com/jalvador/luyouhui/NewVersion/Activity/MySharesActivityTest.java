/*
 * Checks that the two share screens replace their placeholder with the picture the backend names.
 * The public static shown helper is meant for reuse, and it polls an ImageView until Glide has put
 * a bitmap in place.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MySharesActivityTest extends WithBackend {

    /** Waits until the picture the backend names is in place of the placeholder (fading in, unless Glide had it). */
    public static void shown(Activity screen, int id) {
        ImageView picture = screen.findViewById(id);
        // A faded-in picture sits in a TransitionDrawable, so layer 1 is checked there; a picture
        // Glide already had is set directly as a GlideBitmapDrawable.
        waitUntil(() -> picture.getDrawable() instanceof GlideBitmapDrawable || picture.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) picture.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
    }

    @Test
    public void theRecommendationCodeAndThePosterAreShown() {
        Account.logIn();
        // Both screens are checked for a logged-in user, each with its own image view id.
        shown(Robolectric.buildActivity(MySharesActivity.class).setup().get(), R.id.share_ima);
        shown(Robolectric.buildActivity(MyShareActivity.class).setup().get(), R.id.myshare_img);
    }
}
