/*
 * Builds the second-step share sheet: an editable caption with buttons to cycle the caption, copy
 * it, and start a share to moments or to a chat. onCreate loads the captions from ShareUtils,
 * binds the views and then wires each button. The two share buttons only notify their listeners,
 * which get no arguments, so the caller must already hold whatever it needs to share. Copying is
 * handled here through ShareUtils.copyText with the current edited text.
 */
package com.galvibex.effectsoftware.widget.bottomdialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.entity.house.SecondHouseListBean;
import com.galvibex.effectsoftware.utils.ShareUtils;

import java.util.List;

public class SecondHouseSharedStep2BottomDialogView extends BaseCustomerBottomPopupView {
    @BindView(R.id.img_s2_cancel)
    ImageView imgS2Cancel;
    @BindView(R.id.tv_s2_switch_text)
    TextView tvS2SwitchText;
    @BindView(R.id.et_s2_title)
    EditText etS2Title;
    @BindView(R.id.tv_s2_copy)
    TextView tvS2Copy;
    @BindView(R.id.tv_s2_share_wx_moment)
    TextView tvS2ShareWxMonent;
    @BindView(R.id.tv_s2_share_wx)
    TextView tvS2ShareWx;

    private SharedToWXListener mSharedToWXListener;
    private SharedToMonentsListener mSharedToMomentsListener;
    /**
     * Caption texts for the item; entry 0 is read in onCreate, so the list needs at least one
     * entry.
     */
    private List<String> sharelist;
    SecondHouseListBean.SimpleSecondHouseBean houseListItem;
    private int indexshare=0;

    public SecondHouseSharedStep2BottomDialogView(Context context, SecondHouseListBean.SimpleSecondHouseBean houseListItem) {
        super(context);
        this.houseListItem = houseListItem;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_house_share_moments_step2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sharelist=ShareUtils.getShareSendHouseMonentsContent(houseListItem);
        popupInfo.enableDrag = false;
        popupInfo.offsetY = 0;
        // Must come before setText and the click wiring, since the view fields stay null until
        // bound.
        ButterKnife.bind(this);
        etS2Title.setText(sharelist.get(indexshare));
        tvS2SwitchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the first dialog, this cycles through every caption: with four texts the
                // index goes 0, 1, 2, 3, 0. Any edits typed into the field are replaced.
                indexshare++;
                if(indexshare>=sharelist.size()){
                    indexshare=0;
                }
                etS2Title.setText(sharelist.get(indexshare));
            }
        });
        imgS2Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvS2ShareWxMonent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the button does nothing; the same holds for the chat button
                // below.
                if (mSharedToMomentsListener != null) {
                    mSharedToMomentsListener.onShareToWxMonentstep2();
                }
            }
        });
        tvS2ShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(mSharedToWXListener!=null){
                   mSharedToWXListener.onShareToWxStep2();
               }
            }
        });
        tvS2Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies what is in the field now, edits included, rather than the sharelist
                // entry.
                ShareUtils.copyText(getContext(),etS2Title.getText().toString(),"");

            }
        });


    }
    /**
     * Notified by the moments button; the setter below replaces any earlier listener.
     */
    public interface SharedToMonentsListener {
        void onShareToWxMonentstep2();
    }

    public void setSharedToMonentsListener(SharedToMonentsListener sharedToMonentsListener) {
        this.mSharedToMomentsListener = sharedToMonentsListener;
    }

    public interface SharedToWXListener{
        void onShareToWxStep2();
    }
    public void setSharedToWXListener(SharedToWXListener sharedToWXListener){
        this.mSharedToWXListener=sharedToWXListener;
    }
}
