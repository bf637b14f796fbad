/*
 * Hosts a HouseSourceFragment. startActivity puts the channel value into the intent, and onCreate
 * copies it into the fragment's arguments along with a fixed from-type value.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norvoTro.mvp.baseView.activity.AbsBaseActivity;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.fragment.HouseSourceFragment;

public class HouseSourceActivity extends AbsBaseActivity {
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_house_source;
    }

    public static void startActivity(Context context, String channelFrom) {
        Intent intent = new Intent(context, HouseSourceActivity.class);
        intent.putExtra("channel_from_key", channelFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyFrom = getIntent().getStringExtra("channel_from_key");
        HouseSourceFragment fragment = new HouseSourceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_from_key", keyFrom);
        bundle.putString("KEY_HOUSE_SOURCE_FROM_TYPE", "VALUE_HOUSE_SOURCE_FROM_TYPE_ACTIVITY");
        fragment.setArguments(bundle);
        // The fragment is replaced on every onCreate, including recreation.
        // commitAllowingStateLoss does not throw if state was already saved, at the cost that the
        // transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_fl, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Overridden with an empty body, so nothing runs at this point for this activity.
     */
    @Override
    protected void initButterKnife() {

    }
}
