package com.galvibex.effectsoftware.fragment.news;

/**
 * @Desc 已废弃
 */

@Deprecated
public class LocalNewsFragment extends NewsFragment {
}
