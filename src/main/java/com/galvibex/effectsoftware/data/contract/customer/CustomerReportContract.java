package com.galvibex.effectsoftware.data.contract.customer;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReport;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportAction;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportActionRequest;
import com.galvibex.effectsoftware.data.request.customer.CustomerReportListRequest;

import java.util.List;

/**
 * 功能：客户报备管理列表协约类
 */

public class CustomerReportContract {

    //该界面所有执行过程抽象
    public interface CustomerReportPresent extends BasePresenter {
        // 执行获取客户报备列表
        void getReportList(CustomerReportListRequest request);

        // 执行新增或修改报备
        void addOrUpdateReport(int postion, CustomerReportActionRequest actionRequest);
    }

    //该界面所有视图回调接口
    public interface CustomerReportView extends IActionView {
        // 获取报备列表回调
        void onLoadReportSuccessful(List<CustomerReport> datas);

        // 新增或修改报备回调
        void onActionSuccessful(int position, CustomerReportAction reportAction);
    }
}
