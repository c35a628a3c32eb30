/*
 * Checks that five editor kinds map to locations and back, and where the locations without a kind
 * of their own go.
 */
package com.jetbrains.rd.platform.util.idea

import com.intellij.openapi.editor.EditorKind
import com.jetbrains.rd.ide.model.*
import org.junit.Assert.*
import org.junit.Test

class EditorTest {
  @Test
  fun kindsMapToLocationsAndBack() {
    val locations = mapOf(
      EditorKind.UNTYPED to TextControlLocation.Unknown,
      EditorKind.MAIN_EDITOR to TextControlLocation.EditorTab,
      EditorKind.CONSOLE to TextControlLocation.Console,
      EditorKind.PREVIEW to TextControlLocation.Preview,
      EditorKind.DIFF to TextControlLocation.Diff
    )
    for ((kind, location) in locations) {
      assertEquals(location, kind.toLocation())
      assertEquals(kind, location.toEditorKind())
    }
    // ToolWindow maps to PREVIEW, while StandaloneWindow and Custom fall back to UNTYPED.
    assertEquals(EditorKind.PREVIEW, TextControlLocation.ToolWindow.toEditorKind())
    assertEquals(EditorKind.UNTYPED, TextControlLocation.StandaloneWindow.toEditorKind())
    assertEquals(EditorKind.UNTYPED, TextControlLocation.Custom.toEditorKind())
  }
}
