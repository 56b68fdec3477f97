package com.common.listener;

/**
 * Listener type that BaseRvAdapter keeps for its subclasses; nothing in the app calls a method of it.
 */
public interface OnAdapterViewClickListener<T> {
}
