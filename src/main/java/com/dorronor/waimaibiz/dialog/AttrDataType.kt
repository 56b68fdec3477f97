package com.dorronor.waimaibiz.dialog

import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.model.AttrModel

/**
 * Gson 反序列化 ArrayList<AttrModel> 所用的类型
 */
class AttrDataType : TypeToken<ArrayList<AttrModel>>()
