package com.galvibex.effectsoftware.fragment.followup;

/**
 * @decs: 跟进计划列表
 */
@Deprecated
public class OverTimeFollowUpPlanFragment extends FollowUpPlanFragment {

}
