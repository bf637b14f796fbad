/*
 * A ListView adapter that shows one row per customer report, but each row displays the report's
 * last sub-report, or the report itself when it has none. setData copies the caller's reports into
 * the adapter's list and refreshes. getView reuses rows through a holder kept in the view tag and
 * fills each row's name, time, StepView and action button from that displayed report. The step
 * number comes from parsing the displayed report's reportingType, and updateStep then styles the
 * button from the step the StepView holds. increaseSteps writes an advanced step back into that
 * same displayed report object, so the next bind shows it.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReport;
import com.galvibex.effectsoftware.widget.StepView;

import java.util.ArrayList;
import java.util.List;

public class CustomerStateLvAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;

    /**
     * Owned by the adapter. setData copies entries in, so later changes to the caller's list do
     * not show until setData runs again, though the report objects themselves are shared.
     */
    private List<CustomerReport> mCustomerReportList = new ArrayList<>();
    private final String[] mStates;

    private CustomerStateItemClickListener mActionClickListener;
    private final Context mContext;

    public CustomerStateLvAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mStates = getContext().getResources().getStringArray(R.array.customer_state);
    }

    public void setActionClickListener(CustomerStateItemClickListener listener) {
        mActionClickListener = listener;
    }

    /**
     * A null list leaves the adapter empty, and the refresh still runs.
     */
    public void setData(List<CustomerReport> data) {
        mCustomerReportList.clear();
        if (data != null) {
            mCustomerReportList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mCustomerReportList.size();
    }

    @Override
    public CustomerReport getItem(int position) {
        return mCustomerReportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StepViewHolder holder;
        // A new row gets its holder and StepView adapter only once. The step labels come from a
        // fixed array, so a recycled row can keep both.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_customer_state_item, parent, false);
            holder = new StepViewHolder(convertView);
            convertView.setTag(holder);
            holder.stepsView.setAdapter(new StepView.StepSubviewAdapter() {
                @Override
                public View getView(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
                    View view = layoutInflater.inflate(R.layout.layout_step_subview_item, viewGroup, false);
                    ((TextView) view.findViewById(R.id.step_tv)).setText(CustomerDetailActivity.STEP_ACTIONS[i]);
                    return view;
                }

                @Override
                public int getCount() {
                    return CustomerDetailActivity.STEP_ACTIONS.length;
                }
            });
        }
        else {
            holder = (StepViewHolder) convertView.getTag();
        }
        final CustomerReport report = getItem(position);
        // Every field below is read from this report, not from the top-level item.
        CustomerReport lastReport = getLastReport(report);

        String projectName = lastReport.getProjectinfoName();
        holder.stateName.setText(projectName);
        holder.stateTimeTv.setText(lastReport.getReportingTime());
        int step = getStepIndex(lastReport);
        holder.stepsView.setSteps(step);
        // The button is styled from the StepView's current step rather than the parsed value, so
        // it matches whatever the StepView keeps after setSteps.
        updateStep(holder.stepsView.getCurStep(), holder.customerActionBt);
        // A new listener is set on every bind so a recycled button reports its current position.
        // The action passed is the button's label at click time.
        // The listener receives the displayed sub-report, not the top-level item at position.
        holder.customerActionBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionClickListener != null) {
                    mActionClickListener.onActionClickListener(lastReport, position, holder.customerActionBt.getText().toString());
                }
            }
        });

        return convertView;
    }

    /**
     * Picks the final element of the sub-report list, e.g. index 2 of three sub-reports. A null or
     * empty list falls back to the report itself.
     */
    private CustomerReport getLastReport(CustomerReport report) {
        CustomerReport lastReport = report;
        if (report.getSubReportings() != null && !report.getSubReportings().isEmpty()) {
            lastReport = report.getSubReportings().get(report.getSubReportings().size() - 1);
        }
        return lastReport;
    }

    /**
     * A non-numeric reportingType is logged and gives step 0. A null value does the same, since
     * Integer.parseInt throws NumberFormatException for null.
     */
    private int getStepIndex(CustomerReport report) {
        int step = 0;

        try {
            step = Integer.parseInt(report.getReportingType());
        }
        catch (NumberFormatException e) {
            QLog.e("CustomerStateLvAdapter", e);
        }
        return step;
    }

    /**
     * Changes the report shown in the row at position, its last sub-report when there is one. The
     * step rises by one and is capped at 4, e.g. "2" becomes "3" and "4" stays "4".
     */
    public void increaseSteps(int position) {
        CustomerReport report = getLastReport(mCustomerReportList.get(position));
        int step = getStepIndex(report);
        report.setReportingType(String.valueOf(step < 4 ? ++step : 4));
        notifyDataSetChanged();
    }

    /**
     * A step past the end of STEP_ACTIONS shows the last label. For example, with five labels,
     * step 7 shows index 4. Steps above 1 get the green style and steps 0 or 1 get blue.
     */
    private void updateStep(int curStep, Button btn) {
        if (curStep >= CustomerDetailActivity.STEP_ACTIONS.length) {
            btn.setText(CustomerDetailActivity.STEP_ACTIONS[CustomerDetailActivity.STEP_ACTIONS.length - 1]);
        }
        else {
            btn.setText(CustomerDetailActivity.STEP_ACTIONS[curStep]);
        }
        if (curStep > 1) {
            btn.setBackgroundResource(R.drawable.shape_green_label_big);
            btn.setTextColor(getContext().getResources().getColor(R.color.text_green));
        }
        else {
            btn.setBackgroundResource(R.drawable.shape_blue_label_big);
            btn.setTextColor(getContext().getResources().getColor(R.color.text_blue));
        }
    }

    /**
     * Keeps the four views found once per inflated row, so binding does not search the layout
     * again.
     */
    public static class StepViewHolder {
        public final StepView stepsView;
        public final TextView stateName;
        public final TextView stateTimeTv;
        public final Button customerActionBt;

        public StepViewHolder(View convertView) {
            stepsView = convertView.findViewById(R.id.stepsView);
            stateName = convertView.findViewById(R.id.customer_state_name_tv);
            stateTimeTv = convertView.findViewById(R.id.customer_state_time_tv);
            customerActionBt = convertView.findViewById(R.id.customer_state_action_bt);
        }
    }

    /**
     * Called from the row button with the displayed sub-report, the row position and the button's
     * label at click time.
     */
    public interface CustomerStateItemClickListener {
        void onActionClickListener(CustomerReport customerState, int position, String action);
    }
}
