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

  public static final int dataChanged = 12;

  public static final int walletViewModel = 13;
}
