/*
 * Copies each caret's offset and selection bounds, in caret order, into a model caret state.
 */
package com.jetbrains.rd.ide.editor

import com.intellij.openapi.editor.CaretModel
import com.jetbrains.rd.ide.model.RdCaret
import com.jetbrains.rd.ide.model.RdCaretState

fun createModelCaretState(caretModel: CaretModel) =
  RdCaretState(caretModel.allCarets.map { RdCaret(it.offset, it.selectionStart, it.selectionEnd) })
