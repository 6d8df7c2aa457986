package com.garrilix.walk;

/**
 * Plays the part of BR for the layouts of com.garrilix.walk: the ids of their binding variables,
 * in alphabetical order, with _all (0) for a whole-binding change.
 */
public class BindingIds {
  public static final int _all = 0;

  public static final int amount = 1;

  public static final int base = 2;

  public static final int btnType = 3;

  public static final int click = 4;

  public static final int clickProxy = 5;

  public static final int controller = 6;

  public static final int dialog = 7;

  public static final int extraFlag = 8;

  public static final int handler = 9;

  public static final int item = 10;

  public static final int listState = 11;

  public static final int style = 12;

  public static final int task = 13;

  public static final int todayJlspNum = 14;

  public static final int userInfo = 15;

  public static final int viewModel = 16;

  public static final int viewState = 17;

  public static final int welfareItem = 18;

  public static final int badgeVisible = 19;

  public static final int clickHandler = 20;
}
