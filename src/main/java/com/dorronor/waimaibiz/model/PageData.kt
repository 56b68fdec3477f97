package com.dorronor.waimaibiz.model

/** One page of a paged list with its number (1: the first, which replaces the list). */
data class PageData<T>(val page: Int, val data: T)
