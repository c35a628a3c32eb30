// Stand-in for the IntelliJ Platform, the host: application services declared in META-INF/plugin.xml.
package com.intellij.openapi.components

import com.intellij.openapi.extensions.PluginDescriptors

private val services = HashMap<String, Any>()

inline fun <reified T : Any> serviceOrNull(): T? = serviceOrNull(T::class.java)

fun <T : Any> serviceOrNull(serviceInterface: Class<T>): T? = synchronized(services) {
  // Unlike IntelliJ, a declaration without serviceInterface is never matched here.
  val declaration = PluginDescriptors.elements("applicationService")
    .firstOrNull { it.getAttribute("serviceInterface") == serviceInterface.name } ?: return null
  serviceInterface.cast(services.getOrPut(serviceInterface.name) {
    Class.forName(declaration.getAttribute("serviceImplementation")).getDeclaredConstructor().newInstance()
  })
}
