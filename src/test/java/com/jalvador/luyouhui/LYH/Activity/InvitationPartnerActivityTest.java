/*
 * Opens InvitationPartnerActivity for a logged-in user and passes it, with the share_ima view id,
 * to MySharesActivityTest's shown helper.
 */
package com.jalvador.luyouhui.LYH.Activity;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.jalvador.luyouhui.NewVersion.Activity.MySharesActivityTest.shown;

public class InvitationPartnerActivityTest extends WithBackend {

    @Test
    public void theInvitationPosterIsShown() {
        Account.logIn();
        shown(Robolectric.buildActivity(InvitationPartnerActivity.class).setup().get(), R.id.share_ima);
    }
}
