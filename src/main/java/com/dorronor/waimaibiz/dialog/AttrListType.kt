/*
 * Gives Gson the full generic type for parsing a list of AttrModel.
 */
package com.dorronor.waimaibiz.dialog

import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.model.AttrModel

import java.util.ArrayList

class AttrListType : TypeToken<ArrayList<AttrModel>>()
