/*
 * Predicate that keeps FilterCheckBox children whose checkable is true.
 */
package com.drake.engine.widget

private val CheckableFilter: (FilterCheckBox) -> Boolean = { child: FilterCheckBox -> child.checkable }
