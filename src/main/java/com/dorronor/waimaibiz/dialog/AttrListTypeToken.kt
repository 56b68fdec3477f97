/*
 * Captures ArrayList<AttrModel> as a runtime type so Gson can turn a JSON array into that list.
 */
package com.dorronor.waimaibiz.dialog

import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.model.AttrModel

class AttrListTypeToken : TypeToken<ArrayList<AttrModel>>() {
}
