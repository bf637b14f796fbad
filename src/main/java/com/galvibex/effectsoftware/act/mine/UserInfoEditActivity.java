/*
 * Shows one profile field at a time for editing and saves it, chosen by the launch intent's come
 * type. launchBundle packs the come type and the current UserInfo into the intent. initData reads
 * them, gives every edit fragment the same info, and opens the pager on the matching page. That
 * page's fragment then stays the only one used for saving. The Save button checks the fragment,
 * builds its request and sends it to the presenter. On success the callback posts the merged
 * UserInfo on RxBus and closes the screen.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.melvetix.rxbus.RxBus;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.viewpager.UserInfoEditVPAdapter;
import com.galvibex.effectsoftware.data.contract.HandleUserInfoContract;
import com.galvibex.effectsoftware.data.presenter.HandleUserInfoPresenter;
import com.galvibex.effectsoftware.data.request.UpdateUserInfoRequest;
import com.galvibex.effectsoftware.data.response.UserInfo;
import com.galvibex.effectsoftware.fragment.mine.UserAgeEditFragment;
import com.galvibex.effectsoftware.fragment.mine.UserInfoEditFragment;
import com.galvibex.effectsoftware.fragment.mine.UserIntroEditFragment;
import com.galvibex.effectsoftware.fragment.mine.UserNameEditFragment;
import com.galvibex.effectsoftware.fragment.mine.UserServeRegionEditFragment;
import com.galvibex.effectsoftware.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class UserInfoEditActivity extends AbsTemplateActivity<HandleUserInfoContract.IQueryUserInfoView, HandleUserInfoPresenter> implements HandleUserInfoContract.IUpdateUserInfoView {

    /**
     * Intent extra keys written by launchBundle and read back in initData; both sides must use the
     * same constants.
     */
    public static final String KEY_ACT_LAUNCH_BUNDLE_COME_TYPE = "KEY_ACT_LAUNCH_BUNDLE_COME_TYPE";
    public static final String KEY_ACT_LAUNCH_BUNDLE_USER_INFO = "KEY_ACT_LAUNCH_BUNDLE_USER_INFO";

    /**
     * Come-type values accepted by initViewPagePosition, one per editable field.
     */
    public static final String TYPE_COME_TYPE_NAME = "TYPE_COME_TYPE_NAME";          //姓名
    public static final String TYPE_COME_TYPE_AGE = "TYPE_COME_TYPE_AGE";          //年龄
    public static final String TYPE_COME_TYPE_INTRO = "TYPE_COME_TYPE_INTRO";      //个人宣言
    public static final String TYPE_COME_TYPE_SERVE_REGION = "TYPE_COME_TYPE_SERVE_REGION"; //服务区域

    /**
     * Pager indexes; they must match the order fragments are added to the list in initData (name,
     * age, intro, serve region).
     */
    public static final int POSITION_USER_INFO_NAME = 0;
    public static final int POSITION_USER_INFO_AGE = 1;
    public static final int POSITION_USER_INFO_INTRO = 2;
    public static final int POSITION_USER_INFO_SERVE_REGION = 3;


    @BindView(R.id.act_user_info_edit_vp)
    NoScrollViewPager mViewPager;

    private UserInfoEditVPAdapter mUserInfoEditVPAdapter;
    private List<UserInfoEditFragment> mUserInfoEditFragmentList;
    private UserInfoEditFragment mUserInfoNameEditFragment;
    private UserInfoEditFragment mUserInfoAgeEditFragment;
    private UserInfoEditFragment mUserIntroEditFragment;
    private UserInfoEditFragment mUserServeRegionFragment;
    /**
     * Fragment of the page picked at start; it is set once in initData and used for both
     * validation and building requests.
     */
    private UserInfoEditFragment mCurrentFragment;
    private CommonTitleBarHelp mCommonTitleBarHelp;


    private UserInfo mUserInfo;
    private String mComeType;
    
    
    /**
     * Callers start the activity with the returned intent; comeType should be one of the
     * TYPE_COME_TYPE_* values so a page can be chosen.
     */
    public static Intent launchBundle(Context context, String comeType,UserInfo userInfo) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        intent.putExtra(KEY_ACT_LAUNCH_BUNDLE_COME_TYPE, comeType);
        intent.putExtra(KEY_ACT_LAUNCH_BUNDLE_USER_INFO, userInfo);
        return intent;
    }

    @Override
    protected HandleUserInfoPresenter createPresenter() {
        return new HandleUserInfoPresenter();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            mComeType = intent.getStringExtra(KEY_ACT_LAUNCH_BUNDLE_COME_TYPE);
            mUserInfo = intent.getParcelableExtra(KEY_ACT_LAUNCH_BUNDLE_USER_INFO);
        }
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // activity.
        RxBus.get().register(this);

        //传递个人资料给子fragment
        Bundle bundle = new Bundle();
        // One Bundle instance is passed as arguments to all four fragments, so each receives the
        // same UserInfo under this key.
        bundle.putParcelable("KEY_LAUNCH_BUNDLE_USER_INFO",mUserInfo);
        mUserInfoEditFragmentList = new ArrayList<>();
        mUserInfoNameEditFragment = new UserNameEditFragment();
        mUserInfoNameEditFragment.setArguments(bundle);
        mUserInfoEditFragmentList.add(mUserInfoNameEditFragment);
        mUserInfoAgeEditFragment = new UserAgeEditFragment();
        mUserInfoAgeEditFragment.setArguments(bundle);
        mUserInfoEditFragmentList.add(mUserInfoAgeEditFragment);
        mUserIntroEditFragment = new UserIntroEditFragment();
        mUserIntroEditFragment.setArguments(bundle);
        mUserInfoEditFragmentList.add(mUserIntroEditFragment);
        mUserServeRegionFragment = new UserServeRegionEditFragment();
        mUserServeRegionFragment.setArguments(bundle);
        mUserInfoEditFragmentList.add(mUserServeRegionFragment);

        // The adapter gets the list in its built order, which is why the POSITION_* values index
        // it directly.
        mUserInfoEditVPAdapter = new UserInfoEditVPAdapter(getSupportFragmentManager(),mUserInfoEditFragmentList);
        mViewPager.setAdapter(mUserInfoEditVPAdapter);
        initViewPagePosition(mComeType);
        // The current fragment is read after initViewPagePosition. For example, with
        // TYPE_COME_TYPE_AGE the pager is on item 1, so the age fragment is used.
        mCurrentFragment = mUserInfoEditFragmentList.get(mViewPager.getCurrentItem());
        // The title is set here only if initTitleBar has already stored the helper; otherwise
        // mCommonTitleBarHelp is still null.
        if (mCommonTitleBarHelp!=null){
            mCommonTitleBarHelp.setTitle(mCurrentFragment.getFragmentName());
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // All title-bar setup, including both click listeners, happens only when the helper is a
        // CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightText("保存");
            ((CommonTitleBarHelp) mAbsTitleBarHelp).removeRightImage();
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextVisibility(View.VISIBLE);
            ((CommonTitleBarHelp) mAbsTitleBarHelp).setRightTextColor(getResources().getColor(R.color.color_ff5400));
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View leftView) {
                    finish();
                }
            });
            //保存
            mCommonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View rightView) {
                    // Nothing is sent and no dialog shows unless the current fragment reports its
                    // input as valid.
                    if (mCurrentFragment.isSatisfy()){
                        showLoadDialog();
                        UpdateUserInfoRequest request = mCurrentFragment.createRequest();
                        // The result comes back through onUpdateUserInfoSuccess or
                        // onUpdateUserInfoFail, and both hide the dialog shown above.
                        mPresenter.updateUserInfo(request,UserInfoEditActivity.this);
                    }
                }
            });
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onUpdateUserInfoSuccess(String msg) {
        hideLoadDialog();
        // Only after the server accepts the change are the local info rebuilt and broadcast.
        updateUserInfo();
    }

    @Override
    public void onUpdateUserInfoFail(String errorCode, String errorData) {
        hideLoadDialog();
        // The screen stays open on failure, so the user can retry.
        ToastUtil.showMidleToast(errorData);
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * The first switch maps the come type to an index. An unknown type leaves position at -1,
     * which matches no case in the second switch, so the pager keeps the page it shows after
     * setAdapter.
     */
    private void initViewPagePosition(String comeType){
        int position = -1;
        switch (comeType){
            case TYPE_COME_TYPE_NAME:
                position = POSITION_USER_INFO_NAME;
                break;
            case TYPE_COME_TYPE_AGE:
                position = POSITION_USER_INFO_AGE;
                break;
            case TYPE_COME_TYPE_INTRO:
                position = POSITION_USER_INFO_INTRO;
                break;
            case TYPE_COME_TYPE_SERVE_REGION:
                position = POSITION_USER_INFO_SERVE_REGION;
                break;
        }
        switch (position){
            case POSITION_USER_INFO_NAME:
                mViewPager.setCurrentItem(POSITION_USER_INFO_NAME);
                break;
            case POSITION_USER_INFO_AGE:
                mViewPager.setCurrentItem(POSITION_USER_INFO_AGE);
                break;
            case POSITION_USER_INFO_INTRO:
                mViewPager.setCurrentItem(POSITION_USER_INFO_INTRO);
                break;
            case POSITION_USER_INFO_SERVE_REGION:
                mViewPager.setCurrentItem(POSITION_USER_INFO_SERVE_REGION);
                break;
        }
    }

    private void updateUserInfo(){
        // The request is built a second time from the same fragment, so it reflects the fragment's
        // values at the moment of success.
        UpdateUserInfoRequest request = mCurrentFragment.createRequest();
        // The edited fields come from the request; the account and store, which no edit touches,
        // from the info this screen was opened with.
        UserInfo temp = new UserInfo();
        temp.operId = mUserInfo.operId;
        temp.orgName = mUserInfo.orgName;
        temp.faceImage = request.faceImage;
        temp.serveRegion = request.serveRegion;
        temp.exp = request.exp;
        temp.operName = request.operName;
        temp.intro = request.intro;
        temp.age = Integer.valueOf(request.age);
        temp.wxQrcodeUrl = request.wxQrcodeUrl;
        temp.id = request.id;
        // Subscribers listening on this tag receive the updated UserInfo before the screen
        // finishes.
        RxBus.get().post("rxbus_tagupdate_user_info",temp);
        ToastUtil.showMidleToast("更新成功");
        finish();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
