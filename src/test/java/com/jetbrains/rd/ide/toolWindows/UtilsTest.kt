/*
 * Checks that each of the four tool window anchors maps to the same-named BePosition and back
 * again.
 */
package com.jetbrains.rd.ide.toolWindows

import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.ide.model.uiautomation.BePosition
import org.junit.Assert.*
import org.junit.Test

class UtilsTest {
  @Test
  fun anchorsMapToPositionsAndBack() {
    val positions = mapOf(
      ToolWindowAnchor.TOP to BePosition.TOP,
      ToolWindowAnchor.BOTTOM to BePosition.BOTTOM,
      ToolWindowAnchor.LEFT to BePosition.LEFT,
      ToolWindowAnchor.RIGHT to BePosition.RIGHT
    )
    for ((anchor, position) in positions) {
      assertEquals(position, anchor.toModelAnchor())
      assertEquals(anchor, position.toIdeaAnchor())
    }
  }
}
