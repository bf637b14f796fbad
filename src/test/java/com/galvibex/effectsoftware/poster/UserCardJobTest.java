/*
 * Opens the agent's business card from its own mine info and checks that the first template's QR
 * code loaded completely. It then shares the card to a friend and expects one server record and
 * the screen closing.
 */
package com.galvibex.effectsoftware.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.mine.UserCardActivity;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.fragment.mine.card.UserCardBaseTemplateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class UserCardJobTest {

    @Test
    public void cardSharedToFriendRecordsTheActivation() throws Exception {
        UserMineInfo mine = PosterAgent.login();
        Intent intent = UserCardActivity.launchUserCard(RuntimeEnvironment.getApplication(), mine);
        UserCardActivity card = Robolectric.buildActivity(UserCardActivity.class, intent).setup().get();
        Host.waitFor(() -> card.findViewById(R.id.layout_frag_user_card_template_1_iv_qr_code) != null
                && card.findViewById(R.id.layout_frag_user_card_template_1_iv_qr_code).getTag(R.id.tag_image_view_load_image_status) != null);
        // The tag must equal IV_LOAD_COMPLETE, so any other load status set on the QR view fails
        // here.
        assertEquals(UserCardBaseTemplateFragment.IV_LOAD_COMPLETE,
                card.findViewById(R.id.layout_frag_user_card_template_1_iv_qr_code).getTag(R.id.tag_image_view_load_image_status));
        Host.advance(100);
        Host.tap(card.findViewById(R.id.layout_house_share_common_title_iv_share));
        Host.tap(PosterAgent.inPopup(card, R.id.layout_news_poster_share_dialog_ll_wx_friend));
        Host.waitFor(() -> !ApiServer.state().sharesOf(mine.operId).isEmpty());
        // The record pairs the code "204" with mine.id, not operId, even though operId keys the
        // lookup.
        assertEquals(Collections.singletonList("204:" + mine.id), ApiServer.state().sharesOf(mine.operId));
        // The card screen is expected to be closing once the share has been recorded.
        assertTrue(card.isFinishing());
    }
}
