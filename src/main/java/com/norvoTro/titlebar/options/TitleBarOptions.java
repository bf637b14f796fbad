package com.norvoTro.titlebar.options;

/**
 * Options a screen may hand to its title bar helper through ITitleBarView.getTitleBarOptions().
 * The helpers take it in setTitleBarOptions; the bars are styled by their layouts and setters, so
 * it carries no settings of its own.
 */
public class TitleBarOptions {
}
