package com.galvibex.effectsoftware.fragment.news;

/**
 * 已舍弃
 */

@Deprecated
public class HouseGuideFragment extends NewsFragment {
}
