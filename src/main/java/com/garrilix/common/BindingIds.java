package com.garrilix.common;

/**
 * Plays the part of BR for the layouts of com.garrilix.common: the ids of their binding variables,
 * in alphabetical order, with _all (0) for a whole-binding change.
 */
public class BindingIds {
  public static final int _all = 0;

  public static final int floatValueFirst = 1;

  public static final int floatValueSecond = 2;

  public static final int handler = 3;

  public static final int integerValue = 4;

  public static final int listState = 5;

  public static final int loadState = 6;

  public static final int reward = 7;

  public static final int userInfo = 8;

  public static final int viewModel = 9;

  public static final int viewState = 10;

  public static final int walletHandler = 11;
}
