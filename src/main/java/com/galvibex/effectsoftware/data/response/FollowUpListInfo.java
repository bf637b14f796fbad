/*
 * Response wrapping a list of FollowUpPlanItem entries; list starts null until it is filled.
 */
package com.galvibex.effectsoftware.data.response;

import com.galvibex.effectsoftware.data.entity.FollowUpPlanItem;

import java.util.List;

public class FollowUpListInfo {

    public List<FollowUpPlanItem> list;
}
