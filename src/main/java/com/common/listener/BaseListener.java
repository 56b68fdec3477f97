package com.common.listener;

/**
 * Item click of a list: the position and the item there.
 */
public interface BaseListener<T> {
    void onItemClick(int position, T item);
}
