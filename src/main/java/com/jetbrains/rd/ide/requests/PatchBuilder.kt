/*
 * Collects the steps of one patch, along with the versions the patch expects at its start and the
 * versions it leaves behind, and packs them into an RdPatch. Callers push editor, document and
 * clipboard steps in order. Each push records the version before the step only the first time an
 * id is seen, and records the newest version after it. Editor feature steps go to their own list,
 * and all other steps go to changes in push order. pushInitialSelectionHintAndEditorVersion sets
 * the primary editor that later document pushes read a flag from, so it has to be called first for
 * that flag to take effect.
 */
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.editor.createModelCaretState
import com.jetbrains.rd.ide.model.RdCaretStateSnapshot
import com.jetbrains.rd.ide.model.RdClipboardChange
import com.jetbrains.rd.ide.model.RdDocumentChange
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentVersion
import com.jetbrains.rd.ide.model.RdEditorChange
import com.jetbrains.rd.ide.model.RdEditorFeatureStep
import com.jetbrains.rd.ide.model.RdEditorVersion
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdPatchStep
import com.jetbrains.rd.ide.model.RdTransparentEditorChange
import com.jetbrains.rd.ide.model.TextControlId

class PatchBuilder {
  /**
   * Non-feature steps in push order. build passes this list on even when only features were
   * pushed.
   */
  private val changes = mutableListOf<RdPatchStep>()

  private val features = mutableListOf<RdEditorFeatureStep>()
  /**
   * Starting version per id. putIfAbsent keeps the earliest one, so pushes with old versions 3 and
   * then 4 leave 3.
   */
  private val expectedDocumentVersions = mutableMapOf<RdDocumentId, RdDocumentVersion>()
  private val expectedEditorVersions = mutableMapOf<TextControlId, RdEditorVersion>()

  /**
   * Final version per id. Later pushes overwrite earlier ones, so new versions 4 and then 5 leave
   * 5.
   */
  private val updatedEditorVersions = mutableMapOf<TextControlId, RdEditorVersion>()
  private val updatedDocumentVersions = mutableMapOf<RdDocumentId, RdDocumentVersion>()

  private var initialCaretStateHint: RdCaretStateSnapshot? = null

  private var expectedClipboardVersion: Int? = null
  private var updatedClipboardVersion: Int? = null

  private var primaryEditor: Editor? = null
  private var disableCaretShiftOnWhitespace: Boolean = false

  /**
   * Returns null only when both step lists are empty. Keys and values are listed from the same
   * insertion-ordered map, so their lists line up by index.
   */
  fun build() : RdPatch? {
    if (changes.isEmpty() && features.isEmpty()) return null
    return RdPatch(
      changes,
      if (features.isEmpty()) null else features,

      initialCaretStateHint,

      disableCaretShiftOnWhitespace,

      expectedDocumentVersions.keys.toList(),
      updatedDocumentVersions.keys.toList(),
      expectedDocumentVersions.values.toList(),
      updatedDocumentVersions.values.toList(),

      expectedEditorVersions.keys.toList(),
      updatedEditorVersions.keys.toList(),
      expectedEditorVersions.values.toList(),
      updatedEditorVersions.values.toList(),

      expectedClipboardVersion,
      updatedClipboardVersion
    )
  }

  fun pushInitialSelectionHintAndEditorVersion(editorId: TextControlId, editor: Editor, editorVersion: RdEditorVersion, documentVersion: RdDocumentVersion) {
    primaryEditor = editor

    val caretState = createModelCaretState(editor.caretModel)
    expectedEditorVersions.putIfAbsent(editorId, editorVersion)
    expectedDocumentVersions.putIfAbsent(editorId.documentId, documentVersion)

    // Each call replaces the caret hint, while the version entries keep whatever an earlier call
    // recorded.
    initialCaretStateHint = RdCaretStateSnapshot(caretState, editorId)
  }

  fun pushEditorStep(step: RdEditorChange, oldVersion: RdEditorVersion, newVersion: RdEditorVersion, documentVersion: RdDocumentVersion) = this.apply {
    val editorId = step.editorId

    expectedEditorVersions.putIfAbsent(editorId, oldVersion)
    expectedDocumentVersions.putIfAbsent(editorId.documentId, documentVersion)

    // When the version does not change, nothing is recorded as updated. A transparent change that
    // moves the version fails require with IllegalArgumentException.
    if (oldVersion != newVersion) {
      require(step !is RdTransparentEditorChange)
      updatedEditorVersions[editorId] = newVersion
    }
    if (step is RdEditorFeatureStep) {
      pushEditorFeatureStep(step)
    } else {
      pushChangeStep(step)
    }
  }

  fun pushDocumentStep(step: RdDocumentChange, oldVersion: RdDocumentVersion, newVersion: RdDocumentVersion) = this.apply {
    // Every document step must advance the version.
    require(oldVersion != newVersion)

    // Re-read on each document step, so the last push decides the flag. It is false when there is
    // no primary editor or the flag is unset.
    disableCaretShiftOnWhitespace = primaryEditor?.getUserData(EditorImpl.DISABLE_CARET_SHIFT_ON_WHITESPACE_INSERTION) ?: false

    val documentId = step.documentId
    expectedDocumentVersions.putIfAbsent(documentId, oldVersion)
    updatedDocumentVersions[documentId] = newVersion
    pushChangeStep(step)
  }

  fun pushClipboardChange(change: RdClipboardChange, oldVersion: Int, newVersion: Int) = this.apply {
    // Only the first clipboard push sets the expected version.
    if (expectedClipboardVersion == null) {
      expectedClipboardVersion = oldVersion
    }
    // A later push whose versions are equal leaves the earlier updated version in place.
    if (oldVersion != newVersion) {
      updatedClipboardVersion = newVersion
    }
    pushChangeStep(change)
  }


  private fun pushEditorFeatureStep(change: RdEditorFeatureStep) {
    features.add(change)
  }

  private fun pushChangeStep(step: RdPatchStep) {
    changes.add(step)
  }
}
