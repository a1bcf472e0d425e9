/*
 * Assigns ids 0 and 1, which DataBinderMapperImpl turns back into names.
 */
package com.albevex.xifan;

public class BR {
  public static final int _all = 0;

  public static final int m = 1;
}
