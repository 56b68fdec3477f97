package com.dorronor.waimaibiz.model

/** The whole answer of the self-pickup address list (biz/waimai/addr/items). */
class AddressListResponse : ItemsData<AddressInfoBean>()
