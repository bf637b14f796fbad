package com.galvibex.effectsoftware.fragment.news;

/**
 * @Desc 废弃了
 */

@Deprecated
public class GlobalNewsFragment extends NewsFragment {
}
