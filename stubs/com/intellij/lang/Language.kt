// Stand-in for the IntelliJ Platform, the host: a language registers itself by its id when created.
package com.intellij.lang

import com.intellij.openapi.fileTypes.FileType

abstract class Language(val id: String) {
  open val associatedFileType: FileType? get() = null

  init {
    registered[id] = this
  }

  override fun toString() = "Language: $id"

  companion object {
    private val registered = LinkedHashMap<String, Language>()

    fun findLanguageByID(id: String?): Language? = registered[id]

    fun getRegisteredLanguages(): Collection<Language> = registered.values
  }
}
