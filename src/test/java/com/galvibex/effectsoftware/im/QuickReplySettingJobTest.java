/*
 * Covers editing, deleting and reordering quick replies and checks each change in the server's
 * stored phrase list. The test first opens the phrase list and leaves it, so the three phrases are
 * kept for the chat, then starts QuickReplySettingActivity directly. It edits row 0 through the
 * edit window, deletes row 2, then drags row 1 above row 0 in sort mode. With kept phrases [p0,
 * p1, p2], the edit gives ["周末可以约看房", p1, p2], the delete gives ["周末可以约看房", p1] and the drag gives
 * [p1, "周末可以约看房"], which is the last assertion. The helpers row, offset and lastWindow lay the
 * list out, turn view positions into touch coordinates and find the edit window.
 */
package com.galvibex.effectsoftware.im;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.act.im.QuickReplySettingActivity;
import com.galvibex.effectsoftware.act.mine.PhraseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/**
 * QuickReplySettingActivity, which no screen starts: reached with a plain Intent once the phrases
 * have been kept for the chat (here by leaving the phrase list).
 */
@RunWith(AppTestRunner.class)
public class QuickReplySettingJobTest {

    @Test
    public void quickReplyEditedDeletedAndSortedReachTheServer() throws Exception {
        MainActivity main = ImAgents.newAgentOnMain();
        PhraseListActivity.startActivity(main);
        PhraseListActivity phrases = Host.next();
        RecyclerView phraseRows = phrases.findViewById(R.id.refresh_rv);
        // The adapter may still be null before data arrives, so it is checked first; three items
        // are expected for a new agent.
        Host.waitFor(() -> phraseRows.getAdapter() != null && phraseRows.getAdapter().getItemCount() == 3);
        Host.tap(phrases.findViewById(R.id.layout_common_title_tv_left));
        // Taken after leaving the list, so kept holds the phrase order the server has at the start
        // of the test.
        List<String> kept = ApiServer.state().phrasesOf(ImAgents.phone());

        QuickReplySettingActivity settings = Robolectric.buildActivity(QuickReplySettingActivity.class,
                new Intent(main, QuickReplySettingActivity.class)).setup().get();
        RecyclerView rows = settings.findViewById(R.id.rv_quick_reply);
        // Tapping a row's content opens the edit window; the same window offers save (positive)
        // and delete (negative).
        Host.tap(row(rows, 0).findViewById(R.id.tv_quick_reply_content));
        View window = lastWindow(settings);
        ((EditText) window.findViewById(R.id.et_content)).setText("周末可以约看房");
        Host.tap(window.findViewById(R.id.positiveButton));
        // Only index 0 is compared, since the edit changes the first phrase in place.
        Host.waitFor(() -> "周末可以约看房".equals(ApiServer.state().phrasesOf(ImAgents.phone()).get(0)));

        Host.tap(row(rows, 2).findViewById(R.id.tv_quick_reply_content));
        Host.tap(lastWindow(settings).findViewById(R.id.negativeButton));
        // The adapter count drops from 3 to 2 after the delete, and the server list is then
        // compared.
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Checks that kept.get(1) is still at index 1 on the server after row 2 was deleted.
        assertEquals(kept.subList(1, 2), ApiServer.state().phrasesOf(ImAgents.phone()).subList(1, 2));
        assertEquals(2, ApiServer.state().phrasesOf(ImAgents.phone()).size());

        // sort mode: the second row dragged by its handle above the first, then 完成
        Host.tap(settings.findViewById(R.id.common_btn_titlebar_right));
        // Time is moved on so the switch into sort mode has taken effect before the handle's
        // position is read.
        Host.advance(1000);
        View handle = row(rows, 1).findViewById(R.id.fl_drag_icon);
        // The touch point is the handle's centre in the list's own coordinates, since touches are
        // dispatched to the list.
        float x = offset(handle, rows, true) + handle.getWidth() / 2f;
        float y = offset(handle, rows, false) + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The pointer stays down for a while before it moves.
        Host.advance(1000);
        // The pointer moves up in steps of 20 from the handle's centre until y is at or below
        // zero, for example from y = 150 it sends 150, 130, … 10.
        for (float to = y; to > 0; to -= 20) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            // Each step measures and lays the list out again, so the row swap made during the drag
            // shows up in the views before the next move.
            row(rows, 0);
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 0, 0));
        // The same title button ends sort mode, and only then is the new order expected on the
        // server.
        Host.tap(settings.findViewById(R.id.common_btn_titlebar_right));
        Host.waitFor(() -> ApiServer.state().phrasesOf(ImAgents.phone()).equals(Arrays.asList(kept.get(1), "周末可以约看房")));
    }

    /** The view's left (or top) edge within the ancestor. */
    private static float offset(View view, View ancestor, boolean left) {
        // Sums the left (or top) of each view from view up to, but not including, ancestor; a
        // handle 30 px into a row at 0 gives 30. The ancestor must be a parent of view, or the
        // walk runs past the root.
        float offset = 0;
        for (View v = view; v != ancestor; v = (View) v.getParent()) {
            offset += left ? v.getLeft() : v.getTop();
        }
        return offset;
    }

    private static View row(RecyclerView rows, int position) {
        // Lays the list out at a fixed 1080 × 1800 so view holders exist;
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the
        // position must fit in that area.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1800);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The edit window shown over the screen. */
    private static View lastWindow(QuickReplySettingActivity settings) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(settings.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Searches from the newest window back, so the most recently shown edit window wins.
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).findViewById(R.id.et_content) != null) return windows.get(i);
        }
        throw new AssertionError("no edit window");
    }
}
