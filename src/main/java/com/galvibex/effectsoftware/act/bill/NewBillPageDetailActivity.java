/*
 * Hosts a bill poster page: the launching Intent supplies the poster info, title and origin type,
 * and posterTemplate picks one of two template fragments, which is placed in the container. The
 * title bar's download and share buttons go through the permissions dispatcher, then a login
 * check, then a check that the fragment's image is ready. Each action stores clickType and calls
 * doUpdateCount, which reports the action to the server. When that call returns, whether it
 * succeeds or fails, clickType decides whether the poster is saved, sent to a WeChat chat or
 * posted to Moments, and the activity then finishes after a delay.
 */
package com.galvibex.effectsoftware.act.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.AbsTitleBarHelp;
import com.norvoTro.titlebar.helpImp.HouseShareTitleBar;
import com.norvoTro.titlebar.listener.TitleBarLeftClickListener;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.data.contract.ShareContract;
import com.galvibex.effectsoftware.data.contract.bill.BillPageCountContract;
import com.galvibex.effectsoftware.data.entity.bill.BillPageInfo;
import com.galvibex.effectsoftware.data.presenter.SharePresent;
import com.galvibex.effectsoftware.data.presenter.bill.BillPageDetailPresenter;
import com.galvibex.effectsoftware.data.request.bill.BillPageCountRequest;
import com.galvibex.effectsoftware.data.response.bill.BillPageCountResponse;
import com.galvibex.effectsoftware.fragment.bill.BillCommonModuleFragment;
import com.galvibex.effectsoftware.fragment.bill.BillModule1Fragment;
import com.galvibex.effectsoftware.fragment.bill.BillModule2Fragment;
import com.galvibex.effectsoftware.utils.ShareUtils;
import com.galvibex.effectsoftware.utils.login.IHasLoginOperatorListener;
import com.galvibex.effectsoftware.utils.login.LoginUtils;
import com.galvibex.effectsoftware.widget.bottomdialog.NewsPosterBottomDialogView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 账单的海报页面 fragment承载框架页面
 */
public class NewBillPageDetailActivity extends AbsTemplateActivity<ShareContract.ShareIView, SharePresent> implements BillPageCountContract.IBillPageCountView {

    /**
     * Set in initTitleBar only when the base title bar is a HouseShareTitleBar; otherwise it stays
     * null, which is why initData checks it before setting the title.
     */
    private HouseShareTitleBar mHouseShareTitleBar;
    /**
     * Poster data read from the Intent. Its id goes into the count request and the WeChat
     * transaction tag, and its posterTemplate picks the fragment.
     */
    private BillPageInfo mBillPageInfo;
    private String       mBillPageTitle;
    /**
     * Passed unchanged into the fragment's arguments and not read anywhere else in this class.
     */
    private String       mFromType;

    //点击type
    private String clickType;

    //接收标志
    public static final String KEY_BILL_PAGE_INFO      = "KEY_BILL_PAGE_INFO";
    public static final String KEY_BILL_PAGE_TITLE     = "KEY_BILL_PAGE_TITLE";
    public static final String KEY_BILL_PAGE_FROM_TYPE = "KEY_BILL_PAGE_FROM_TYPE";
    public static final String KEY_BILL_PAGE_FROM_QR_CODE = "KEY_BILL_PAGE_FROM_QR_CODE";

    //页面fragment
    private BillCommonModuleFragment mBillCommonModuleFragment;

    //两种模板样式
    public static final String VALUE_TEMPLATE_MODULE_1 = "1";
    /**
     * Compared against posterTemplate. A non-empty value other than these two creates no fragment,
     * so nothing is shown and download and share stop at their null checks.
     */
    public static final String VALUE_TEMPLATE_MODULE_2 = "2";

    //点击分享操作 type
    public static final String VALUE_TYPE_WX_FRIEND = "3";
    /**
     * Stored in clickType, so the count-update callbacks know which action to run once the server
     * answers.
     */
    public static final String VALUE_TYPE_WX_MOMENT = "4";
    public static final String VALUE_TYPE_DOWN_LOAD = "5";

