/*
 * Gives Gson the full generic type for parsing a list of CategoryPath3Bean.
 */
package com.dorronor.waimaibiz.dialog

import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.model.CategoryPath3Bean

import java.util.ArrayList

class CategoryPathListType : TypeToken<ArrayList<CategoryPath3Bean>>()
