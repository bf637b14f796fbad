/*
 * Checks that a search keyword is kept for later. The test opens the search from the customer tab,
 * types a keyword, submits it with Enter and cancels back. On a second search the keyword is
 * expected as a hot word, and tapping it runs the search again.
 */
package com.galvibex.effectsoftware.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerSearchActivity;
import com.galvibex.effectsoftware.act.home.MainActivity;
import com.galvibex.effectsoftware.widget.hotword.HotWordsView;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CustomerSearchJobTest {

    /** A keyword finds the customer; entered, it is kept and offered again on the next search, where a tap searches it. */
    @Test
    public void keywordFindsTheCustomerAndIsOfferedNextTime() throws Exception {
        MainActivity main = Accounts.login(Accounts.register(), Accounts.PASSWORD);
        String number = CustomerAgent.freshNumber();
        CustomerAgent.addCustomer("林小姐", number);
        // The second customer's name lacks the keyword, so a single result shows that the keyword
        // filters the list.
        CustomerAgent.addCustomer("陈先生", CustomerAgent.freshNumber());
        View tab = CustomerAgent.customerTab(main).getView();

        Host.tap(tab.findViewById(R.id.custom_top_search_ll));
        CustomerSearchActivity search = Host.next();
        EditText input = search.findViewById(R.id.customer_search_et);
        // Focus is set both on the view and in the shadow activity, so the input is the activity's
        // current focus when the text and the key arrive.
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input);
        input.setText("林");
        RecyclerView results = search.findViewById(R.id.refresh_rv);
        // Results appear from the text change alone, before Enter is pressed.
        Host.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(number, ((TextView) CustomerAgent.row(results, 0).findViewById(R.id.customer_phone_tv)).getText().toString());
        // Enter keeps the keyword; the clock is advanced so the posted work runs before cancel
        // closes the screen.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Host.advance(100);
        Host.tap(search.findViewById(R.id.customer_search_cancel_tv));

        Host.tap(tab.findViewById(R.id.custom_top_search_ll));
        CustomerSearchActivity again = Host.next();
        HotWordsView words = again.findViewById(R.id.customer_search_hv);
        // Exactly one hot word is expected: the one keyword entered.
        Host.waitFor(() -> words.getChildCount() == 1);
        TextView word = words.getChildAt(0).findViewById(R.id.hot_word_tv);
        assertEquals("林", word.getText().toString());
        // Tapping the word searches without any typing.
        Host.tap(word);
        RecyclerView found = again.findViewById(R.id.refresh_rv);
        Host.waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("林小姐", ((TextView) CustomerAgent.row(found, 0).findViewById(R.id.customer_name_tv)).getText().toString());
    }
}
