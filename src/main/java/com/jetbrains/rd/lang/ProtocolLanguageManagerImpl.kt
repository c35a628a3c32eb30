/*
 * Keeps two maps between frontend language ids and RdLanguage values. They are filled at
 * construction from the language-association extension point and later filled lazily by reverse
 * lookups. A default association overwrites both maps, while a non-default one only fills entries
 * that are missing, so the first one registered wins. toIdeaLanguage falls back to a
 * case-insensitive name match against registered languages and caches what it finds.
 */
package com.jetbrains.rd.lang

import com.intellij.lang.Language
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.RdLanguage

class ProtocolLanguageManagerImpl : ProtocolLanguageManager {
  private val EP_NAME = ExtensionPointName.create<ProtocolLanguageAssociationBean>("com.intellij.rd.languageAssociation")

  private val backendToFrontendLanguageCache = HashMap<RdLanguage, String>()
  private val frontendToBackendLanguageCache = HashMap<String, RdLanguage>()

  init {
    for (association in EP_NAME.extensionList) {
      // An entry without a required attribute fails at !! with a NullPointerException. The error
      // is logged and the remaining entries still load.
      try {
        addAssociation(association.backendLanguage!!, association.frontendLanguage!!, association.isDefault)
      } catch (t: Throwable) {
        ProtocolLanguageManager.logger.error(t)
      }
    }
  }

  override fun toRdLanguage(language: Language): RdLanguage? {
    // A plain cache lookup with no fallback, so it is null until an association or a reverse
    // lookup adds the id.
    return frontendToBackendLanguageCache[language.id]
  }

  override fun toIdeaLanguage(rdLanguage: RdLanguage): Language? {
    val frontendLanguageId = backendToFrontendLanguageCache[rdLanguage]
    if (frontendLanguageId != null) {
      val language = Language.findLanguageByID(frontendLanguageId)
      // A cached id with no registered language is logged, and null is returned without any
      // fallback.
      if (language == null) {
        logger<ProtocolLanguageManager>().error("Unable to find '$frontendLanguageId'. Possibly it's incorrect or com.intellij.lang.Language is not initialized")
      }
      return language
    }

    // It is supposed that identifiers are the same
    val foundLanguage = Language.getRegisteredLanguages().firstOrNull { it.id.equals(rdLanguage.name, ignoreCase = true) }
    if (foundLanguage == null)
      return null

    val foundLanguageId = foundLanguage.id
    backendToFrontendLanguageCache[rdLanguage] = foundLanguageId
    // An existing forward mapping is not overwritten by this reverse lookup.
    if (!frontendToBackendLanguageCache.containsKey(foundLanguageId)) {
      frontendToBackendLanguageCache[foundLanguageId] = rdLanguage
    }
    return foundLanguage
  }

  override fun addAssociation(backendLanguageId: String, frontendLanguageId: String, isDefault: Boolean) {
    // Overwrites both directions, so the last default association for an id wins.
    if (isDefault) {
      val rdLanguage = RdLanguage(backendLanguageId)
      frontendToBackendLanguageCache[frontendLanguageId] = rdLanguage
      backendToFrontendLanguageCache[rdLanguage] = frontendLanguageId
      return
    }

    // Adding backend "A" for frontend "X" and then "B" for "X" keeps X→A, but B→X is still added.
    val backendLanguage = RdLanguage(backendLanguageId)
    if (!frontendToBackendLanguageCache.containsKey(frontendLanguageId)) {
      frontendToBackendLanguageCache[frontendLanguageId] = backendLanguage
    }
    if (!backendToFrontendLanguageCache.containsKey(backendLanguage)) {
      backendToFrontendLanguageCache[backendLanguage] = frontendLanguageId
    }
  }
}
