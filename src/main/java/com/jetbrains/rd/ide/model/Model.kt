/*
 * Plain data for the protocol model: ids and versions of documents and editors, the steps a patch
 * carries, caret states, languages and editor locations. An RdPatch gathers its steps together
 * with the ids and versions they expect before the patch and reach after it, as PatchBuilderTest
 * checks.
 */
package com.jetbrains.rd.ide.model

data class RdDocumentId(val id: Int)

data class TextControlId(val documentId: RdDocumentId, val textControlId: Int)

data class RdDocumentVersion(val version: Int)

data class RdEditorVersion(val version: Int)

abstract class RdPatchStep

data class RdDocumentChange(val documentId: RdDocumentId) : RdPatchStep()

data class RdClipboardChange(val text: String) : RdPatchStep()

/**
 * Not a data class, so equality is by identity; toString uses the runtime class name, so each
 * subclass prints as itself.
 */
open class RdEditorChange(val editorId: TextControlId) : RdPatchStep() {
  override fun toString() = "${javaClass.simpleName}($editorId)"
}

open class RdEditorFeatureStep(editorId: TextControlId) : RdEditorChange(editorId)

/**
 * PatchBuilderTest expects a push of this step with differing editor versions to throw.
 */
open class RdTransparentEditorChange(editorId: TextControlId) : RdEditorChange(editorId)

data class RdCaret(val offset: Int, val selectionStart: Int, val selectionEnd: Int)

data class RdCaretState(val carets: List<RdCaret>)

data class RdCaretStateSnapshot(val caretState: RdCaretState, val editorId: TextControlId)

data class RdPatch(
  val changes: List<RdPatchStep>,
  val features: List<RdEditorFeatureStep>?,
  val initialCaretStateHint: RdCaretStateSnapshot?,
  val disableCaretShiftOnWhitespace: Boolean,
  val expectedDocumentIds: List<RdDocumentId>,
  val updatedDocumentIds: List<RdDocumentId>,
  val expectedDocumentVersions: List<RdDocumentVersion>,
  val updatedDocumentVersions: List<RdDocumentVersion>,
  val expectedEditorIds: List<TextControlId>,
  val updatedEditorIds: List<TextControlId>,
  val expectedEditorVersions: List<RdEditorVersion>,
  val updatedEditorVersions: List<RdEditorVersion>,
  val expectedClipboardVersion: Int?,
  val updatedClipboardVersion: Int?
)

data class RdLanguage(val name: String)

enum class TextControlLocation { Unknown, EditorTab, ToolWindow, StandaloneWindow, Console, Preview, Diff, Custom }
