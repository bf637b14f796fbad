/*
 * Shows the chat's quick replies in a list, copied at creation from the app-wide data holder. The
 * screen switches between an edit mode, where tapping a row opens a popup to edit or delete it,
 * and a sort mode, where rows are dragged by their icon. Every server change goes through send,
 * which on success reloads the rows from the server, stores them back in the data holder, replaces
 * mListData, returns to edit mode and hides the popups. The adapter's mIsSort flag decides which
 * row holder is built, and mListTmp keeps the pre-sort order so the back action can restore it.
 */
package com.galvibex.effectsoftware.act.im;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.common.GlobalApp;
import com.galvibex.effectsoftware.data.entity.QuickReply;
import com.galvibex.effectsoftware.data.entity.mine.PhraseBean;
import com.galvibex.effectsoftware.data.presenter.PhrasePresent;
import com.galvibex.effectsoftware.data.request.RemovePhraseRequest;
import com.galvibex.effectsoftware.data.request.SavePhraseRequest;
import com.galvibex.effectsoftware.data.request.SortPhraseRequest;
import com.galvibex.effectsoftware.data.request.SortQuickReplyRequest;
import com.galvibex.effectsoftware.net.ESRetrofitUtil;
import com.galvibex.effectsoftware.net.ESRetrofitWrapper;
import com.galvibex.effectsoftware.widget.BaseProgressDialog;
import com.galvibex.effectsoftware.widget.RecycleViewDivider;
import com.galvibex.effectsoftware.window.QuickReplyContentEditWindow;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class QuickReplySettingActivity extends AppCompatActivity {

	@BindView(R.id.common_iv_titlebar_left)
	ImageView mIvLeft;
	@BindView(R.id.common_tv_titlebar_title)
	TextView mTvTitle;
	@BindView(R.id.common_btn_titlebar_right)
	Button mBtnRight;
	@BindView(R.id.rv_quick_reply)
	RecyclerView mRecyclerView;

	private ItemTouchHelper mItemTouchHelper;
	/**
	 * The adapter is given this same list object in setDataList, so swapping or replacing its
	 * contents changes what is shown once the adapter is notified.
	 */
	final List<QuickReply> mListData = new ArrayList<>();
	Adapter mAdapter;
	/**
	 * Snapshot of mListData taken when sort mode starts; the back action copies it back to drop an
	 * order that was never saved.
	 */
	final List<QuickReply> mListTmp = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must follow setContentView, since it looks the bound views up in the
		// inflated layout.
		super.setContentView(R.layout.activity_quick_reply_setting);
		ButterKnife.bind(this);
		mBtnRight.setVisibility(View.VISIBLE);
		initRecyclerView();
		// The adapter's flag already starts false, so this call only sets the title and button
		// text and does not rebind the rows.
		setAsEditMode();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the helper removes its touch handling and decoration from the list as the
		// activity goes away.
		if (null != mItemTouchHelper) {
			mItemTouchHelper.attachToRecyclerView(null);
		}
		// A dialog still showing when its activity is destroyed would keep a window tied to a
		// finished activity.
		if (null != mProgressDialog) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Back takes the same path as the title-bar left icon, so in sort mode it restores the old
		// order instead of closing the screen.
		onClick(mIvLeft);
	}

	private BaseProgressDialog mProgressDialog;

	private void initRecyclerView() {
		// The rows are copied rather than shared, so dragging reorders only mListData and leaves
		// the held order intact for saveSortedData to compare against.
		List<QuickReply> listQuickReply = GlobalApp.getInstance().getDataHolder().listQuickReply;
		if (null != listQuickReply && !listQuickReply.isEmpty()) {
			mListData.addAll(listQuickReply);
		}

		mAdapter = new Adapter(this);
		mAdapter.setDataList(mListData);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new RecycleViewDivider(this, RecyclerView.VERTICAL, 2, 0xFFF3F3F3));
		mRecyclerView.setAdapter(mAdapter);
		// Only vertical drags take effect; the LEFT swipe flag never acts because
		// isItemViewSwipeEnabled returns false.
		mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT) {

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				// The helper calls this for each step of a drag, so moving row 0 to row 2 arrives
				// as swaps (0,1) then (1,2), and mListData follows the shown order.
				final int fromPosition = viewHolder.getAdapterPosition();
				final int toPosition = target.getAdapterPosition();
				Collections.swap(mListData, fromPosition, toPosition);
				mAdapter.notifyItemMoved(fromPosition, toPosition);
				return true;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
			}

			// Dragging starts only when the touch began on a drag icon
			@Override
			public boolean isLongPressDragEnabled() {
				return mTouchOnDragIcon;
			}

			@Override
			public boolean isItemViewSwipeEnabled() {
				return false;
			}
		});
		mItemTouchHelper.attachToRecyclerView(mRecyclerView);
		// Chooses between the list and the empty view now that the rows are loaded.
		switchView();
	}

	void setAsEditMode() {
		mTvTitle.setText("常用语");
		mBtnRight.setText("排序");
		mAdapter.setSort(false);
	}

	private void setAsSortMode() {
		mTvTitle.setText("常用语设置");
		mBtnRight.setText("完成");
		mAdapter.setSort(true);
	}

	private void saveSortedData() {
		// Ids are compared position by position against the held list, and the first mismatch
		// counts as a change. For example, held [5,7,9] against shown [7,5,9] differs at index 0.
		// If the held list is null or empty, hasChange stays false.
		boolean hasChange = false;
		final List<QuickReply> listQuickReply = GlobalApp.getInstance().getDataHolder().listQuickReply;
		if (null != listQuickReply && !listQuickReply.isEmpty()) {
			final int size = mListData.size();
			for (int i = 0; i < size; i++) {
				QuickReply savedReply = listQuickReply.get(i);
				QuickReply shownReply = mListData.get(i);
				if (savedReply.id != shownReply.id) {
					hasChange = true;
					break;
				}
			}
		}
		// When the order is unchanged, no request is made and the screen only returns to edit
		// mode.
		if (!hasChange) {
			setAsEditMode();
			return;
		}

		// The initial capacity is a sizing hint only; for 8 rows, 8*3/4+1 gives 7, and the list
		// grows past it as needed.
		final List<Long> listId = new ArrayList<Long>(mListData.size() * 3 / 4 + 1);
		for (QuickReply item : mListData) {
			listId.add(item.id);
		}
		showProgressDialog("保存中...");
		SortQuickReplyRequest sortQuickReplyRequest = new SortQuickReplyRequest();
		sortQuickReplyRequest.replyIdList = listId;
		// The ids go to the request as strings in the shown order, so [7,5,9] is sent as
		// "7","5","9".
		List<String> replyIds = new ArrayList<>();
		for (Long id : sortQuickReplyRequest.replyIdList) {
			replyIds.add(String.valueOf(id));
		}
		send(ESRetrofitWrapper.getInstance().sortQuickReply(new SortPhraseRequest(replyIds)));
	}

	/**
	 * Sends a change to the server; once it has it, the rows are read again from the server and kept
	 * for the chat's quick replies. A failure shows the server's message.
	 */
	private void send(Observable<String> change) {
		// The reload starts only after the change emits its result. If the change fails, onError
		// runs and no reload is made.
		change.flatMap(new Func1<String, Observable<ArrayList<PhraseBean>>>() {
			@Override
			public Observable<ArrayList<PhraseBean>> call(String result) {
				return ESRetrofitWrapper.getInstance().getQuickReply();
			}
		}).subscribe(new Subscriber<ArrayList<PhraseBean>>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				hideProgressDialog();
				// An APIException shows its server message field; any other throwable shows
				// getMessage.
				ToastUtil.showMidleToast(e instanceof ESRetrofitUtil.APIException ? ((ESRetrofitUtil.APIException) e).message : e.getMessage());
			}

			@Override
			public void onNext(ArrayList<PhraseBean> list) {
				hideProgressDialog();
				// The held list is replaced first, so mListData and any later opening of this
				// screen both read the new rows.
				GlobalApp.getInstance().getDataHolder().listQuickReply = PhrasePresent.transform(list);
				mListData.clear();
				mListData.addAll(GlobalApp.getInstance().getDataHolder().listQuickReply);
				// setAsEditMode rebinds only when leaving sort mode, so the explicit notify also
				// covers edits and deletes made while already in edit mode.
				setAsEditMode();
				mAdapter.notifyDataSetChanged();
				switchView();
				// Both popups are hidden after any success, because either one may have started
				// the request.
				for (QuickReplyContentEditWindow window : Arrays.asList(mQuickReplyContentEditWindow, mQuickReplyContentAddWindow)) {
					if (null != window) {
						window.hide();
					}
				}
			}
		});
	}

	private void showProgressDialog(String txt) {
		// One dialog is reused. Its message is updated even when it is already showing, and only
		// the show call is skipped then.
		if (null == mProgressDialog) {
			mProgressDialog = new BaseProgressDialog(this);
		}
		mProgressDialog.setMessage(txt);
		if (mProgressDialog.isShowing()) {
			return;
		}
		mProgressDialog.show();
	}

	void hideProgressDialog() {
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			// hide rather than dismiss keeps the same dialog for the next showProgressDialog.
			mProgressDialog.hide();
		}
	}

	@OnClick({
			R.id.common_iv_titlebar_left,
			R.id.common_btn_titlebar_right
	})
	void onClick(final View view) {
		switch (view.getId()) {
			case R.id.common_iv_titlebar_left: {
				// Restoring the snapshot and then calling setAsEditMode flips the adapter's flag,
				// and that flip triggers the rebind that shows the old order.
				if (mAdapter.isSort()) {
					mListData.clear();
					mListData.addAll(mListTmp);
					setAsEditMode();
				} else {
					// Outside sort mode, both the left icon and back close the screen with
					// RESULT_CANCELED.
					super.setResult(Activity.RESULT_CANCELED);
					super.finish();
				}
				break;
			}
			case R.id.common_btn_titlebar_right: {
				if (mAdapter.isSort()) {
					saveSortedData();
				} else {
					// The snapshot must be taken before entering sort mode so that a later back
					// can undo any drags.
					mListTmp.clear();
					mListTmp.addAll(mListData);
					setAsSortMode();
				}
				break;
			}
		}
	}

	QuickReplyContentEditWindow mQuickReplyContentEditWindow;
	/**
	 * Position of the row open in the edit popup; delete and update both read mListData at this
	 * index when their button is pressed.
	 */
	int mEditIndex;

	void showContentEditWindow(int index) {
		// Drops positions outside the list, such as the -1 NO_POSITION that getAdapterPosition
		// returns for a holder no longer tied to a row.
		if (index < 0 || index >= mListData.size()) {
			return;
		}
		mEditIndex = index;
		final QuickReply quickReply = mListData.get(mEditIndex);
		// The window is built once and reused. Its listener reads mEditIndex at click time, so it
		// always acts on the most recently opened row.
		if (null == mQuickReplyContentEditWindow) {
			mQuickReplyContentEditWindow = new QuickReplyContentEditWindow(this);
			mQuickReplyContentEditWindow.setHideByKeycodeBack(true);
			mQuickReplyContentEditWindow
					.setTitle("编辑常用语")
					.setLeftBtnText("删除")
					.setRightBtnText("保存")
					.setWordsLimit(100)
					.setOnFuncBtnClickListener(new QuickReplyContentEditWindow.OnFuncBtnClickListener() {
						@Override
						public void onLeftBtnClick(String content) {
							deleteQuickReply();
						}

						@Override
						public void onRightBtnClick(String content) {
							updateQuickReply(content);
						}
					});
		}
		mQuickReplyContentEditWindow.setContent(quickReply.content);
		mQuickReplyContentEditWindow.show();
	}

	/**
	 * Removes the row at mEditIndex by its id. mListData itself changes only when send reloads the
	 * rows from the server.
	 */
	void deleteQuickReply() {
		showProgressDialog("删除中...");
		final QuickReply quickReply = mListData.get(mEditIndex);
		send(ESRetrofitWrapper.getInstance().removeQuickReply(new RemovePhraseRequest(String.valueOf(quickReply.id))));
	}

	void updateQuickReply(String content) {
		// Empty input, whitespace-only input and trimmed text equal to the current content each
		// show a toast and send nothing. For example, " hi " against "hi" trims to an equal
		// string, so no request is made.
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showMidleToast("常用语不能为空");
			return;
		}
		String s = content.trim();
		if (TextUtils.isEmpty(s)) {
			ToastUtil.showMidleToast("常用语不能全为空格");
			return;
		}
		final QuickReply quickReply = mListData.get(mEditIndex);
		if (s.equals(quickReply.content)) {
			ToastUtil.showMidleToast("常用语内容未变化，无需保存");
			return;
		}
		showProgressDialog("保存中...");
		// The row in mListData is left unchanged; only the id and the trimmed text go into the
		// request, and the reload brings the saved row back.
		final QuickReply editedReply = new QuickReply();
		editedReply.id = quickReply.id;
		editedReply.content = s;
		send(ESRetrofitWrapper.getInstance().saveQuickReply(new SavePhraseRequest(editedReply.content, String.valueOf(editedReply.id))));
	}

	private View mViewEmpty;

	/**
	 * The ViewStub is inflated only on the first empty state, and later calls just toggle
	 * visibility. The right button is disabled while the list is empty, so sort mode cannot be
	 * entered with no rows.
	 */
	void switchView() {
		if (mListData.isEmpty()) {
			if (null == mViewEmpty) {
				final ViewStub viewStub = super.findViewById(R.id.vs_empty_quick_reply);
				mViewEmpty = viewStub.inflate();
				View viewBtn = mViewEmpty.findViewById(R.id.ll_add_new_quick_reply);
				viewBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showContentAddWindow();
					}
				});
			}
			mViewEmpty.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
			mBtnRight.setEnabled(false);
		} else {
			if (null != mViewEmpty) {
				mViewEmpty.setVisibility(View.GONE);
			}
			mRecyclerView.setVisibility(View.VISIBLE);
			mBtnRight.setEnabled(true);
		}
	}

	QuickReplyContentEditWindow mQuickReplyContentAddWindow;

	void showContentAddWindow() {
		// The add window is built once. Its content is cleared on every opening, and its left
		// button only hides it.
		if (null == mQuickReplyContentAddWindow) {
			mQuickReplyContentAddWindow = new QuickReplyContentEditWindow(this);
			mQuickReplyContentAddWindow.setHideByKeycodeBack(true);
			mQuickReplyContentAddWindow
					.setTitle("新增常用语")
					.setWordsLimit(100)
					.setLeftBtnText("取消")
					.setRightBtnText("保存");
			mQuickReplyContentAddWindow.setOnFuncBtnClickListener(new QuickReplyContentEditWindow.OnFuncBtnClickListener() {
				@Override
				public void onLeftBtnClick(String content) {
					mQuickReplyContentAddWindow.hide();
				}

				@Override
				public void onRightBtnClick(String content) {
					saveQuickReply(content);
				}
			});
		}
		mQuickReplyContentAddWindow.setContent("");
		mQuickReplyContentAddWindow.show();
	}

	void saveQuickReply(String s) {
		if (TextUtils.isEmpty(s)) {
			ToastUtil.showMidleToast("常用语不能为空");
			return;
		}
		// Applies the same empty and whitespace checks as updateQuickReply, but with no
		// unchanged-content check, since there is no existing row to compare against.
		s = s.trim();
		if (TextUtils.isEmpty(s)) {
			ToastUtil.showMidleToast("常用语不能全为空格");
			return;
		}
		showProgressDialog("保存中...");
		final QuickReply quickReply = new QuickReply();
		// The -1 id stays local; the request carries only the trimmed text and an empty id string.
		quickReply.id = -1;
		quickReply.content = s;
		send(ESRetrofitWrapper.getInstance().saveQuickReply(new SavePhraseRequest(quickReply.content, "")));
	}

	/**
	 * Holder for sort-mode rows, whose drag icon reports touches so the ItemTouchHelper callback
	 * allows a drag to start.
	 */
	class SortViewHolder extends AbstractRecyclerViewHolder<QuickReply> implements View.OnTouchListener {

		public SortViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			mFlDragIcon.setOnTouchListener(this);
		}

		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			// Masking with ACTION_MASK strips the pointer-index bits, so only the gesture's first
			// finger going down marks the flag. Returning true consumes the touches on the icon.
			if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
				mTouchOnDragIcon = true;
			}
			return true;
		}

		@BindView(R.id.tv_quick_reply_content)
		TextView mTvContent;
		@BindView(R.id.fl_drag_icon)
		FrameLayout mFlDragIcon;

		@Override
		protected void onBind(QuickReply quickReply) {
			mTvContent.setText(quickReply.content);
		}
	}

	class EditViewHolder extends AbstractRecyclerViewHolder<QuickReply> {

		public EditViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		@BindView(R.id.tv_quick_reply_content)
		TextView mTvContent;

		@Override
		protected void onBind(QuickReply quickReply) {
			mTvContent.setText(quickReply.content);
		}

		@OnClick({
				R.id.tv_quick_reply_content
		})
		void onClick(View view) {
			switch (view.getId()) {
				case R.id.tv_quick_reply_content: {
					// A holder that is no longer tied to a row yields -1 here, and
					// showContentEditWindow's range check ignores it.
					showContentEditWindow(super.getAdapterPosition());
					break;
				}
			}
		}
	}

	/**
	 * Set by SortViewHolder.onTouch and cleared by dispatchTouchEvent on each ACTION_DOWN. The
	 * activity's dispatch runs before the event reaches the icon, so within a gesture the reset
	 * always comes before the icon sets the flag.
	 */
	boolean mTouchOnDragIcon = false;

	// Each new gesture starts without a drag-icon touch
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			mTouchOnDragIcon = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	private class Adapter extends AbstractRecyclerViewAdapter<QuickReply, AbstractRecyclerViewHolder<QuickReply>> {
		private static final int TYPE_EDIT = 1;
		private static final int TYPE_SORT = 2;

		public Adapter(Context context) {
			super(context);
		}

		private boolean mIsSort = false;

		public void setSort(boolean sort) {
			// The XOR is true only when the flag actually changes, so false^true rebinds the rows
			// while false^false does nothing.
			if (mIsSort ^ sort) {
				mIsSort = sort;
				super.notifyDataSetChanged();
			}
		}

		public boolean isSort() {
			return mIsSort;
		}

		@Override
		public int getItemViewType(int position) {
			// Every row shares one type, so a mode switch needs notifyDataSetChanged to rebuild
			// all holders with the other layout.
			return mIsSort ? TYPE_SORT : TYPE_EDIT;
		}

		@NonNull
		@Override
		public AbstractRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			switch (viewType) {
				case TYPE_EDIT: {
					View view = super.getLayoutInflater().inflate(R.layout.item_quick_reply_edit, parent, false);
					return new EditViewHolder(view);
				}
				case TYPE_SORT: {
					View view = super.getLayoutInflater().inflate(R.layout.item_quick_reply_sort, parent, false);
					return new SortViewHolder(view);
				}
				default: {
					// getItemViewType returns only 1 or 2, so this branch is reached only by
					// another caller passing a different type.
					throw new RuntimeException("invalid view type " + viewType);
				}
			}
		}
	}

}
