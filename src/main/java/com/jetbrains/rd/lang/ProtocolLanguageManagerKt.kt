package com.jetbrains.rd.lang

import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.FileType
import com.jetbrains.rd.ide.model.RdLanguage

fun RdLanguage.toIdeaFileType() : FileType? {
  return toIdeaLanguage()?.associatedFileType
}

fun RdLanguage.toIdeaLanguage(): Language? {
  return ProtocolLanguageManager.getInstance()?.toIdeaLanguage(this)
}

fun Language.toRdLanguage() = ProtocolLanguageManager.getInstance()?.toRdLanguage(this)

fun Language.toRdLanguageOrThrow(): RdLanguage {
  return this.toRdLanguage() ?: error("There is no rd language corresponding to $this")
}
