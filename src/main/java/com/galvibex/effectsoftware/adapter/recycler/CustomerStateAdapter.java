/*
 * Lists customer reports. Each row shows the newest report's project name and time, a StepView of
 * progress, and an action button labelled from the step list. A report's progress is its reporting
 * type parsed as a number. getLastReport picks the last sub-report when there are any, and both
 * binding and increaseSteps work on that report. onCreateViewHolder gives each row's StepView
 * labels from CustomerDetailActivity.STEP_ACTIONS, updateStep uses the same array for the button
 * text, and button taps go to the listener set by setActionClickListener.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.melvetix.utils.log.QLog;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.customer.CustomerDetailActivity;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReport;
import com.galvibex.effectsoftware.utils.DpUtils;
import com.galvibex.effectsoftware.widget.StepView;
import com.shinezhang.android.adapter.AbstractRecyclerViewAdapter;
import com.shinezhang.android.adapter.AbstractRecyclerViewHolder;

public class CustomerStateAdapter extends AbstractRecyclerViewAdapter<CustomerReport, CustomerStateAdapter.CustomerStateViewHolder> {

    /**
     * Null until setActionClickListener is called; while null, button taps do nothing.
     */
    private CustomerStateLvAdapter.CustomerStateItemClickListener mActionClickListener;

    public CustomerStateAdapter(Context context) {
        super(context);
    }

    @Override
    public CustomerStateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.layout_customer_state_item, parent, false);
        StepView stepsView = (StepView) view.findViewById(R.id.stepsView);
        // The step labels are fixed, so the StepView adapter is set once per created holder rather
        // than on every bind.
        stepsView.setAdapter(new StepView.StepSubviewAdapter() {
            @Override
            public View getView(LayoutInflater layoutInflater, ViewGroup viewgroup, int position) {
                View view = layoutInflater.inflate(R.layout.layout_step_subview_item, viewgroup, false);
                TextView tvView = (TextView) view.findViewById(R.id.step_tv);
                tvView.setText(CustomerDetailActivity.STEP_ACTIONS[position]);
                return view;
            }

            @Override
            public int getCount() {
                return CustomerDetailActivity.STEP_ACTIONS.length;
            }
        });
        return new CustomerStateViewHolder(view);
    }

    public void setActionClickListener(CustomerStateLvAdapter.CustomerStateItemClickListener actionClickListener) {
        mActionClickListener = actionClickListener;
    }

    /**
     * Returns the report itself when its sub-report list is null or empty, otherwise the last
     * element; for example, three sub-reports give the one at index 2.
     */
    public CustomerReport getLastReport(CustomerReport customerReport) {
        return (customerReport.getSubReportings() == null || customerReport.getSubReportings().isEmpty()) ? customerReport : customerReport.getSubReportings().get(customerReport.getSubReportings().size() - 1);
    }

    /**
     * Parses the reporting type as the step index; a null or non-integer value is logged and
     * treated as step 0.
     */
    private int getStepIndex(CustomerReport customerReport) {
        int step = 0;
        try {
            step = Integer.parseInt(customerReport.getReportingType());
        } catch (NumberFormatException e) {
            QLog.e("CustomerStateLvAdapter", e);
        }
        return step;
    }

    public void increaseSteps(int position) {
        CustomerReport customerReport = getItem(position);

        CustomerReport lastReport = getLastReport(customerReport);
        int stepIndex = getStepIndex(lastReport);

        // Advances one step with a cap of 4: types 0 to 3 become 1 to 4, 4 or above becomes 4, and
        // a non-numeric type counts as 0 and becomes 1.
        lastReport.setReportingType(String.valueOf(stepIndex < 4 ? stepIndex + 1 : 4));

        // The stored report is changed in place, so redrawing all rows is enough for the row to
        // show its new step.
        notifyDataSetChanged();
    }

    public class CustomerStateViewHolder extends AbstractRecyclerViewHolder<CustomerReport> {
        public final View mRootView;
        public final StepView stepsView;
        public final TextView stateName;
        public final TextView stateTimeTv;
        public final Button customerActionBt;

        public CustomerStateViewHolder(View itemView) {
            super(itemView);
            this.mRootView = itemView;
            stepsView = (StepView) itemView.findViewById(R.id.stepsView);
            stateName = (TextView) itemView.findViewById(R.id.customer_state_name_tv);
            stateTimeTv = (TextView) itemView.findViewById(R.id.customer_state_time_tv);
            customerActionBt = (Button) itemView.findViewById(R.id.customer_state_action_bt);
        }

        @Override
        protected void onBind(final CustomerReport customerReport) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRootView.getLayoutParams();
            int itemPosition = getBindPosition();
            // Only the first row gets a 14dp top margin; the others are reset to 0 because holders
            // are reused across positions.
            if (itemPosition == 0) {
                marginLayoutParams.topMargin = DpUtils.dip2px(CustomerStateAdapter.this.getContext(), 14);
            } else {
                marginLayoutParams.topMargin = DpUtils.dip2px(CustomerStateAdapter.this.getContext(), 0);
            }

            final CustomerReport lastReport = getLastReport(customerReport);
            String projectName = lastReport.getProjectinfoName();
            stateName.setText(projectName);
            stateTimeTv.setText(lastReport.getReportingTime());
            int curStep = getStepIndex(lastReport);

            // The step is read back from the StepView after setSteps, and that value, not the
            // parsed one, picks the button label.
            stepsView.setSteps(curStep);
            curStep = stepsView.getCurStep();

            updateStep(curStep, customerActionBt);

            customerActionBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mActionClickListener != null) {
                        // The position is read at tap time, and the button's current label is
                        // passed as the action name.
                        mActionClickListener.onActionClickListener(lastReport, getBindPosition(), customerActionBt.getText().toString());
                    }
                }
            });

        }
    }

    private void updateStep(int curStep, Button customerActionBt) {
        // Steps past the end of STEP_ACTIONS reuse its last label; for example, with five labels a
        // step of 7 shows the label at index 4.
        if (curStep >= CustomerDetailActivity.STEP_ACTIONS.length) {
            customerActionBt.setText(CustomerDetailActivity.STEP_ACTIONS[CustomerDetailActivity.STEP_ACTIONS.length - 1]);
        } else {
            customerActionBt.setText(CustomerDetailActivity.STEP_ACTIONS[curStep]);
        }

        // Steps 0 and 1 use the blue style and every later step uses the green one.
        if (curStep > 1) {
            customerActionBt.setBackgroundResource(R.drawable.shape_green_label_big);
            customerActionBt.setTextColor(getContext().getResources().getColor(R.color.text_green));
        } else {
            customerActionBt.setBackgroundResource(R.drawable.shape_blue_label_big);
            customerActionBt.setTextColor(getContext().getResources().getColor(R.color.text_blue));
        }
    }


    /**
     * Callback taking the report acted on, its row position and the action label.
     */
    public interface CustomerStateItemClickListener {
        void onActionClickListener(CustomerReport report, int position, String actionName);
    }
}
