/*
 * Model-side dock sides, mapped one to one from ToolWindowAnchor.
 */
package com.jetbrains.ide.model.uiautomation

enum class BePosition { TOP, BOTTOM, LEFT, RIGHT }
