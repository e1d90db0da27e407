package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class InvitationPartnerActivityTest extends WithBackend {

    @Test
    public void theInvitationPosterIsShown() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(InvitationPartnerActivity.class).setup().get();
        ImageView poster = screen.findViewById(R.id.share_ima);
        // the poster the backend names fades in over the placeholder
        waitUntil(() -> poster.getDrawable() instanceof TransitionDrawable);
        assertTrue(((TransitionDrawable) poster.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);
    }
}
