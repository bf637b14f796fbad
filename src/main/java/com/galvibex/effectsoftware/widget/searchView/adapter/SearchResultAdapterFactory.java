/*
 * Builds a search result adapter from a type constant and a list. The string is first mapped to an
 * index from 0 to 3, and that index then picks one of the four adapters. The list is passed
 * through untyped, so the caller must supply elements of the type the chosen adapter reads.
 */
package com.galvibex.effectsoftware.widget.searchView.adapter;

import java.util.List;

public class SearchResultAdapterFactory {
    public static final String TYPE_SEARCH_RESULT_HOUSE = "TYPE_SEARCH_RESULT_HOUSE";
    public static final String TYPE_SEARCH_RESULT_NEW = "TYPE_SEARCH_RESULT_NEW";
    public static final String TYPE_SEARCH_RESULT_REPORT = "TYPE_SEARCH_RESULT_REPORT";
    public static final String TYPE_SEARCH_RESULT_RETAIL_REPORT = "TYPE_SEARCH_RESULT_RETAIL_REPORT";

    public static SearchAdapter createAdapter(String adapterType,List list){
        // Stays -1 for any string that is not one of the four constants, so neither switch matches
        // and the method returns null. A null adapterType makes the String switch throw
        // NullPointerException.
        int type = -1;
        switch (adapterType){
            case TYPE_SEARCH_RESULT_HOUSE:
                type = 0;
                break;
            case TYPE_SEARCH_RESULT_NEW:
                type = 1;
                break;
            case TYPE_SEARCH_RESULT_REPORT:
                type = 2;
                break;
            case TYPE_SEARCH_RESULT_RETAIL_REPORT:
                type = 3;
                break;
        }
        // The index order must match the constant order above: for example,
        // TYPE_SEARCH_RESULT_REPORT maps to 2 and so builds ReportListSearchResultAdapter.
        switch (type){
            case 0:
                return new HouseSearchResultAdapter(list);
            case 1:
                return new NewsSearchResultAdapter(list);
            case 2:
                return new ReportListSearchResultAdapter(list);
            case 3:
                return new RetailReportSearchResultAdapter(list);
        }
        // Callers must handle null here, since an unknown type string builds no adapter.
        return null;
    }
}
