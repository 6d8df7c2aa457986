package com.garrilix.answer;

/**
 * Plays the part of BR for the answer layouts whose bindings compile so far: the ids of their
 * binding variables, with _all (0) for a whole-binding change. Names shared with
 * com.garrilix.common.BindingIds keep its values; the others follow.
 */
public class BindingIds {
  public static final int _all = 0;

  public static final int handler = 3;

  public static final int viewModel = 9;

  public static final int walletHandler = 11;

  /** A LiveData's change, which comes as a whole-binding change (_all). */
  public static final int dataChanged = _all;

  public static final int walletViewModel = 13;

  public static final int apiResult = 14;

  public static final int click = 15;

  public static final int clickHandler = 16;

  public static final int clickProxy = 17;

  public static final int extraFlag = 18;

  public static final int fragment = 19;

  public static final int homeResult = 20;

  public static final int item = 21;

  public static final int myVm = 22;

  public static final int result = 23;

  public static final int tabHandler = 24;

  public static final int type = 25;

  public static final int way = 26;
}
