package com.dorronor.waimaibiz.model

import com.biz.httputils.mode.BaseItems

/** The data of the order-sending package lists (packages, send records, money log): {"items": [...]}. */
class FadaListResponse<T> : BaseItems<T>()
