/*
 * Lists the phone numbers of one call task, either still to be called or already called, and
 * records the outcome of each call. mType picks the adapter: with 1, clicks reopen the result
 * picker for the number; with any other value, clicks lead to dialing. After a call, onResume
 * opens the result picker, and the choice goes to the presenter. The presenter's answer in
 * onPhoneCallSettingSuccessful may offer a follow-up step for the customer, then posts a
 * CallRefreshTypeEvent so subscribed lists reload. Paging works with a page number kept in the
 * presenter, moved by loadPhoneCallResult before each request.
 */
package com.galvibex.effectsoftware.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;
import cn.melvetix.utils.log.QLog;

import com.norvoTro.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.norvoTro.utils.SizeUtils;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.act.customer.NewCustomerActivity;
import com.galvibex.effectsoftware.adapter.viewpager.TaskCalledItemAdapter;
import com.galvibex.effectsoftware.adapter.viewpager.TaskNumItemAdapter;
import com.galvibex.effectsoftware.data.contract.PhoneCallContract;
import com.galvibex.effectsoftware.data.entity.mine.CallType;
import com.galvibex.effectsoftware.data.event.CallNumEvent;
import com.galvibex.effectsoftware.data.event.CallRefreshTaskEvent;
import com.galvibex.effectsoftware.data.event.CallRefreshTypeEvent;
import com.galvibex.effectsoftware.data.presenter.PhoneCallResultPresentImpl;
import com.galvibex.effectsoftware.data.response.PhoneCallSettingResponse;
import com.galvibex.effectsoftware.utils.CommonUtils;
import com.galvibex.effectsoftware.utils.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallTypeFragment extends AbsTemplateTitleBarFragment<PhoneCallContract.PhoneCallResultIView, PhoneCallResultPresentImpl> implements PhoneCallContract.PhoneCallResultIView {

    @BindView(R.id.task_rl)
    SmartRefreshLayout mTaskRl;
    @BindView(R.id.call_task_rv)
    RecyclerView mCallTaskRv;

    private TaskCalledItemAdapter mCalledItemAdapter;
    private TaskNumItemAdapter mNoCallItemAdapter;
    /**
     * Request code for the dialer activity; the permission request uses 99 instead.
     */
    private final int PHONE_CALL_REQUEST = 11;
    /**
     * Stays 0 unless the arguments set it. Only 1 is treated specially, so any other value means
     * the to-call list.
     */
    private int mType = 0;
    /**
     * Sent as-is with every list request. getString returns null when the key is missing, which
     * replaces this default.
     */
    private String mTaskId = "";
    /**
     * The number that the result picker and the customer prompt act on. It is set by a click on
     * the called list or by the call button in the dial dialog. It is read again after the
     * permission result and in onResume.
     */
    private CallType.List mCurCallType;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_call_type;
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    protected PhoneCallResultPresentImpl createPresenter() {
        return new PhoneCallResultPresentImpl();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Also fires for the event this fragment posts itself after saving a result, so its own list
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallRefreshTypeEvent event) {
        if (event.refresh) {
            mTaskRl.autoRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mTaskId = bundle.getString("taskId");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mCallTaskRv.setLayoutManager(layoutManager);
        // The two adapters are exclusive: only the one matching mType is created, and later code
        // checks mType the same way before using either one.
        if (mType == 1) {
            mCalledItemAdapter = new TaskCalledItemAdapter(getActivity());
            mCalledItemAdapter.setRecyclerItemClickLister(new TaskNumItemAdapter.OnRecyclerItemClickLister<CallType.List>() {

                @Override
                public void onItemClickListener(int position, CallType.List callType) {
                    mCurCallType = callType;
                    // A click on the called list changes an earlier result for that number through
                    // the same picker used after a fresh call.
                    showSaveDialog(callType, "修改外呼结果");
                }
            });
            mCallTaskRv.setAdapter(mCalledItemAdapter);
        } else {
            mNoCallItemAdapter = new TaskNumItemAdapter(getActivity());
            mNoCallItemAdapter.setRecyclerItemClickLister(new TaskNumItemAdapter.OnRecyclerItemClickLister<CallType.List>() {

                @Override
                public void onItemClickListener(int position, CallType.List callType) {
                    showCallDialog(callType);
                }
            });
            mCallTaskRv.setAdapter(mNoCallItemAdapter);
        }
        QLog.d(TAG, "method->onViewCreated mType: " + mType);
        mTaskRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPhoneCallResult(true);
            }
        });

        mTaskRl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadPhoneCallResult(false);
            }
        });
        loadPhoneCallResult(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    private void loadPhoneCallResult(boolean isReset) {
        if (NetWorkUtils.isNetAvailable(getActivity())) {
            if (isReset) {
                mPresenter.resetPageNo();
            } else {
                mPresenter.increasePageNo();
            }
            // mTaskId and mType together select the list. The page number comes from the presenter
            // after it has been reset or advanced.
            mPresenter.getPhoneCallResultList(mTaskId, mType, mPresenter.getPageNo());
        } else {
            // Offline, the page number is left unchanged and no retry listener is passed, unlike
            // in the task list.
            showNetworkError();
        }
    }

    @Override
    public void onStartLoading(String action) {
        // The loading view appears only for the list request while nothing is shown yet.
        // Refreshing a filled list or saving a result keeps the current rows visible.
        if ("GET_PHONE_CALL_RESULT_LIST".equals(action) && mPresenter.getList().isEmpty()) {
            showLoadingStatus();
        }
    }

    @Override
    public void onFailed(String code, String message, String channel) {
        // The request's channel arrives last (IActionView.onFailed(code, message, channel)).
        if ("GET_PHONE_CALL_RESULT_LIST".equals(channel)) {
            if (TextUtils.isEmpty(message)) {
                showErrorStatus(R.string.common_load_error);
            } else {
                showEmptyStatus(message);
            }
        }

        // Runs for any failed action, so a failed result save also ends a running refresh or
        // load-more.
        if (mTaskRl.isRefreshing()) {
            mTaskRl.finishRefresh();
        } else {
            mTaskRl.finishLoadmore();
        }
    }

    @Override
    public void onComplete(String action) {

    }

    @Override
    public void onPhoneCallResultSuccessful(CallType callType) {
        // Checked before adding, so a refresh replaces the list while a load-more appends to it.
        if (mTaskRl.isRefreshing()) {
            mPresenter.clearList();
        }

        if (callType != null && callType.getList() != null && !callType.getList().isEmpty()) {
            mPresenter.addList(callType.getList());
        } else {
            if (!mPresenter.getList().isEmpty()) {
                ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
            }
        }
        // Content is shown only when rows remain after this page.
        if (mPresenter.getList().isEmpty()) {
            showEmptyStatus("暂时没有数据");
        } else {
            showContentStatus();
        }
        // Only the to-call list reports its count; the called list just takes the data.
        if (mType == 1) {
            mCalledItemAdapter.setDataList(mPresenter.getList());
        } else {
            if (callType == null) {
                // No count came with the response, so the label is left as it is.
            } else if (callType.getCount() != 0) {
                // With a count of 12, the posted label carries 12 in parentheses.
                EventBus.getDefault().post(new CallNumEvent("未外呼（" + callType.getCount() + "）"));
            } else {
                // A count of 0 posts the bare label and also posts a CallRefreshTaskEvent with
                // true.
                EventBus.getDefault().post(new CallNumEvent("未外呼"));
                EventBus.getDefault().post(new CallRefreshTaskEvent(true));
            }
            mNoCallItemAdapter.setDataList(mPresenter.getList());
        }
        if (mTaskRl.isRefreshing()) {
            mTaskRl.finishRefresh();
        } else {
            mTaskRl.finishLoadmore();
        }
    }

    @Override
    public void onPhoneCallSettingSuccessful(PhoneCallSettingResponse response) {
        // Each direct value from 1 to 4 picks a prompt built from mCurCallType's number. Any other
        // value leaves content empty, so no dialog opens, but the refresh event below is still
        // posted.
        String content = "";
        String positiveText = "";
        if ("1".equals(response.getDirect())) {
            content = "是否将" + mCurCallType.getTel() + "添加进我的客户";
            positiveText = "新增客户";
        } else if ("2".equals(response.getDirect())) {
            content = mCurCallType.getTel() + "存在客户公共池，是否马上领取？";
            positiveText = "领取客户";
        } else if ("3".equals(response.getDirect())) {
            content = mCurCallType.getTel() + "已是您的客户，是否马上跟进？";
            positiveText = "马上跟进";
        } else if ("4".equals(response.getDirect())) {
            content = mCurCallType.getTel() + "已是是其他置业咨询的客户";
            positiveText = "关闭";
        }
        if (!TextUtils.isEmpty(content)) {
            showResultSettingDialog(mCurCallType, response, content, positiveText);
        }
        // Posted after every successful save, so subscribed lists reload with the saved result.
        EventBus.getDefault().post(new CallRefreshTypeEvent(true));
    }

    @Override
    public void onClientFollowSuccessful(String custId, String result) {
        // Reached after the presenter's doClientFollow succeeds; it opens the customer whose id
        // was returned.
        CustomerDetailActivity.startActivity(getActivity(), custId);
    }

    /**
     * The positive button acts on the same direct code. 1 opens the new-customer screen with the
     * number, 2 asks the presenter to follow up custId, and 3 opens that customer's details. Any
     * other code only dismisses. The negative text is null when the positive text is the close
     * label.
     */
    private void showResultSettingDialog(CallType.List callType, PhoneCallSettingResponse response, String content, String positiveText) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextSize(15);
        textView.setTextColor(getContext().getResources().getColor(R.color.common_color_999999));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setLineSpacing(0F, 1.4F);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        Dialog dialog = DialogUtils.showContentDialog(getContext(),
                textView,
                "提示", positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if ("1".equals(response.getDirect())) {
                            NewCustomerActivity.startActivityFromCall(getActivity(), "新增客户", callType.getTel(), "VALUE_NEW_CUSTOMER_TYPE_CALL_ADD");
                        } else if ("2".equals(response.getDirect())) {
                            mPresenter.doClientFollow(response.getCustId());
                        } else if ("3".equals(response.getDirect())) {
                            CustomerDetailActivity.startActivity(getActivity(), response.getCustId());
                        }
                        // Dismisses after every positive click, including codes that start
                        // nothing.
                        dialog.dismiss();
                    }
                },
                positiveText.equals("关闭") ? null : "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The window is widened to 300 dp after DialogUtils has created the dialog.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = SizeUtils.dp2px(getContext(), 300);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Confirmation before dialing the tapped number. Its positive button first stores the number
     * in mCurCallType so the permission callback and onResume can find it.
     */
    private void showCallDialog(CallType.List callType) {
        TextView textView = new TextView(getContext());
        textView.setText(callType.getTel());
        textView.setTextSize(15);
        textView.setTextColor(getContext().getResources().getColor(R.color.common_color_999999));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setLineSpacing(0F, 1.4F);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        Dialog dialog = DialogUtils.showContentDialog(getContext(),
                textView,
                " ", "马上呼叫",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCurCallType = callType;
                        // If CALL_PHONE is not granted, the call waits for
                        // onRequestPermissionsResult with code 99; otherwise it dials at once.
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) &&
                                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 99);
                        } else {
                            callWithRequestCode(callType);
                        }
                        dialog.dismiss();
                    }
                },
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = SizeUtils.dp2px(getContext(), 300);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * ACTION_CALL places the call directly, which is why the CALL_PHONE check comes first.
     * mDoPhoneCall is set so the next onResume, after returning from the call screen, opens the
     * result picker.
     */
    private void callWithRequestCode(CallType.List callType) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + callType.getTel());
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, PHONE_CALL_REQUEST);
        mDoPhoneCall = true;
    }

    private boolean mDoPhoneCall = false;

    @Override
    public void onResume() {
        super.onResume();
        if (mDoPhoneCall) {
            // The flag is cleared first so the picker opens once per call. The picker is posted
            // through mTaskRl to open 500 ms later, titled for a new result rather than a change.
            mDoPhoneCall = false;
            mTaskRl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSaveDialog(mCurCallType, "外呼结果");
                }
            }, 500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request sent from showCallDialog is handled. The stored number is dialed when
        // CommonUtils reports the grant results as all granted; otherwise a toast is shown.
        if (requestCode == 99) {
            if (CommonUtils.isAllPermissionGranted(grantResults)) {
                callWithRequestCode(mCurCallType);
            } else {
                ToastUtil.showMidleToast("授权电话权限失败!");
            }
        }
    }

    /**
     * Shown in this order by showSaveDialog, so reordering changes the type code that each choice
     * sends.
     */
    private final String[] mActions = new String[]{"空号", "停机", "关机", "未接听", "无意向", "有意向"};

    /**
     * Shared by the new-result and change-result paths, which differ only in title. Each choice
     * sends the callType's id with its type code, and the reply arrives in
     * onPhoneCallSettingSuccessful.
     */
    protected void showSaveDialog(CallType.List callType, String title) {
        // SimpleAdapter takes one map per row. Here each row maps the key "action" to the text
        // view listed in 'to'.
        List<Map<String, String>> dialogList = new ArrayList<>();
        for (int i = 0; i < mActions.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("action", mActions[i]);
            dialogList.add(map);
        }
        String[] from = {"action"};
        int[] to = {R.id.dialog_call_type_item_tv};
        Dialog dialog = new Dialog(getContext(), R.style.TopicDraftDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(getContext(), R.layout.dialog_call_type_list, null);

        dialog.setContentView(view);
        TextView titleTv = view.findViewById(R.id.dialog_call_type_title_tv);
        titleTv.setText(title);
        TextView dialogCallNumberTv = view.findViewById(R.id.dialog_call_type_phone_num_tv);
        dialogCallNumberTv.setText(callType.getTel());
        ListView dialogLv = view.findViewById(R.id.dialog_call_type_item_lv);
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), dialogList, R.layout.dialog_call_type_item, from, to);
        dialogLv.setAdapter(simpleAdapter);
        dialogLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String callId = callType.getId();
                // result types are numbered from 1 in the order of mActions
                String type = String.valueOf(position + 1);
                // Offline, the choice is dropped with a toast, but the dialog still closes.
                if (NetWorkUtils.isNetAvailable(getActivity())) {
                    mPresenter.doPhoneCallSetting(callId, type);
                } else {
                    ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
                }
                dialog.dismiss();
            }
        });

        dialog.show();

        // The width is set after show to 80% of the screen width, for example 864 px on a screen
        // 1080 px wide.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            dialogWindow.setAttributes(lp);
        }
    }
}