    private FragmentManager mFragmentManager;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Any of the three extras may be missing, so mBillPageInfo, mBillPageTitle or mFromType
        // can each be null here.
        Intent intent = getIntent();
        if (intent != null) {
            mBillPageInfo = intent.getParcelableExtra(KEY_BILL_PAGE_INFO);
            mBillPageTitle = intent.getStringExtra(KEY_BILL_PAGE_TITLE);
            mFromType = intent.getStringExtra(KEY_BILL_PAGE_FROM_TYPE);
        }

        // initTitleBar also sets a fixed title, so whichever of the two runs later decides the
        // title shown.
        if (mHouseShareTitleBar != null) {
            mHouseShareTitleBar.setTitle(mBillPageTitle);
        }
        // Without poster info no fragment is created and the container stays empty.
        if (mBillPageInfo == null) {
            return;
        }
        //按模板样式选择fragment，未指定时用模板1
        if (!TextUtils.isEmpty(mBillPageInfo.posterTemplate)) {
            // For example, "2" gives BillModule2Fragment, an empty or null value falls back to
            // BillModule1Fragment, and "3" leaves the field null and returns below.
            if (VALUE_TEMPLATE_MODULE_1.equals(mBillPageInfo.posterTemplate)) {
                mBillCommonModuleFragment = new BillModule1Fragment();
            } else if (VALUE_TEMPLATE_MODULE_2.equals(mBillPageInfo.posterTemplate)) {
                mBillCommonModuleFragment = new BillModule2Fragment();
            }
        } else {
            mBillCommonModuleFragment = new BillModule1Fragment();
        }
        if (mBillCommonModuleFragment == null) {
            return;
        }

