/*
 * Converts between IntelliJ editor kinds and protocol text control locations in both directions.
 */
package com.jetbrains.rd.platform.util.idea

import com.intellij.openapi.editor.EditorKind
import com.jetbrains.rd.ide.model.TextControlLocation

/**
 * Each editor kind gets its own location; since the when has no else branch, a new EditorKind
 * value stops compilation until it is mapped here.
 */
fun EditorKind.toLocation(): TextControlLocation = when (this)
{
    EditorKind.UNTYPED -> TextControlLocation.Unknown
    EditorKind.MAIN_EDITOR -> TextControlLocation.EditorTab
    EditorKind.CONSOLE -> TextControlLocation.Console
    EditorKind.PREVIEW -> TextControlLocation.Preview
    EditorKind.DIFF -> TextControlLocation.Diff  
}

/**
 * Not an exact inverse: ToolWindow becomes PREVIEW, and StandaloneWindow and Custom become
 * UNTYPED, so converting back yields Preview or Unknown for them.
 */
fun TextControlLocation.toEditorKind(): EditorKind = when (this)  {
    TextControlLocation.Unknown -> EditorKind.UNTYPED
    TextControlLocation.EditorTab ->  EditorKind.MAIN_EDITOR
    TextControlLocation.ToolWindow ->  EditorKind.PREVIEW
    TextControlLocation.StandaloneWindow ->  EditorKind.UNTYPED
    TextControlLocation.Console ->  EditorKind.CONSOLE
    TextControlLocation.Preview ->  EditorKind.PREVIEW
    TextControlLocation.Diff ->  EditorKind.DIFF
    TextControlLocation.Custom ->  EditorKind.UNTYPED
}
