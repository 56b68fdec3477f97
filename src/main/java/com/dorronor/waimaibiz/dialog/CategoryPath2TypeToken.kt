/*
 * Captures ArrayList<CategoryPath2Bean> as a runtime type for Gson to parse second-level
 * categories.
 */
package com.dorronor.waimaibiz.dialog

import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.model.CategoryPath2Bean

class CategoryPath2TypeToken : TypeToken<ArrayList<CategoryPath2Bean>>() {

}
