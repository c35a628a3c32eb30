// Stand-in for the IntelliJ Platform, the host: a typed key for user data.
package com.intellij.openapi.util

class Key<T>(val name: String)
