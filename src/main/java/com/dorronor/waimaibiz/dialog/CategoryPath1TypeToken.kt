/*
 * Captures ArrayList<CategoryPath1Bean> as a runtime type for Gson to parse top-level categories.
 */
package com.dorronor.waimaibiz.dialog

import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.model.CategoryPath1Bean

class CategoryPath1TypeToken : TypeToken<ArrayList<CategoryPath1Bean>>() {
}
