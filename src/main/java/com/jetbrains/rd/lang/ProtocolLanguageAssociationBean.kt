package com.jetbrains.rd.lang

import com.intellij.openapi.extensions.AbstractExtensionPointBean
import com.intellij.openapi.extensions.RequiredElement
import com.intellij.util.xmlb.annotations.Attribute
import org.jetbrains.annotations.NonNls

/**
 * Declares one mapping between a frontend Language id and a backend language string. Both are
 * required; isDefault is optional and false by default.
 */
class ProtocolLanguageAssociationBean: AbstractExtensionPointBean() {
  /**
   * Id from {@link com.intellij.lang.Language.getID}
   */
  @Attribute("frontendLanguage")
  @RequiredElement
  var frontendLanguage: String? = null

  /**
   * Arbitrary string, that used to transfer between the frontend and the backend side.
   * It can be backend language id or any other string identifier.
   */
  @Attribute("backendLanguage")
  @RequiredElement
  @NonNls
  var backendLanguage: String? = null

  /**
   * If true, backend language will be used as default.
   * Otherwise, the language will be treated as an implementation of another language,
   * and will be returned only for defined languages.
   */
  @Attribute("default")
  var isDefault: Boolean = false
}
