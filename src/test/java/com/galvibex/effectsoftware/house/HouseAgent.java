package com.galvibex.effectsoftware.house;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvibex.effectsoftware.Accounts;
import com.galvibex.effectsoftware.Host;
import com.galvibex.effectsoftware.data.entity.house.OwnerNamePhoneInfo;
import com.galvibex.effectsoftware.data.entity.house.SecondHandHouseDetail;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import apiserver.ApiServer;

/**
 * The house tests' agent (a new one of store SZ0001, 深圳, logged in through the shared Accounts), its
 * listings saved through the app's own call, and the looks into lists and popups the tests need.
 */
public final class HouseAgent {

    /** The owner's phone of every listing saved here. */
    static final String OWNER_PHONE = "13812345678";

    private HouseAgent() {
    }

    /** Registers a new agent and logs in with it on the login screen; answers the phone. */
    static String login() throws Exception {
        String phone = Accounts.register();
        Accounts.login(phone, Accounts.PASSWORD);
        return phone;
    }

    /**
     * Saves a listing of 百花园 (3001), with a photo, a video and an owner, for the logged-in agent
     * through the app's save call; status 1 on sale, 3 draft. Answers its id.
     */
    public static String listing(String title, int totalPrice, String status) throws Exception {
        SecondHandHouseDetail detail = new SecondHandHouseDetail();
        detail.housingId = "3001";
        detail.estateName = "百花园";
        detail.title = title;
        detail.houseTotalPrice = totalPrice;
        detail.houseArea = "100";
        detail.bedroomNum = "3室";
        detail.custNum = "2厅";
        detail.wcNum = "1卫";
        detail.infoOrientation = "南";
        detail.otherTag = "近地铁";
        detail.status = status;
        OwnerNamePhoneInfo owner = new OwnerNamePhoneInfo();
        owner.ownerName = "王先生";
        owner.mobile = OWNER_PHONE;
        detail.ownerList = new ArrayList<>(Arrays.asList(owner));
        SecondHouseListBean.SimpleSecondHouseBean.Media photo = new SecondHouseListBean.SimpleSecondHouseBean.Media();
        photo.mediaType = 1;
        photo.url = ApiServer.start() + "img/listing.png";
        SecondHouseListBean.SimpleSecondHouseBean.Media video = new SecondHouseListBean.SimpleSecondHouseBean.Media();
        video.mediaType = 2;
        video.mediaOrder = 1;
        video.url = ApiServer.start() + "img/listing.mp4";
        detail.mediaList = new ArrayList<>(Arrays.asList(photo, video));
        return String.valueOf(Host.await(ESRetrofitWrapper.getInstance().saveOrUpdateDetail(detail)));
    }

    /** An activity to call the screens' static starters from, as the app's screens do. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The row view at the position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with this id in the popup shown last over the activity. */
    static <T extends View> T inPopup(Activity activity, int id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /** The first view of this type under the root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown TextView under the root that reads this text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
