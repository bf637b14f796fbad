/*
 * Lets the user build a list of chosen house listings with a title and then preview or share it.
 * The listings live in the HouseListModel singleton: initData clears it and puts an adapter over
 * its list, and each HouseListAction posted on EventBus refreshes the count label and the adapter.
 * The title is typed and held to 30 trimmed characters, or picked from a bottom dialog filled from
 * the presenter's phrases. Preview and share both send the listing ids and title through the
 * presenter with a tag, and onSaveHouseListResult uses that tag to open a web preview or show the
 * share panel. The loading dialog shown while saving is hidden on result or on failure.
 */
package com.galvibex.effectsoftware.act.House;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.ui.LoadingDialog;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.utils.JsonUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.WebViewActivity;
import com.galvibex.effectsoftware.act.helper.share.HouseListShareHelp;
import com.galvibex.effectsoftware.adapter.recycler.EditHouseSourceAdapter;
import com.galvibex.effectsoftware.adapter.recycler.HouseSourceAdapter;
import com.galvibex.effectsoftware.data.contract.secondhouse.NewHouseListContract;
import com.galvibex.effectsoftware.data.entity.house.HouseListShareBean;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceBean;
import com.galvibex.effectsoftware.data.event.HouseListAction;
import com.galvibex.effectsoftware.data.model.HouseListModel;
import com.galvibex.effectsoftware.data.presenter.secondhouse.NewHouseListPresent;
import com.galvibex.effectsoftware.data.request.house.MyHouseListRequest;
import com.galvibex.effectsoftware.data.response.UserMineInfo;
import com.galvibex.effectsoftware.data.response.house.SaveHouseListBean;
import com.galvibex.effectsoftware.utils.SpManager;
import com.galvibex.effectsoftware.widget.OnItemClickListener;
import com.galvibex.effectsoftware.widget.bottomdialog.BottomListDialogView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewHouseListActivity extends AbsTemplateActivity<NewHouseListContract.INewHouseListView, NewHouseListPresent> implements NewHouseListContract.INewHouseListView {

    public static final String CHANNEL_FROM_NEW_HOUSE_LIST = "NewHouseListActivity";

    @BindView(R.id.act_personal_resume_edt)
    EditText mEdtResume;

    @BindView(R.id.act_personal_resume_number)
    TextView mTvNumber;

    @BindView(R.id.add_house_rv)
    RecyclerView mAddHouseRv;

    @BindView(R.id.recommend_house_num_tv)
    TextView mRecHouseNumTv;

    private EditHouseSourceAdapter mSimpleHouseAdapter;
    protected LoadingDialog mLoadingDialog;

    /**
     * Index of the phrase last picked in the bottom dialog, -1 while none has been picked; it is
     * handed back to the dialog so the choice stays marked.
     */
    private int checkPosition = -1;
    /**
     * These tags go through presenter.saveHouseList and come back in onSaveHouseListResult, where
     * equals on the preview tag picks the branch and any other tag means share.
     */
    private final String FROM_WX_SHARE = "wx_share";
    private final String FROM_PREVIEW = "preview";
    private HouseListShareHelp shareHelp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NewHouseListActivity.class));
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any HouseListAction is posted, and it is undone in
        // onDestroy so the bus does not keep a finished activity.
        EventBus.getDefault().register(this);
        // The dialog is created before HouseListShareHelp because the helper receives it.
        mLoadingDialog = new LoadingDialog(this);
        // Asks the presenter for the phrase list that showCommonTitle later reads through
        // getExpresses.
        mPresenter.getUserExpress();
        shareHelp = new HouseListShareHelp(this, mLoadingDialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the saving dialog when the screen leaves the foreground, for example when the
        // preview screen opens on success.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss, then null, so the null check in onPause and the later hide calls see no dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        EventBus.getDefault().unregister(this);
        // Resets the shared model on leaving so the selected listings do not carry over to the
        // next visit.
        HouseListModel.resetModel();
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_new_house_list;
    }

    @OnClick({R.id.common_title_tv, R.id.house_list_preview_ll, R.id.house_list_share_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            //常用语
            case R.id.common_title_tv:
                showCommonTitle();
                break;
            //预览
            case R.id.house_list_preview_ll:
                saveHouseList(FROM_PREVIEW);
                break;
            //分享到微信
            case R.id.house_list_share_ll:
                saveHouseList(FROM_WX_SHARE);
                break;
        }
    }

    /**
     * The parameter carries either tag, preview or share, not only the preview one.
     */
    private void saveHouseList(String fromPreview) {
        MyHouseListRequest request = new MyHouseListRequest();
        // An empty box falls back to a fixed default title; onSaveHouseListResult uses the same
        // fallback so the saved list and the share card match.
        if (TextUtils.isEmpty(mEdtResume.getText())) {
            request.title = "新上房源，过了这村儿可没这店了";
        } else {
            request.title = mEdtResume.getText().toString();
        }
        List<String> temp = new ArrayList<>();
        List<HouseSourceBean> dataList = HouseListModel.getInstance().getHouseInfoList();
        // With no listings it shows a toast and returns before any request or loading dialog.
        if (dataList == null || dataList.size() == 0) {
            ToastUtil.show("请添加房源");
            return;
        }
        // Only the listing ids are sent, in the model's order.
        for (int i = 0; i < dataList.size(); i++) {
            temp.add(dataList.get(i).id);
        }
        request.houseArr = temp;
        mPresenter.saveHouseList(request, fromPreview);
        showLoadDialog();
    }

    @Override
    protected void initData() {
        // Clearing first means every new instance of this screen starts with an empty selection.
        HouseListModel.getInstance().clearList();
        mSimpleHouseAdapter = new EditHouseSourceAdapter(this, HouseListModel.getInstance().getHouseInfoList(), false, HouseSourceAdapter.REMOVE_ACTION);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAddHouseRv.setLayoutManager(manager);
        mAddHouseRv.setAdapter(mSimpleHouseAdapter);
    }

    @Subscribe
    public void onHouseListAction(HouseListAction event) {
        // Any HouseListAction triggers a full refresh; the event's contents are not read.
        List<HouseSourceBean> dataList = HouseListModel.getInstance().getHouseInfoList();
        int num = dataList.size();
        // The 8 appears only in the label, for example 3 listings give "已添加：3/8"; no limit is
        // enforced here.
        mRecHouseNumTv.setText("已添加：" + num + "/8");
        mSimpleHouseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        /**
         * 最多只能输入30个字符
         */
        mEdtResume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counting uses the trimmed text, so leading and trailing spaces do not count
                // toward the 30.
                String s1 = s.toString().trim();
                // Above 30 trimmed characters the text is cut and written back. setText
                // re-enters this watcher with the shorter text, and the final label comes from the
                // shortened string.
                if (s1.length() > 30) {
                    // Example: 35 trimmed characters keep the first 30, the cursor moves to the
                    // end and the label ends as 30/30. A text that is longer than 30 only because
                    // of outer spaces is not cut.
                    s1 = s1.substring(0, 30);
                    mEdtResume.setText(s1);
                    mEdtResume.setSelection(mEdtResume.getText().length());
                    mTvNumber.setText("30/30");
                }
                mTvNumber.setText((s1.length()) + "/" + "30");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Titles and click handlers are set only when the base class supplies a
        // CommonTitleBarHelp; any other helper keeps its defaults.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            CommonTitleBarHelp titleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
            titleBarHelp.setTitle("创建选房单");
            titleBarHelp.setRightText("历史");
            titleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View leftView) {
                    finish();
                }
            });
            titleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View v) {
                }
            });
        }
    }

    /**
     * A new dialog is built on each tap. Picking a phrase writes it into the edit box, which runs
     * the 30-character watcher on it.
     */
    private void showCommonTitle() {
        BottomListDialogView bottomDialog = new BottomListDialogView(this);
        bottomDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                checkPosition = position;
                mEdtResume.setText(data);
            }
        });
        // Shows whatever phrases the presenter holds at the moment of the tap.
        bottomDialog.setData(mPresenter.getExpresses());
        bottomDialog.setCheckedPosition(checkPosition);
        new XPopup.Builder(this).asCustom(bottomDialog).show();
    }

    @Override
    protected NewHouseListPresent createPresenter() {
        return new NewHouseListPresent();
    }

    @Override
    public void onStartLoading(String content) {

    }

    @Override
    public void onComplete(String content) {

    }

    @Override
    public void onFailed(String code, String message, String traceId) {
        // Hides the saving dialog on failure; a toast appears only when the message is not empty.
        hideLoadDialog();
        if (!TextUtils.isEmpty(message)) ToastUtil.show(message);
    }

    @Override
    public void onUserExpressResult(List<String> data) {

    }

    @Override
    public void onSaveHouseListResult(SaveHouseListBean result, String fromPreview) {
        hideLoadDialog();
        HouseListShareBean shareBean = new HouseListShareBean();
        shareBean.shareUrl = result.shareUrl;

        String fullName = SpManager.getInstance().get("fullName");
        // The phone field comes from operId in the stored user JSON and is left unset when that
        // JSON is empty.
        String userMineInfoJson = SpManager.getInstance().get("KEY_USER_MINE_INFO");
        if (!TextUtils.isEmpty(userMineInfoJson)) {
            UserMineInfo mUserMineInfo = JsonUtils.gsonToBean(userMineInfoJson, UserMineInfo.class);
            shareBean.phone = mUserMineInfo.operId;
        }
        // The name and photo come straight from stored preferences and may be empty.
        shareBean.photoUrl = SpManager.getInstance().get("key_user_faceImage");
        shareBean.title = TextUtils.isEmpty(mEdtResume.getText()) ? "新上房源，过了这村儿可没这店了" : mEdtResume.getText().toString();
        shareBean.name = fullName;

        // The tag chosen in onClick decides whether the preview page opens with the share data or
        // the share panel is shown.
        if (fromPreview.equals(FROM_PREVIEW)) {
            WebViewActivity.startActivity(this, result.preViewUrl, "预览效果", shareBean);
        } else {
            shareHelp.showSharePanel(shareBean);
        }
    }
}
