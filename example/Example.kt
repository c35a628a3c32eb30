// The example: does the host's part (languages, an editor), then uses each job once and prints what comes back.
import com.intellij.lang.Language
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.rd.ide.model.RdClipboardChange
import com.jetbrains.rd.ide.model.RdDocumentChange
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdDocumentVersion
import com.jetbrains.rd.ide.model.RdEditorChange
import com.jetbrains.rd.ide.model.RdEditorFeatureStep
import com.jetbrains.rd.ide.model.RdEditorVersion
import com.jetbrains.rd.ide.model.RdLanguage
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.TextControlLocation
import com.jetbrains.rd.ide.requests.PatchBuilder
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ide.toolWindows.toModelAnchor
import com.jetbrains.rd.lang.ProtocolLanguageManager
import com.jetbrains.rd.lang.toIdeaFileType
import com.jetbrains.rd.lang.toIdeaLanguage
import com.jetbrains.rd.lang.toRdLanguage
import com.jetbrains.rd.platform.util.idea.toEditorKind
import com.jetbrains.rd.platform.util.idea.toLocation

/**
 * Returned as the C# language's associatedFileType, so the file type lookup at the end of main has
 * a value to print.
 */
data object CSharpFileType : FileType

fun main() {
  // The host's part: languages, then an editor with two carets, the second with a selection.
  val csharp = object : Language("C#") {
    override val associatedFileType = CSharpFileType
  }
  // Created only so it registers by its id; no association is added for it, so the lookup of "xml"
  // below has only the language name to go by.
  object : Language("XML") {}
  // Caret(4) has an empty selection at offset 4, while Caret(12, 10, 15) sits at 12 and selects 10
  // to 15; both carets go into the patch's initial caret hint.
  val editor = EditorImpl(CaretModel(listOf(Caret(4), Caret(12, 10, 15))))
  val editorId = TextControlId(RdDocumentId(1), 1)

  // The hint gives editor 3 and document 7, the document step moves 7 to 8 and the editor step 3
  // to 4, so by the rules PatchBuilderTest checks the patch expects 3 and 7 and updates to 4 and
  // 8.
  val patch = PatchBuilder().apply {
    pushInitialSelectionHintAndEditorVersion(editorId, editor, RdEditorVersion(3), RdDocumentVersion(7))
    pushDocumentStep(RdDocumentChange(editorId.documentId), RdDocumentVersion(7), RdDocumentVersion(8))
    pushEditorStep(RdEditorChange(editorId), RdEditorVersion(3), RdEditorVersion(4), RdDocumentVersion(8))
    // A feature step goes into the patch's features list, not into its changes.
    pushEditorStep(RdEditorFeatureStep(editorId), RdEditorVersion(4), RdEditorVersion(4), RdDocumentVersion(8))
    pushClipboardChange(RdClipboardChange("copied"), 1, 2)
  }.build()
  println("Patch: $patch")

  val position = ToolWindowAnchor.LEFT.toModelAnchor()
  println("Tool window: LEFT -> $position -> ${position.toIdeaAnchor()}")

  println("Editor: MAIN_EDITOR -> ${EditorKind.MAIN_EDITOR.toLocation()}, Console <- ${TextControlLocation.Console.toEditorKind()}")

  // getInstance may give null, and the !! turns a missing manager into an exception here.
  val manager = ProtocolLanguageManager.getInstance()!!
  manager.addAssociation("CSHARP", csharp.id)
  println("Languages (${manager.javaClass.simpleName}): ${csharp.id} -> ${csharp.toRdLanguage()}")
  println("  CSHARP -> ${RdLanguage("CSHARP").toIdeaLanguage()}, file type ${RdLanguage("CSHARP").toIdeaFileType()}")
  println("  xml (by name alone) -> ${RdLanguage("xml").toIdeaLanguage()}")
}
