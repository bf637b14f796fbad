/*
 * Carries the list type and a user or organization ID for a bill count query, as two public fields
 * with no checks.
 */
package com.galvibex.effectsoftware.data.request.bill;

public class BillPageCountRequest {
    public String type;   //列表类型（\"全部：all，个人：self，组织/个人选项：check）",

    public String id;       //用户ID或者组织ID
}
