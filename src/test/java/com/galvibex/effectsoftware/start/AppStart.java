package com.galvibex.effectsoftware.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start (`mvn -B test -Pstart`): launches the app as Android would, on a clean data folder, against the
 * server stand-in, lets the clock run past the splash, and taps on as a user would (through the guide pages,
 * picking a city, the main screen's four tabs, and the screen a tab asks for). Each screen it reaches is written to target/start/ as
 * NN-Screen.png and NN-Screen.txt (the screen's class and its visible texts).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final File folder = new File("target/start");
    private int shot;

    @Test
    public void start() throws Exception {
        folder.mkdirs();
        save(Host.launch());
        Host.advance(2500);

        Activity guide = Host.next();
        ViewPager pages = guide.findViewById(R.id.act_guide_vp);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page);
            save(guide);
        }
        Host.tap(guide.findViewById(R.id.act_guide_tv_start));

        Activity city = Host.next();
        RecyclerView cities = city.findViewById(R.id.act_city_selector_rv);
        Host.waitFor(() -> cities.getAdapter().getItemCount() > 1);
        save(city);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.tap(city.findViewById(R.id.layout_act_shop_edit_tv_confirm));

        Activity main = Host.next();
        Host.advance(1000);
        save(main);
        for (int tab : new int[]{R.id.act_main_navigation_rb_customer, R.id.act_main_navigation_rb_message, R.id.act_main_navigation_rb_mine}) {
            Host.tap(main.findViewById(tab));
            Host.advance(1000);
            save(main);
            Activity asked = Host.next();
            if (asked != null) {
                save(asked);
            }
        }
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(folder, name + ".txt"), "UTF-8")) {
            out.println(activity.getClass().getName());
            texts(root, out);
        }
    }

    private static void texts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
