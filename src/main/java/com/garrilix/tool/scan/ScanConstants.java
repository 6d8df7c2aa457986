/*
 * Collects plain int values and aliases for binding ids from BR, so callers can refer to them
 * through one class.
 */
package com.garrilix.tool.scan;

public class ScanConstants {
    public static final int FOUR = 4;
    public static final int THIRTY = 30;
    public static final int TWENTY_FIVE = 25;
    public static final int ONE = 1;
    public static final int FIVE = 5;
    public static final int ZERO = 0;
    public static final int THREE = 3;
    /**
     * ALL and _all hold the same id, as do VIEW_MODEL, RESULT_VIEW_MODEL and viewModel. Editing
     * one alias does not change the others.
     */
    public static final int ALL = BR._all;
    public static final int VIEW_MODEL = BR.viewModel;
    public static final int CLICK = BR.proxyClick;
    public static final int CLICK_HANDLER = BR.clickHandler;
    public static final int RESULT_VIEW_MODEL = BR.viewModel;
    public static final int _all = BR._all;
    public static final int viewModel = BR.viewModel;
    public static final int fragment = BR.fragment;
    public static final int click = BR.click;
}
