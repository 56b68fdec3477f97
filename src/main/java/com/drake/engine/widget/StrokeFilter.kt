/*
 * Predicate that keeps FilterSeekBar children whose stroke is true.
 */
package com.drake.engine.widget

private val StrokeFilter: (FilterSeekBar) -> Boolean = { child: FilterSeekBar -> child.stroke }
