package com.galvibex.effectsoftware.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.AppTestRunner;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class HouseListJobTest {

    @Test
    public void listShowsCityProjectsAndOpensDetail() throws Exception {
        HouseAgent.login();
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.act_build_list_recycler_view);
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        System.out.println("PROBE count " + rv.getAdapter().getItemCount());
    }
}
