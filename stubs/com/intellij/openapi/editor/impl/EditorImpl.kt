// Stand-in for the IntelliJ Platform, the host: the editor, holding carets and user data.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

class EditorImpl(override val caretModel: CaretModel) : Editor {
  private val userData = HashMap<Key<*>, Any?>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: Key<T>): T? = userData[key] as T?

  fun <T> putUserData(key: Key<T>, value: T?) {
    userData[key] = value
  }

  companion object {
    val DISABLE_CARET_SHIFT_ON_WHITESPACE_INSERTION = Key<Boolean>("DISABLE_CARET_SHIFT_ON_WHITESPACE_INSERTION")
  }
}
