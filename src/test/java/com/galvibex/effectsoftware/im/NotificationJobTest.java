/*
 * Checks the system notification raised for a delivered message and both of its intents. After a
 * notice is sent through ImAgents, the test reads the one posted notification from the Robolectric
 * notification manager shadow and compares its title and text with the notice. It then fires the
 * content intent and expects the main screen on the message page with the unread badge set, and
 * fires the delete intent and expects the notification to be gone.
 */
package com.galvibex.effectsoftware.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.data.im.CustomMsgData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationJobTest {

    @Test
    public void receivedMessageIsNotifiedOpensTheMessageTabAndIsCancelledWhenCleared() throws Exception {
        ImAgents.newAgentOnMain();
        ImAgents.custom("sys_notice", CustomMsgData.TYPE_SYSTEM_MESSAGE,
                ImAgents.notice("门店公告", CustomMsgData.TYPE_SYS_MSG_DETAIL, "", "本周六门店例会", ""));
        // The shadow of the application's NotificationManager records every posted notification,
        // so size and contents can be read without a device.
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is expected for the one notice; a second one would mean the
        // message was notified twice.
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("门店公告", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("本周六门店例会", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent starts an activity, which Host.next then answers as the main
        // screen.
        notification.contentIntent.send();
        MainActivity main = Host.next();
        // Page 2 of the main pager is expected to be current together with the checked message
        // radio button.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.act_main_navigation_rb_message)).isChecked());
        TextView count = main.findViewById(R.id.fragment_top_system_notice_tv_unread_msg_count);
        Host.waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        notification.deleteIntent.send();
        // Host.advance(0) is called before counting, so work queued by the delete intent gets a
        // chance to run.
        Host.advance(0);
        assertEquals(0, notifications.size());
    }
}
