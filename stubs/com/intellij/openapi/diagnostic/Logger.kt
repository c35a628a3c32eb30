// Stand-in for the IntelliJ Platform, the host: a logger that writes errors to standard error.
package com.intellij.openapi.diagnostic

class Logger(private val category: String) {
  fun error(message: String) = System.err.println("ERROR [$category] $message")

  fun error(t: Throwable) = System.err.println("ERROR [$category] $t")

  companion object {
    fun getInstance(cls: Class<*>) = Logger(cls.name)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)
