/*
 * Holds one custom permission name as a string constant for code that must refer to it.
 */
package com.dorsabex.nbstreet;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dorsabex.nbstreet.permission.JPUSH_MESSAGE";
  }
}
