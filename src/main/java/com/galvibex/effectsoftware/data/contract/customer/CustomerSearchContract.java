/*
 * Pairs the customer search presenter with its view, covering both customer search and saved
 * search words. Search results arrive with an isShowRefresh flag like the one getCustomerList
 * takes. Saved words are CustomerSearch items from the database package, and they are reported
 * back either as a save result or as a loaded list.
 */
package com.galvibex.effectsoftware.data.contract.customer;

import cn.melvetix.base.BasePresenter;

import com.norvoTro.mvp.view.IActionView;
import com.galvibex.effectsoftware.data.db.CustomerSearch;
import com.galvibex.effectsoftware.data.entity.customer.SimpleCustomerResponse;

import java.util.List;

/**
 * 功能：客户搜索页面协约类
 */

public class CustomerSearchContract {

    //界面执行过程
    public interface ICustomerSearchPresent extends BasePresenter {
        //执行搜索
        void getCustomerList(boolean isShowRefresh,String keyword,int status,String sortType,String labels,int page);
        //保存搜索的热词
        void saveHotWord(String hotWord, CustomerSearch hotWordItems);
        //从数据库拿出搜索的热词
        void getHotWord(String hotWord);
    }

    //界面回调
    public interface ICustomerSearchView extends IActionView {
        void onLoadCustomerListSuccessful(boolean isShowRefresh,SimpleCustomerResponse response);
        //热词保存结果
        void onSaveCustomerHotWordSuccessful(boolean isSavedSuccess);
        //成功加载热词
        void onLoadCustomerHotWordSuccessful(List<CustomerSearch> hotWordItems);
    }
}
