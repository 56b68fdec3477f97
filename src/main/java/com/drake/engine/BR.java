/*
 * Data-binding variable ids for the com.drake.engine package. The names and numbers match
 * com.dorronor.waimaibiz.BR one for one, so a given variable has the same id in both packages.
 */
package com.drake.engine;

public class BR {
  /**
   * As in the other BR, 0 is the "all properties" id.
   */
  public static final int _all = 0;

  public static final int addressInfo = 1;

  public static final int attrs = 2;

  public static final int cate_data = 3;

  public static final int category = 4;

  public static final int enable = 5;

  public static final int goodsInfo = 6;

  public static final int isMachine = 7;

  public static final int item = 8;

  public static final int itemData = 9;

  public static final int path_1 = 10;

  public static final int photo_img = 11;

  public static final int sale_sku = 12;

  public static final int showType = 13;

  public static final int singleSpec = 14;

  public static final int spec = 15;

  public static final int spec_data = 16;

  public static final int specification = 17;
}
