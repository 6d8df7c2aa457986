package com.garrilix.tool.scan;

/**
 * Plays the part of BR for the layouts of com.garrilix.tool.scan: the ids of their binding
 * variables, with _all (0) for a whole-binding change. Names shared with com.garrilix.znsm.BR keep
 * its values; the others follow.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 9;

  public static final int proxyClick = 14;

  public static final int clickHandler = 15;

  public static final int self = 0;

  public static final int fragment = 17;

  public static final int click = 18;
}
