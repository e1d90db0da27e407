package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MySharesActivityTest extends WithBackend {

    /** Waits until the picture the backend names fades in over the placeholder. */
    private static void shown(Activity screen, int id) {
        ImageView picture = screen.findViewById(id);
        waitUntil(() -> picture.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void theRecommendationCodeAndThePosterAreShown() {
        Account.logIn();
        shown(Robolectric.buildActivity(MySharesActivity.class).setup().get(), R.id.share_ima);
        shown(Robolectric.buildActivity(MyShareActivity.class).setup().get(), R.id.myshare_img);
    }
}
