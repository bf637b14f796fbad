/*
 * Robolectric tests for the phrase list, the phrase editor and the sort mode, checked against the
 * phrases the API server stores for the account. A new account starts with three phrases, and the
 * list's row count and the server list change together as phrases are added, edited, deleted or
 * reordered. The list reloads only when the test hands PhraseListActivity the editor's result
 * through receiveResult, so the start intent is peeked before Host.next takes the editor. Helpers
 * lay the RecyclerView out at 1080×1800 before each view-holder lookup, because holders exist only
 * for laid-out rows.
 */
package com.galvibex.effectsoftware.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.mine.PersonalSettingActivity;
import com.galvibex.effectsoftware.act.mine.PhraseEditActivity;
import com.galvibex.effectsoftware.act.mine.PhraseListActivity;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

@RunWith(AppTestRunner.class)
public class PhraseJobTest {

    /** Settings → phrases → add: an empty phrase is refused, a new one reaches the server and the list. */
    @Test
    public void phraseAddedFromSettingsReachesTheList() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        PersonalSettingActivity settings = Robolectric.buildActivity(PersonalSettingActivity.class,
                new Intent(main, PersonalSettingActivity.class)).setup().get();
        Host.tap(settings.findViewById(R.id.act_personal_setting_ll_phrase));
        PhraseListActivity list = Host.next();
        RecyclerView rows = list.findViewById(R.id.refresh_rv);
        // Three rows are the three phrases a new account has on the server.
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        Host.tap(list.findViewById(R.id.customer_new_back_bt));
        // The started-for-result intent is only peeked, so it can be passed back later to
        // receiveResult with RESULT_OK.
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        PhraseEditActivity edit = Host.next();
        // Saving with the field untouched is refused with the 常用语不能为空 ("phrase cannot be empty")
        // toast.
        Host.tap(edit.findViewById(R.id.layout_common_title_tv_right));
        assertEquals("常用语不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.act_personal_resume_edt)).setText("周末可以约看房");
        Host.tap(edit.findViewById(R.id.layout_common_title_tv_right));
        Host.waitFor(edit::isFinishing);
        // The new phrase is appended after the three starting ones, so it sits at index 3.
        assertEquals("周末可以约看房", ApiServer.state().phrasesOf(phone).get(3));

        // Handing back RESULT_OK makes the list load again, and the wait holds until it shows four
        // rows.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 4);
    }

    /** A row's swipe menu edits and deletes its phrase; in sort mode a row dragged up changes the order on the server. */
    @Test
    public void phrasesEditedDeletedAndSorted() throws Exception {
        String phone = Accounts.register();
        MainActivity main = Accounts.login(phone, Accounts.PASSWORD);
        PhraseListActivity.startActivity(main);
        PhraseListActivity list = Host.next();
        RecyclerView rows = list.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // Index 0 is read before any edit, and index 1 is neither edited nor deleted, so both name
        // the same phrases throughout the test.
        List<String> phrases = ApiServer.state().phrasesOf(phone);

        // Item 0 of row 0's swipe menu is the edit action, and the editor opens filled with that
        // row's phrase.
        Host.tap(menuItem(rows, 0, 0));
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        PhraseEditActivity edit = Host.next();
        EditText input = edit.findViewById(R.id.act_personal_resume_edt);
        assertEquals(phrases.get(0), input.getText().toString());
        input.setText("周末可以约看房");
        Host.tap(edit.findViewById(R.id.layout_common_title_tv_right));
        Host.waitFor(edit::isFinishing);
        assertEquals("周末可以约看房", ApiServer.state().phrasesOf(phone).get(0));
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, null);
        Host.waitFor(() -> "周末可以约看房".equals(text(rows, 0)));

        // Item 1 of row 2's menu deletes the third phrase, which leaves two phrases on the server
        // and two rows in the list.
        Host.tap(menuItem(rows, 2, 1));
        Host.waitFor(() -> ApiServer.state().phrasesOf(phone).size() == 2);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // The title bar's right button enters sort mode; after a second the list is laid out again
        // so that row positions are current.
        Host.tap(list.findViewById(R.id.layout_common_title_tv_right));
        Host.advance(1000);
        layOut(rows);
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        float x = second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        // All events share this down time, and advance(1000) after ACTION_DOWN holds the touch for
        // a second before any move.
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Host.advance(1000);
        // The touch moves up in quarter-row steps and the list is laid out after each step; with
        // rows 200 px tall, the second row's centre is y 300, so moves go to 300, 250, 200, 150,
        // 100 and 50, and ACTION_UP follows at 0.
        for (float to = y; to > 0; to -= second.getHeight() / 4f) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            layOut(rows);
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 0, 0));
        // A second tap on the right button leaves sort mode; the server order must then be the
        // untouched phrase first and the edited phrase second.
        Host.tap(list.findViewById(R.id.layout_common_title_tv_right));
        Host.waitFor(() -> ApiServer.state().phrasesOf(phone).equals(Arrays.asList(phrases.get(1), "周末可以约看房")));
    }

    /** The menu item (0 edit, 1 delete) of the row's swipe menu. */
    private static View menuItem(RecyclerView rows, int row, int item) {
        // Every two-child SwipeMenuView under the row is collected, the first is taken, and item
        // picks its child (0 edit, 1 delete).
        layOut(rows);
        List<View> found = new ArrayList<>();
        collectMenus(rows.findViewHolderForAdapterPosition(row).itemView, found);
        return ((ViewGroup) found.get(0)).getChildAt(item);
    }

    private static void collectMenus(View view, List<View> found) {
        // Only a SwipeMenuView with exactly two children is kept, while the walk still descends
        // into every child of any ViewGroup.
        if (view instanceof SwipeMenuView && ((ViewGroup) view).getChildCount() == 2) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectMenus(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static String text(RecyclerView rows, int row) {
        layOut(rows);
        // The row is laid out first, so findViewHolderForAdapterPosition returns its holder rather
        // than null.
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.phrase_content_tv)).getText().toString();
    }

    private static void layOut(RecyclerView rows) {
        // An exact 1080×1800 size gives every row a real position; the holder lookups in the
        // helpers depend on this layout pass.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1800);
    }
}
