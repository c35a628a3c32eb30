/*
 * Checks how PatchBuilder folds a caret hint and pushed steps into one RdPatch, and which inputs
 * it rejects. The earliest versions become the expected ones and the latest the updated ones,
 * feature steps go to their own list and other steps keep push order.
 */
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.*
import org.junit.Assert.*
import org.junit.Test

class PatchBuilderTest {
  private val documentId = RdDocumentId(1)
  private val editorId = TextControlId(documentId, 1)

  @Test
  fun buildsPatchFromHintAndSteps() {
    val editor = EditorImpl(CaretModel(listOf(Caret(2), Caret(9, 5, 9))))
    // The builder is expected to copy this flag into disableCaretShiftOnWhitespace.
    editor.putUserData(EditorImpl.DISABLE_CARET_SHIFT_ON_WHITESPACE_INSERTION, true)
    val editorStep = RdEditorChange(editorId)
    val feature = RdEditorFeatureStep(editorId)
    val documentStep = RdDocumentChange(documentId)
    val clipboard = RdClipboardChange("text")

    val patch = PatchBuilder().apply {
      pushInitialSelectionHintAndEditorVersion(editorId, editor, RdEditorVersion(1), RdDocumentVersion(10))
      // The expected editor version stays 1 from the hint, not this step's 2; the last editor
      // step's 4 becomes the updated one.
      pushEditorStep(editorStep, RdEditorVersion(2), RdEditorVersion(3), RdDocumentVersion(11))
      pushEditorStep(feature, RdEditorVersion(3), RdEditorVersion(4), RdDocumentVersion(11))
      pushDocumentStep(documentStep, RdDocumentVersion(11), RdDocumentVersion(12))
      // Two clipboard changes, 5 to 6 and 6 to 7, give expected 5 and updated 7.
      pushClipboardChange(clipboard, 5, 6)
      pushClipboardChange(clipboard, 6, 7)
    }.build()

    // Caret(2) gets selection bounds 2 and 2 from the Caret defaults.
    val carets = RdCaretState(listOf(RdCaret(2, 2, 2), RdCaret(9, 5, 9)))
    assertEquals(RdPatch(
      listOf(editorStep, documentStep, clipboard, clipboard), listOf(feature),
      RdCaretStateSnapshot(carets, editorId), true,
      listOf(documentId), listOf(documentId), listOf(RdDocumentVersion(10)), listOf(RdDocumentVersion(12)),
      listOf(editorId), listOf(editorId), listOf(RdEditorVersion(1)), listOf(RdEditorVersion(4)),
      5, 7
    ), patch)
  }

  @Test
  fun versionRules() {
    assertNull(PatchBuilder().build())
    assertThrows(IllegalArgumentException::class.java) {
      PatchBuilder().pushDocumentStep(RdDocumentChange(documentId), RdDocumentVersion(1), RdDocumentVersion(1))
    }
    assertThrows(IllegalArgumentException::class.java) {
      PatchBuilder().pushEditorStep(RdTransparentEditorChange(editorId), RdEditorVersion(1), RdEditorVersion(2), RdDocumentVersion(1))
    }
    // A transparent change with equal versions marks the editor as expected but not as updated.
    val patch = PatchBuilder()
      .pushEditorStep(RdTransparentEditorChange(editorId), RdEditorVersion(1), RdEditorVersion(1), RdDocumentVersion(1))
      .build()!!
    assertEquals(listOf(editorId), patch.expectedEditorIds)
    assertEquals(emptyList<TextControlId>(), patch.updatedEditorIds)
  }
}
