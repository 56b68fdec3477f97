/*
 * Gson type token for decoding a list of BrandSearchModel entries.
 */
package com.dorronor.waimaibiz.dialog

import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.model.BrandSearchModel

class BrandSearchDataTypeAlt :
    TypeToken<ArrayList<BrandSearchModel>>()
