/*
 * Robolectric tests of the IM chat screen and the ways into it, run on a fixed 360×640 dp xhdpi
 * screen. Each test makes a new logged-in agent on the main screen through ImAgents. Customers or
 * other accounts then send through the in-process IM server, and ChatActivity is opened with a
 * session id, a nick and an empty third argument. Waits poll the message list's laid-out rows
 * through texts. ImAgents.history reads the messages the IM server stored, which shows what was
 * really sent. write makes the small PNG used as the album and camera picture, and labels counts
 * the adapter's time-label items.
 */
package com.galvibex.effectsoftware.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.SecondHouseDetailActivity;
import com.galvibex.effectsoftware.act.WebViewActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.im.ChatActivity;
import com.galvibex.effectsoftware.adapter.im.ChatAdapter;
import com.galvibex.effectsoftware.data.im.CustomMsgData;
import com.galvibex.effectsoftware.house.HouseAgent;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatJobTest {

    @Test
    public void textsAndQuickRepliesAreSentAndReceivedAndTheHistoryIsKept() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        // The customer's message is delivered before the chat opens, so it arrives as history when
        // the chat loads.
        ImAgents.customerSays("kh_3001", "李女士", "请问周末可以看房吗");
        ChatActivity.startActivity(main, "kh_3001", "李女士", "");
        ChatActivity chat = Host.next();
        RecyclerView messages = chat.findViewById(R.id.rv_chat_msg);
        Host.waitFor(() -> texts(messages).contains("请问周末可以看房吗"));
        // A moment passes before the agent answers: the chat keys its rows by their times.
        Host.advance(1000);

        ((EditText) chat.findViewById(R.id.et_chat_msg_input)).setText("可以的，周六上午");
        // The typed text is sent once. The quick-reply panel is opened only afterward.
        Host.tap(chat.findViewById(R.id.btn_send_chat_msg));
        Host.tap(chat.findViewById(R.id.fl_quick_reply_text));
        // The panel's list is looked up again on each poll because it is not there until the panel
        // opens. The three rows are the phrases a new agent has on the server; a phrase added
        // later lands at index 3.
        Host.waitFor(() -> chat.findViewById(R.id.rv_quick_reply) != null
                && ((RecyclerView) chat.findViewById(R.id.rv_quick_reply)).getChildCount() == 3);
        RecyclerView phrases = chat.findViewById(R.id.rv_quick_reply);
        // The phrase at row 1 is sent. The one at row 2, tapped straight after, is refused with
        // the 发送太过频繁~ toast, so only one quick reply enters the conversation.
        Host.tap(phrases.getChildAt(1).findViewById(R.id.tv_quick_reply_content));
        Host.tap(phrases.getChildAt(2).findViewById(R.id.tv_quick_reply_content));
        assertEquals("发送太过频繁~", ShadowToast.getTextOfLatestToast());
        // After the back press the same chat keeps receiving messages and is closed later through
        // the title's left button.
        chat.onBackPressed();
        ImAgents.customerSays("kh_3001", "李女士", "好的，周六见");

        // The expected rows are the customer's question, the typed answer, the quick reply from
        // phrase row 1, and the customer's reply, each shown as a text row.
        List<String> conversation = Arrays.asList("请问周末可以看房吗", "可以的，周六上午", "这个楼盘本周末有优惠活动，欢迎来看房。", "好的，周六见");
        Host.waitFor(() -> texts(messages).equals(conversation));
        // The IM server's history holds the same list in the same order, so each message went
        // through the server and not only onto the screen.
        assertEquals(conversation, contents(ImAgents.history("kh_3001")));
        Host.tap(chat.findViewById(R.id.layout_common_title_tv_left));
        assertTrue(chat.isFinishing());

        // Reopening the session must rebuild the same four texts from stored history.
        ChatActivity.startActivity(main, "kh_3001", "李女士", "");
        RecyclerView again = ((ChatActivity) Host.next()).findViewById(R.id.rv_chat_msg);
        Host.waitFor(() -> texts(again).equals(conversation));
    }

    @Test
    public void picturesFromTheAlbumAndTheCameraAreSent() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        ImAgents.customerSays("kh_3002", "赵先生", "有房子的照片吗");
        ChatActivity.startActivity(main, "kh_3002", "赵先生", "");
        ChatActivity chat = Host.next();
        Host.advance(1000);
        ShadowActivity host = shadowOf(chat);

        // The extra-function panel puts a RecyclerView of functions first: item 0 starts an
        // ACTION_PICK album pick and item 1 starts the camera.
        Host.tap(chat.findViewById(R.id.iv_chat_extra_func));
        RecyclerView functions = (RecyclerView) ((ViewGroup) chat.findViewById(R.id.fl_extra_func_container)).getChildAt(0);
        Host.tap(functions.getChildAt(0).findViewById(R.id.ll_func_container));
        // getNextStartedActivityForResult keeps the request the chat made, so receiveResult can
        // answer that same request.
        Intent album = host.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The picked picture is a real PNG in the app's files, returned as a file Uri in the
        // result data.
        File picture = new File(chat.getFilesDir(), "album.png");
        write(new FileOutputStream(picture));
        host.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Host.tap(functions.getChildAt(1).findViewById(R.id.ll_func_container));
        Intent camera = host.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes the photo where the output URI (the app's FileProvider) points: the images cache.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written under cache/images with the output URI's last path segment as its
        // file name.
        write(new FileOutputStream(new File(new File(chat.getCacheDir(), "images"), output.getLastPathSegment())));
        // The camera result carries no data; the picture is read from the file that the chat
        // named.
        host.receiveResult(camera, Activity.RESULT_OK, null);

        // Advancing by zero runs the posted work, so both image sends reach the history before it
        // is queried.
        Host.advance(0);
        List<IMMessage> history = ImAgents.history("kh_3002");
        // The history holds three messages in order: the customer's text, then the album image,
        // then the camera image.
        assertEquals(3, history.size());
        assertEquals(MsgTypeEnum.image, history.get(1).getMsgType());
        assertEquals(MsgTypeEnum.image, history.get(2).getMsgType());
    }

    @Test
    public void consultHouseCardIsShownAndOpensTheHouse() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        // The message tab is selected so that the conversation list is shown.
        Host.tap(main.findViewById(R.id.act_main_navigation_rb_message));
        // ImAgents.custom wraps this JSON as the data of a {"type":…,"data":…} payload.
        ImAgents.custom("kh_3003", CustomMsgData.TYPE_CONSULT_HOUSE, "{\"id\":1001,\"name\":\"香蜜湖壹号\",\"price\":\"98000元/㎡\","
                + "\"url\":\"http://h5.example/house/1001\",\"bldAtrbRegion\":\"福田区\",\"bldStatus\":\"在售\",\"buildingType\":\"new\"}");
        RecyclerView rows = main.findViewById(R.id.rv_conversation_list);
        Host.waitFor(() -> rows.getChildCount() == 1 && "香蜜湖壹号".equals(
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_message_conversation_tv_house)).getText().toString()));
        // A consult-house message appears in the conversation list as [购房咨询], with the house name
        // on its own line.
        assertEquals("[购房咨询]", ((TextView) rows.getChildAt(0).findViewById(R.id.item_message_conversation_tv_content)).getText().toString());

        Host.tap(rows.getChildAt(0));
        ChatActivity chat = Host.next();
        RecyclerView messages = chat.findViewById(R.id.rv_chat_msg);
        Host.waitFor(() -> messages.getChildCount() == 2);
        // The card is the second of the two laid-out rows.
        View card = messages.getChildAt(1);
        assertEquals("香蜜湖壹号", ((TextView) card.findViewById(R.id.tv_consult_house_desc)).getText().toString());
        // The district and the sale status are joined with " | ".
        assertEquals("福田区 | 在售", ((TextView) card.findViewById(R.id.tv_consult_house_other_info)).getText().toString());
        Host.tap(card.findViewById(R.id.ll_intention_house_parent));
        WebViewActivity house = Host.next();
        // The opened URL is the card's url with counselorApp=2 appended as a query parameter.
        assertEquals("http://h5.example/house/1001?counselorApp=2", house.getIntent().getStringExtra("string_key_url"));
    }

    @Test
    public void consultCardOfASecondHandListingOpensTheListingDetail() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        String id = HouseAgent.listing("近地铁两房", 90, "1");
        // A buildingType of "old", together with the id of a seeded listing, makes the card open
        // SecondHouseDetailActivity, where the "new" card in the test above opens a
        // WebViewActivity.
        ImAgents.custom("kh_3005", CustomMsgData.TYPE_CONSULT_HOUSE, "{\"id\":" + id + ",\"name\":\"百花园\",\"buildingType\":\"old\"}");
        ChatActivity.startActivity(main, "kh_3005", "孙先生", "");
        ChatActivity chat = Host.next();
        RecyclerView messages = chat.findViewById(R.id.rv_chat_msg);
        // findViewById on the RecyclerView searches every laid-out row, so the card is found
        // without knowing its position.
        Host.waitFor(() -> messages.findViewById(R.id.ll_intention_house_parent) != null);
        Host.tap(messages.findViewById(R.id.ll_intention_house_parent));
        SecondHouseDetailActivity detail = Host.next();
        TextView title = detail.findViewById(R.id.house_title_tv);
        Host.waitFor(() -> "近地铁两房".equals(title.getText().toString()));
    }

    @Test
    public void quickRepliesAreAddedOnlyWithTextAndAChatNeedsASession() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        ImAgents.customerSays("kh_3004", "钱女士", "在吗");
        ChatActivity.startActivity(main, "kh_3004", "钱女士", "");
        ChatActivity chat = Host.next();
        Host.advance(1000);
        Host.tap(chat.findViewById(R.id.fl_quick_reply_text));
        Host.waitFor(() -> chat.findViewById(R.id.rv_quick_reply) != null
                && ((RecyclerView) chat.findViewById(R.id.rv_quick_reply)).getChildCount() == 3);
        RecyclerView phrases = chat.findViewById(R.id.rv_quick_reply);
        Host.tap(chat.findViewById(R.id.ll_add_new_quick_reply));
        Dialog add = ShadowDialog.getLatestDialog();
        // A tap with nothing typed is refused with one toast; text of spaces only is refused with
        // a different one.
        Host.tap(add.findViewById(R.id.positiveButton));
        assertEquals("常用语不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("   ");
        Host.tap(add.findViewById(R.id.positiveButton));
        assertEquals("常用语不能全为空格", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_content)).setText("我的电话随时开机");
        Host.tap(add.findViewById(R.id.positiveButton));
        // The new phrase appears as a fourth row and is stored on the server at index 3.
        Host.waitFor(() -> phrases.getChildCount() == 4);
        assertEquals("我的电话随时开机", ApiServer.state().phrasesOf(ImAgents.phone()).get(3));
        // Adding the phrase also sends it into the open chat, so the history holds 在吗 followed by
        // the new phrase.
        assertEquals(Arrays.asList("在吗", "我的电话随时开机"), contents(ImAgents.history("kh_3004")));

        // With an empty session id the chat finishes at once and shows a toast.
        ChatActivity.startActivity(main, "", "", "");
        Activity noSession = Host.next();
        assertTrue(noSession.isFinishing());
        assertEquals("session id is empty", ShadowToast.getTextOfLatestToast());
    }

    /** Pulling down brings in the one older message, under the time label that tops the conversation. */
    @Test
    public void anOlderMessagePulledDownComesUnderTheTimeLabel() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        // Eleven messages are sent. The first load is waited on only until the newest one shows.
        for (int i = 1; i <= 11; i++) {
            ImAgents.customerSays("kh_3006", "周先生", "第" + i + "条");
        }
        ChatActivity.startActivity(main, "kh_3006", "周先生", "");
        ChatActivity chat = Host.next();
        RecyclerView messages = chat.findViewById(R.id.rv_chat_msg);
        Host.waitFor(() -> texts(messages).contains("第11条"));
        SmartRefreshLayout refresh = chat.findViewById(R.id.refreshLayout_chat_msg);
        // autoRefresh starts the pull-down load in code.
        refresh.autoRefresh();
        // The adapter counts time labels as items, so labels are subtracted. Eleven means the one
        // older message has been added.
        Host.waitFor(() -> messages.getAdapter().getItemCount() - labels(messages) == 11);
        assertEquals(1, labels(messages));
        // The only time label sits at index 0, above every message, including the one that was
        // pulled in.
        assertEquals(ChatAdapter.VIEW_TYPE_TIME_LABEL, messages.getAdapter().getItemViewType(0));
    }

    private static void write(OutputStream out) throws Exception {
        // The stream is closed by try-with-resources even if compress throws. PNG is lossless, so
        // the quality of 100 is ignored.
        try (OutputStream stream = out) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** The texts of the chat's text messages, top to bottom. */
    private static List<String> texts(RecyclerView messages) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read. Rows without tv_text_msg, such as images, cards and
        // labels, are skipped.
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView text = messages.getChildAt(i).findViewById(R.id.tv_text_msg);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The number of time labels in the chat. */
    private static int labels(RecyclerView messages) {
        int labels = 0;
        // This walks adapter items rather than laid-out children, so labels outside the screen are
        // counted too.
        for (int i = 0; i < messages.getAdapter().getItemCount(); i++) {
            if (messages.getAdapter().getItemViewType(i) == ChatAdapter.VIEW_TYPE_TIME_LABEL) {
                labels++;
            }
        }
        return labels;
    }

    private static List<String> contents(List<IMMessage> history) {
        List<String> contents = new ArrayList<>();
        // The history's order is kept, oldest first.
        for (IMMessage message : history) {
            contents.add(message.getContent());
        }
        return contents;
    }
}
