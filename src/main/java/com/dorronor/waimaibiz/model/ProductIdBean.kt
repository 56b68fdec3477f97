package com.dorronor.waimaibiz.model

/** The data of a goods create or edit answer; the app reads only its error and message. */
class ProductIdBean
