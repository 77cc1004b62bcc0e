/*
 * Declares a single int constant, _all, set to zero.
 */
package com.dalbevia.iphone_ringtones_remix;

public class BR {
  public static final int _all = 0;
}
