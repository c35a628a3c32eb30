/*
 * Declares conversion between IDE languages and protocol languages, and adds extension functions
 * that route through the current instance. Those functions return null when no instance is
 * available.
 */
package com.jetbrains.rd.lang

import com.intellij.lang.Language
import com.intellij.openapi.components.serviceOrNull
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileTypes.FileType
import com.jetbrains.rd.ide.model.RdLanguage
import org.jetbrains.annotations.TestOnly

interface ProtocolLanguageManager {
  /**
   * Converts com.intellij.lang.Language to protocol language.
   */
  fun toRdLanguage(language: Language): RdLanguage?

  /**
   * Converts protocol language to com.intellij.lang.Language.
   */
  fun toIdeaLanguage(rdLanguage: RdLanguage) : Language?

  fun addAssociation(backendLanguageId: String, frontendLanguageId: String, isDefault: Boolean)

  /**
   * Warning: this overload implies [isDefault] = false.
   */
  fun addAssociation(backendLanguageId: String, frontendLanguageId: String) {
    addAssociation(backendLanguageId, frontendLanguageId, isDefault = false)
  }

  companion object {
    val logger = Logger.getInstance(ProtocolLanguageManager::class.java)

    @TestOnly
    var customInstance: ProtocolLanguageManager? = null

    /**
     * A test override set in customInstance wins over the registered service. The result is null
     * if neither exists.
     */
    fun getInstance(): ProtocolLanguageManager? {
      return customInstance ?: serviceOrNull<ProtocolLanguageManager>()
    }
  }
}

/**
 * Null when either the language or its associated file type is missing.
 */
fun RdLanguage.toIdeaFileType() : FileType? {
  return toIdeaLanguage()?.associatedFileType
}

fun RdLanguage.toIdeaLanguage(): Language? {
  return ProtocolLanguageManager.getInstance()?.toIdeaLanguage(this)
}

fun Language.toRdLanguage() = ProtocolLanguageManager.getInstance()?.toRdLanguage(this)

/**
 * Throws IllegalStateException when there is no manager or no mapping.
 */
fun Language.toRdLanguageOrThrow(): RdLanguage {
  return this.toRdLanguage() ?: error("There is no rd language corresponding to $this")
}
