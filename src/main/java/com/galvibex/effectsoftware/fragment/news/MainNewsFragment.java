/*
 * Deprecated subclass that adds nothing to NewsFragment's paged news list.
 */
package com.galvibex.effectsoftware.fragment.news;

@Deprecated
public class MainNewsFragment extends NewsFragment {
}
