/*
 * Shows the user's saved quick-reply phrases in a swipeable list, loaded page by page through the
 * presenter, which owns the backing list that the swipe menu, the drag handlers, the sort
 * submission and the exit paths all read and change. The title bar's right button switches between
 * a normal mode and a sort mode. In sort mode, long-press drag reorders the presenter list in
 * place, and "完成" sends the resulting reply-id order to the server. Each row's swipe menu offers
 * edit, which opens PhraseEditActivity for a result, and delete, which sends a removal and drops
 * the row locally. Leaving through the back key or the normal-mode left button stores the
 * transformed presenter list in the app-wide data holder as listQuickReply.
 */
package com.galvibex.effectsoftware.act.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvetix.utils.NetWorkUtils;
import cn.melvetix.utils.ToastUtil;

import com.norvoTro.mvp.baseView.activity.AbsTemplateActivity;
import com.norvoTro.mvp.view.IView;
import com.norvoTro.titlebar.helpImp.CommonTitleBarHelp;
import com.norvoTro.titlebar.options.TitleBarOptions;
import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.adapter.recycler.PhraseAdapter;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.contract.PhraseContract;
import com.galvibex.effectsoftware.data.entity.mine.PhraseBean;
import com.galvibex.effectsoftware.data.presenter.PhrasePresent;
import com.galvibex.effectsoftware.data.request.RemovePhraseRequest;
import com.galvibex.effectsoftware.data.request.SortPhraseRequest;
import com.galvibex.effectsoftware.utils.DpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description : 常用语列表
 */
