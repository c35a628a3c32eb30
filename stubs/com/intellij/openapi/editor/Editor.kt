// Stand-in for the IntelliJ Platform, the host: an editor, its carets and kinds.
package com.intellij.openapi.editor

import com.intellij.openapi.util.Key

interface Editor {
  val caretModel: CaretModel

  fun <T> getUserData(key: Key<T>): T?
}

class CaretModel(val allCarets: List<Caret>)

class Caret(val offset: Int, val selectionStart: Int = offset, val selectionEnd: Int = offset)

enum class EditorKind { UNTYPED, MAIN_EDITOR, CONSOLE, PREVIEW, DIFF }
