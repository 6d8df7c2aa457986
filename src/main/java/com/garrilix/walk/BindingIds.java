package com.garrilix.walk;

/**
 * Plays the part of BR for the layouts of com.garrilix.walk: the ids of their binding variables,
 * in alphabetical order, with _all (0) for a whole-binding change.
 */
public class BindingIds {
  public static final int _all = 0;

  public static final int base = 1;

  public static final int controller = 2;

  public static final int dialog = 3;

  public static final int handler = 4;

  public static final int listState = 5;

  public static final int task = 6;

  public static final int userInfo = 7;

  public static final int viewModel = 8;

  public static final int viewState = 9;

  public static final int welfareItem = 10;

  public static final int item = 11;
}