public class PhraseListActivity extends AbsTemplateActivity<PhraseContract.PhraseIView, PhrasePresent>
        implements PhraseContract.PhraseIView {

    /**
     * Request codes passed to PhraseEditActivity. onActivityResult accepts either one and reloads
     * the list from the first page when the result is RESULT_OK.
     */
    public static final int PHRASE_ACTION_NEW_REQUEST_CODE = 102;
    public static final int PHRASE_ACTION_EDIT_REQUEST_CODE = 102;

    /**
     * Set only when initTitleBar finds a CommonTitleBarHelp. The click handlers and backToNormal
     * dereference it, so they depend on that branch having run.
     */
    private CommonTitleBarHelp commonTitleBarHelp;
    private PhraseAdapter mPhraseAdapter;

    @BindView(R.id.refresh_rv)
    SwipeRecyclerView mSimpleRv;

    @BindView(R.id.smart_rf)
    SmartRefreshLayout mSmartRf;

    @BindView(R.id.list_empty_tv)
    TextView mEmptyTv;

    /**
     * A plain launch with no extras; the list is fetched later in initData rather than passed in.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PhraseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        // The title bar is configured only when the base class supplied a CommonTitleBarHelp;
        // otherwise commonTitleBarHelp stays null.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            commonTitleBarHelp = ((CommonTitleBarHelp) mAbsTitleBarHelp);
            commonTitleBarHelp.setRightText("排序");
            commonTitleBarHelp.removeRightImage();
            commonTitleBarHelp.setRightTextVisibility(View.VISIBLE);
            commonTitleBarHelp.setRightTextColor(getResources().getColor(R.color.common_color_333333));
            commonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View leftView) {
                    // Normal-mode back action: publishes the presenter list, in its current
                    // on-screen order, to the global data holder before closing, so edits,
                    // deletions and reorders made here become visible there.
                    GlobalApp.getInstance().getDataHolder().listQuickReply = PhrasePresent.transform(
                            mPresenter.getList());
                    finish();
                }
            });
            commonTitleBarHelp.getTvTitle().setText("常用语设置");
            // The right TextView's tag records the mode. "sort_normal" means the next tap enters
            // sort mode, and "sort_finish" means the next tap submits the order.
            commonTitleBarHelp.getRightTv().setTag("sort_normal");
            commonTitleBarHelp.setOnRightClickListener(new CommonTitleBarHelp.RightClickListener() {
                @Override
                public void onRightClick(View rightView) {
                    // Enters sort mode. It highlights the right button, renames the title, right
                    // and left texts, strips the left icon and swaps the left action for cancel.
                    // It then turns on the adapter's sort state and long-press drag, and redraws
                    // every row.
                    if ("sort_normal".equals(commonTitleBarHelp.getRightTv().getTag())) {
                        commonTitleBarHelp.setRightTextColor(getResources().getColor(R.color.color_ff5400));
                        commonTitleBarHelp.getTvTitle().setText("排序");
                        commonTitleBarHelp.getRightTv().setText("完成");
                        commonTitleBarHelp.getRightTv().setTag("sort_finish");
                        commonTitleBarHelp.getLeftTv().setText("取消");
                        commonTitleBarHelp.getLeftTv().setTextColor(getResources().getColor(R.color.grayDivider));
                        commonTitleBarHelp.getLeftTv().setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                        commonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                            @Override
                            public void onLeftClick(View leftView) {
                                // Cancel only resets the mode UI and drag. The reordered list
                                // stays as it is in memory, and no request is sent.
                                backToNormal();
                            }
                        });
                        mPhraseAdapter.setCanSort(true);
                        mSimpleRv.setLongPressDragEnabled(true);
                        mPhraseAdapter.notifyDataSetChanged();
                    } else {
                        // Without network, sort mode stays active, so the user can tap "完成" again
                        // once the connection returns.
                        if(NetWorkUtils.isNetAvailable(PhraseListActivity.this)) {
                            backToNormal();
                            // The ids are read from the presenter list, which the drag handler has
                            // already swapped in place, so index order equals on-screen order. For
                            // example, after row 2 is dragged to the top, the former third id
                            // comes first. The loop count comes from the adapter, so it relies on
                            // the adapter and presenter list having the same size.
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < mPhraseAdapter.getItemCount(); i++) {
                                list.add(mPresenter.getList().get(i).getReplyId());
                            }
                            SortPhraseRequest request = new SortPhraseRequest(list);
                            mPresenter.sortPhrase(request);
                        } else {
                            ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
                        }
                    }
                }
            });
        }
    }

    /**
     * Restores normal mode. It turns off drag and the adapter's sort state, resets the texts and
     * the "sort_normal" tag, puts back the left arrow icon, and re-installs the save-and-finish
     * left action that sort mode replaced.
     */
    private void backToNormal() {
        commonTitleBarHelp.setRightTextColor(getResources().getColor(R.color.common_color_333333));
        mSimpleRv.setLongPressDragEnabled(false);
        mPhraseAdapter.setCanSort(false);
        mPhraseAdapter.notifyDataSetChanged();
        commonTitleBarHelp.getTvTitle().setText("常用语设置");
        commonTitleBarHelp.getRightTv().setText("排序");
        commonTitleBarHelp.getRightTv().setTag("sort_normal");
        commonTitleBarHelp.getLeftTv().setText("");
        commonTitleBarHelp.getLeftTv().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.selector_common_tv_left_image,0,0,0);
        commonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
            @Override
            public void onLeftClick(View leftView) {
                GlobalApp.getInstance().getDataHolder().listQuickReply = PhrasePresent.transform(
                        mPresenter.getList());
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same hand-off as the title bar back action, so the back key also writes the current
        // list to the data holder.
        GlobalApp.getInstance().getDataHolder().listQuickReply = PhrasePresent.transform(
                mPresenter.getList());
        finish();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh and load-more gestures are disabled, so loading happens through explicit
        // loadPhraseList calls.
        mSmartRf.setEnableRefresh(false);
        mSmartRf.setEnableLoadmore(false);

        // 设置菜单创建器。
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                // The creator gives each row the same two 60dp right-side items. Their insertion
                // order fixes the menu positions tested in the click listener: 0 is edit and 1 is
                // delete.
                SwipeMenuItem editItem = new SwipeMenuItem(PhraseListActivity.this);
                editItem.setText("编辑");
                editItem.setTextColor(getResources().getColor(R.color.common_color_333333));
                editItem.setBackgroundColor(getResources().getColor(R.color.color_EEEEEE));
                editItem.setTextSize(14);
                editItem.setHeight(DpUtils.dip2px(PhraseListActivity.this, 60));
                editItem.setWidth(DpUtils.dip2px(PhraseListActivity.this, 60));
                rightMenu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(PhraseListActivity.this);
                deleteItem.setText("删除");
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_FF1A2F));
                deleteItem.setTextSize(14);
                deleteItem.setHeight(DpUtils.dip2px(PhraseListActivity.this, 60));
                deleteItem.setWidth(DpUtils.dip2px(PhraseListActivity.this, 60));
                rightMenu.addMenuItem(deleteItem);
            }
        };

        mSimpleRv.setSwipeMenuCreator(swipeMenuCreator);
        mSimpleRv.setOnItemMenuClickListener(new OnItemMenuClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();

                // position is the index of the tapped menu item, while adapterPosition is the
                // row's index in the presenter list.
                int position = menuBridge.getPosition();
                String replyId = mPresenter.getList().get(adapterPosition).getReplyId();
                String replyContent = mPresenter.getList().get(adapterPosition).getReplyContent();
                if(position == 0) {
                    PhraseEditActivity.startActivityForResult(PhraseListActivity.this, replyId, "编辑常用语", replyContent, PHRASE_ACTION_EDIT_REQUEST_CODE);
                } else if(position == 1) {
                    if(NetWorkUtils.isNetAvailable(PhraseListActivity.this)) {
                        RemovePhraseRequest request = new RemovePhraseRequest(replyId);
                        mPresenter.removePhrase(request);
                        // The row is removed locally right after the request is issued, without
                        // waiting for the server's answer.
                        mPresenter.getList().remove(adapterPosition);
                        mPhraseAdapter.notifyItemRemoved(adapterPosition);
                    } else {
                        ToastUtil.showMidleToast(getResources().getString(R.string.net_error));
                    }
                }
            }
        });

        mSimpleRv.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 此方法在Item拖拽交换位置时被调用。
                // 第一个参数是要交换为之的Item，第二个是目标位置的Item。

                // 交换数据，并更新adapter。
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // The entries are swapped in the presenter list itself, the list the sort
                // submission later reads. For example, dragging row 3 onto row 2 swaps indices 3
                // and 2 and notifies a move from 3 to 2.
                Collections.swap(mPresenter.getList(), fromPosition, toPosition);
                mPhraseAdapter.notifyItemMoved(fromPosition, toPosition);

                // 返回true，表示数据交换成功，ItemView可以交换位置。
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // The dismiss path removes the row only locally; no remove request is sent here.
                int position = srcHolder.getAdapterPosition();
                mPresenter.getList().remove(position);
                mPhraseAdapter.notifyItemRemoved(position);
            }
        });

        mSimpleRv.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // The cast assumes every holder in this RecyclerView is a PhraseViewHolder.
                PhraseAdapter.PhraseViewHolder simpleViewHolder = (PhraseAdapter.PhraseViewHolder) viewHolder;
                switch (actionState) {
                    case ItemTouchHelper.ACTION_STATE_DRAG: {
                        // 拖拽时放大并改为灰色背景。
                        simpleViewHolder.phraseItemView.setScaleY(1.2f);
                        simpleViewHolder.phraseItemView.setBackgroundColor(getResources().getColor(R.color.grayDivider));
                        break;
                    }
                    case ItemTouchHelper.ACTION_STATE_SWIPE: {
                        break;
                    }
                    // Idle state restores the white background and normal scale after a drag,
                    // undoing the drag-state changes. The swipe state itself changes nothing.
                    case ItemTouchHelper.ACTION_STATE_IDLE: {
                        // 拖拽或者滑动后背景恢复白色。
                        simpleViewHolder.phraseItemView.setBackgroundColor(getResources().getColor(R.color.white));
                        simpleViewHolder.phraseItemView.setScaleY(1.0f);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected PhrasePresent createPresenter() {
        return new PhrasePresent();
    }

    @Override
    public void onComplete(String tag) {
    }

    @Override
    public void onPhraseActionSuccessful(String input) {
        // Redraws every row after a presenter action; the data is not reloaded here.
        mPhraseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The adapter and layout manager are installed before the first loadPhraseList call, so
        // the results have a view to fill.
        mPhraseAdapter = new PhraseAdapter(this);
        LinearLayoutManager layoutManagerOrder = new LinearLayoutManager(this);
        mSimpleRv.setLayoutManager(layoutManagerOrder);
        mSimpleRv.setAdapter(mPhraseAdapter);

        mSmartRf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPhraseList(true);
            }
        });
        mSmartRf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadPhraseList(false);
            }
        });

        loadPhraseList(true);
    }

    /**
     * When isFirstLoad is true, the presenter's page number is reset before fetching; when false,
     * it is advanced for the next page. With no network, the request is skipped and the network
     * error state is shown.
     */
    private void loadPhraseList(boolean isFirstLoad) {
        if(NetWorkUtils.isNetAvailable(PhraseListActivity.this)) {
            if (isFirstLoad) {
                mPresenter.resetPageNo();
            } else {
                mPresenter.increasePageNo();
            }
            mPresenter.getPhrase();
        } else {
            showNetworkError();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_phrase_layout;
    }

    @OnClick({R.id.customer_new_back_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_new_back_bt: {
                // An empty id and empty content open the editor in create mode.
                PhraseEditActivity.startActivityForResult(this, "", "新增常用语", "", PHRASE_ACTION_NEW_REQUEST_CODE);
                break;
            }
        }
    }

    @Override
    public void onPhraseListSuccessful(ArrayList<PhraseBean> list) {
        mEmptyTv.setVisibility(View.GONE);
        showContentStatus();
        // Checked before clearing, so an empty response shows the "no more data" toast only when
        // it replaces rows that were showing. For example, with 5 rows shown and an empty reply,
        // the list empties and the toast appears. An empty first load shows no toast. Either way
        // the presenter list is replaced, not appended.
        boolean hadItems = !mPresenter.getList().isEmpty();
        mPresenter.clearList();
        if (list == null || list.isEmpty()) {
            if (hadItems) {
                ToastUtil.showMidleToast(getResources().getString(R.string.no_more_data));
            }
        } else {
            mPresenter.addList(list);
        }
        mPhraseAdapter.setDataList(mPresenter.getList());
    }

    @Override
    public void onStartLoading(String tag) {
        // The loading overlay appears only for the "GET_REPORT_LIST" tag, and only while the list
        // is empty, so reloads do not cover existing rows.
        if ("GET_REPORT_LIST".equals(tag)) {
            if (mPresenter.getList().isEmpty()) {
                showLoadingStatus();
            }
        }
    }

    @Override
    public void onFailed(String tag, String code, String msg) {
        // Existing rows stay visible, and the empty text shows the server message, or a generic
        // load error when msg is null or empty.
        showContentStatus();
        mEmptyTv.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(msg)) {
            mEmptyTv.setText(R.string.common_load_error);
        } else {
            mEmptyTv.setText(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the editor triggers a full reload from page one; any other
        // result leaves the list unchanged.
        if(resultCode == RESULT_OK && (requestCode == PHRASE_ACTION_EDIT_REQUEST_CODE || requestCode == PHRASE_ACTION_NEW_REQUEST_CODE)) {
            loadPhraseList(true);
        }
    }

    @Override
    protected IView getIView() {
        return this;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
