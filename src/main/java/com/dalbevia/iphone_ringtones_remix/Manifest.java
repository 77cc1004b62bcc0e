/*
 * Exposes a permission name string as a constant in a nested class.
 */
package com.dalbevia.iphone_ringtones_remix;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dalbevia.ringtones_scary.permission.C2D_MESSAGE";
  }
}
