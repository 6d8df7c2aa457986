package com.garrilix.znsm;

/**
 * Plays the part of BR for the layouts of com.garrilix.znsm: the ids of their binding variables,
 * with _all (0) for a whole-binding change. Names shared with com.garrilix.common.BindingIds keep
 * its values; the others follow.
 */
public class BR {
  public static final int _all = 0;

  public static final int floatValueFirst = 1;

  public static final int floatValueSecond = 2;

  public static final int integerValue = 4;

  public static final int listState = 5;

  public static final int loadState = 6;

  public static final int viewModel = 9;

  public static final int clickListener = 12;

  public static final int freeUnlockFlag = 13;

  public static final int proxyClick = 14;

  public static final int item = 15;
}
