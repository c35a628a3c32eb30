/*
 * Converts in both directions between IDE tool-window anchors and model positions. The four sides
 * map one to one, and any other value falls back to RIGHT.
 */
package com.jetbrains.rd.ide.toolWindows

import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.ide.model.uiautomation.BePosition

fun ToolWindowAnchor.toModelAnchor() : BePosition {
  return when (this) {
    ToolWindowAnchor.TOP -> BePosition.TOP
    ToolWindowAnchor.BOTTOM -> BePosition.BOTTOM
    ToolWindowAnchor.LEFT -> BePosition.LEFT
    ToolWindowAnchor.RIGHT -> BePosition.RIGHT
    else -> BePosition.RIGHT
  }
}

fun BePosition.toIdeaAnchor(): ToolWindowAnchor {
  return when (this) {
    BePosition.TOP -> ToolWindowAnchor.TOP
    BePosition.BOTTOM -> ToolWindowAnchor.BOTTOM
    BePosition.LEFT -> ToolWindowAnchor.LEFT
    BePosition.RIGHT -> ToolWindowAnchor.RIGHT
    else -> ToolWindowAnchor.RIGHT
  }
}
