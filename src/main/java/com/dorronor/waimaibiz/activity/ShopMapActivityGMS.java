package com.dorronor.waimaibiz.activity;

/** The map page where MyApplication.MAP is GOOGLE; the same stand-in as ShopMapActivity. */
public class ShopMapActivityGMS extends ShopMapActivity {
}
