/*
 * Gson type token for decoding a list of BrandSearchModel.
 */
package com.dorronor.waimaibiz.dialog

import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.model.BrandSearchModel

class BrandSearchDataType :
    TypeToken<ArrayList<BrandSearchModel>>()