        //这里fragment 替换模板
        Bundle bundle = new Bundle();
        // The fragment reads the same poster info and origin type from its arguments under the
        // activity's own keys.
        bundle.putParcelable(KEY_BILL_PAGE_INFO, mBillPageInfo);
        bundle.putString(KEY_BILL_PAGE_FROM_TYPE, mFromType);
        mBillCommonModuleFragment.setArguments(bundle);
        mFragmentManager = getSupportFragmentManager();
        // replace swaps out any fragment already in the container. commit schedules the
        // transaction rather than running it at once.
        mFragmentManager.beginTransaction().replace(R.id.act_bill_page_detail_container, mBillCommonModuleFragment).commit();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, so a granted request reruns the download or share
        // that asked for it.
        NewBillPageDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Despite its name, it only builds the Intent with the three extras; the caller must start the
     * activity itself.
     */
    public static Intent startActivity(Context context, BillPageInfo pageInfo, String title, String fromType) {
        Intent intent = new Intent(context, NewBillPageDetailActivity.class);
        intent.putExtra(KEY_BILL_PAGE_INFO, pageInfo);
        intent.putExtra(KEY_BILL_PAGE_TITLE, title);
        intent.putExtra(KEY_BILL_PAGE_FROM_TYPE, fromType);
        return intent;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_new_bill_page_detail;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected SharePresent createPresenter() {
        // No base presenter is used. The count presenter is instead created fresh on each
        // doUpdateCount call.
        return null;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The listeners below are only installed when the layout from getTitleBarLayoutRes yields
        // a HouseShareTitleBar.
        if (mAbsTitleBarHelp instanceof HouseShareTitleBar) {
            mHouseShareTitleBar = (HouseShareTitleBar) mAbsTitleBarHelp;
            mHouseShareTitleBar.setOnLeftClickListener(new TitleBarLeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    NewBillPageDetailActivity.this.finish();
                }
            });
            //保存到相册
            mHouseShareTitleBar.setTitleBarDownloadClickListener(new HouseShareTitleBar.TitleBarDownloadClickListener() {
                @Override
                public void onTitleBarDownload(View mView) {
                    //下载图片
                    NewBillPageDetailActivityPermissionsDispatcher.downloadBitmapWithPermissionCheck(NewBillPageDetailActivity.this);
                }
            });
            //分享
            mHouseShareTitleBar.setTitleBarShareClickListener(new HouseShareTitleBar.TitleBarShareClickListener() {
                @Override
                public void onTitleBarShare(View mView) {
                    //分享图片到微信朋友圈
                    NewBillPageDetailActivityPermissionsDispatcher.shareToWxMomentWithPermissionCheck(NewBillPageDetailActivity.this);
                }
            });
            //设置标题
            mHouseShareTitleBar.setTitle("海报");
        }
    }

    @Override
    public int getTitleBarLayoutRes() {
        return AbsTitleBarHelp.DEFAULT_HOUSE_SHARE_TITLE_BAR;
    }

    /**
     * 保存海报图片，需存储权限
     */
    void downloadBitmap() {
        // The readiness checks and the count update run only inside the login callback, so nothing
        // happens here until the login check calls back.
        LoginUtils.doCheckLoginOperator(NewBillPageDetailActivity.this, new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                //判断ImageView 和 正文数据 是否都获取到数据
                if (mBillCommonModuleFragment == null) {
                    return;
                }
                // If the fragment's image is not ready, the user gets a toast and no count is
                // sent.
                if (!mBillCommonModuleFragment.isIvComplete()) {
                    ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
                    return;
                }
                //判断基本数据
                if (mBillPageInfo == null) {
                    return;
                }

                // Download skips the share chooser and goes straight to the count update; the save
                // happens in its callback.
                clickType = VALUE_TYPE_DOWN_LOAD;

                doUpdateCount();
            }
        });
    }

    /**
     * @describe 分享图片到微信
     */
    void shareToWxMoment() {
        LoginUtils.doCheckLoginOperator(NewBillPageDetailActivity.this, new IHasLoginOperatorListener() {
            @Override
            public void onHasLoginOperator() {
                //判断ImageView 和 正文数据 是否都获取到数据
                if (mBillCommonModuleFragment == null) {
                    return;
                }
                if (!mBillCommonModuleFragment.isIvComplete()) {
                    ToastUtil.showMidleToast(getResources().getString(R.string.str_act_template_error_msg));
                    return;
                }

                // Share opens a chooser first; the count update is sent only after the user picks
                // a target.
                doShareWxMoment();
            }
        });
    }

    /**
     * Builds a bottom sheet with a Moments item and a friend item. Each item records its own
     * clickType and then calls doUpdateCount.
     */
    private void doShareWxMoment() {
        NewsPosterBottomDialogView bottomDialogView = new NewsPosterBottomDialogView(getContext());
        bottomDialogView.setWXCircleistener(new NewsPosterBottomDialogView.IItemListener() {
            @Override
            public void onClickItem() {
                clickType = VALUE_TYPE_WX_MOMENT;
                doUpdateCount();
            }
        });

        bottomDialogView.setWXFriendClickListener(new NewsPosterBottomDialogView.IItemListener() {
            @Override
            public void onClickItem() {
                clickType = VALUE_TYPE_WX_FRIEND;
                doUpdateCount();
            }
        });

        new XPopup.Builder(getContext())
                .asCustom(bottomDialogView)
                .show();
    }

    /**
     * @describe 朋友圈分享
     */
    private void doShareToWxMoment() {

        // Renders the fragment's container view through ShareUtils.createCacheBitmap, which then
        // calls back with a file path.
        ShareUtils.createCacheBitmap(mBillCommonModuleFragment.createContainerView(), false, 2,
                new ShareUtils.SharedToWxMomentListener() {
                    @Override
                    public void onShareToWxMoment(String filePath) {
                        try {
                            final String WX_APP_ID = "YOUR_WX_APP_ID";
                            // 通过WXAPIFactory工厂获取IWXAPI的实例
                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID);
                            // The image sent is read back through userCardPrewToBmp. The
                            // filePath argument is not used.
                            Bitmap bitmap = ShareUtils.userCardPrewToBmp(false);
                            // The bitmap is passed directly in the WeChat image object.
                            WXImageObject imageObject = new WXImageObject(bitmap);
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = imageObject;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction tag combines the bill share type with the bill id,
                            // so the bill can be matched when the WeChat response returns.
                            req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_BILL"), String.valueOf(mBillPageInfo.id));
                            req.message = msg;
                            // WXSceneTimeline sends the image to Moments, while the friend path
                            // below uses WXSceneSession.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            api.sendReq(req);
                            // Closes the page 3000 ms after the request is sent, whatever WeChat
                            // does with it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 3000);
                        } catch (Exception e) {
                            // Any failure while building or sending the request is only printed,
                            // and the page stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @describe 分享微信好友
     */
    private void doShareToWxFriend() {
        // Same steps as the Moments share, except that the scene is a chat session.
        ShareUtils.createCacheBitmap(mBillCommonModuleFragment.createContainerView(), false, 2,
                new ShareUtils.SharedToWxMomentListener() {
                    @Override
                    public void onShareToWxMoment(String filePath) {
                        try {
                            final String WX_APP_ID = "YOUR_WX_APP_ID";
                            // 通过WXAPIFactory工厂获取IWXAPI的实例
                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID);
                            Bitmap bitmap = ShareUtils.userCardPrewToBmp(false);
                            WXImageObject imageObject = new WXImageObject(bitmap);
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = imageObject;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = ShareUtils.createRequestString(ShareUtils.createRequestType("SHARE_TYPE_FROM_BILL"), String.valueOf(mBillPageInfo.id));
                            req.message = msg;
                            // WXSceneSession sends the image to a chat; this scene is the only
                            // difference from doShareToWxMoment.
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            api.sendReq(req);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 3000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * @describe 更新接口
     */
    private void doUpdateCount() {
        // The loading dialog opened here is closed in both onUpdateCountSuccess and
        // onUpdateCountFail.
        showLoadDialog();
        // Attaching this activity as the view sends the server result to onUpdateCountSuccess or
        // onUpdateCountFail.
        BillPageDetailPresenter mDownLoadPresenter = new BillPageDetailPresenter();
        mDownLoadPresenter.onAttach(this);
        BillPageCountRequest countRequest = new BillPageCountRequest();
        // The request carries only the bill id and a fixed type of "1"; clickType is not sent, so
        // download and both shares are reported the same way.
        countRequest.id = String.valueOf(mBillPageInfo.id);
        //海报分享
        countRequest.type = "1";
        mDownLoadPresenter.updateBillCount(countRequest);
    }

    @Override
    public void onUpdateCountSuccess(BillPageCountResponse data) {
        hideLoadDialog();

        // clickType is read when the response arrives, not when the request was made.
        switch (clickType) {
            case VALUE_TYPE_DOWN_LOAD:
                doDownloadPic();
                break;
            case VALUE_TYPE_WX_FRIEND:
                doShareToWxFriend();
                break;
            case VALUE_TYPE_WX_MOMENT:
                doShareToWxMoment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdateCountFail(String code, String msg) {
        hideLoadDialog();

        // On failure the user's chosen action still runs, so a failed count does not block the
        // save or share.
        switch (clickType) {
            case VALUE_TYPE_DOWN_LOAD:
                doDownloadPic();
                break;
            case VALUE_TYPE_WX_FRIEND:
                doShareToWxFriend();
                break;
            case VALUE_TYPE_WX_MOMENT:
                doShareToWxMoment();
                break;
            default:
                break;
        }
    }

    /**
     * @describe 下载图片
     */
    private void doDownloadPic() {
        // Renders the container view through ShareUtils.createBitmap with no callback, so this
        // method has no save result to check.
        ShareUtils.createBitmap(mBillCommonModuleFragment.createContainerView(), true, 0, null);

        // Closes the page 1000 ms after starting the save, whatever its outcome.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}
