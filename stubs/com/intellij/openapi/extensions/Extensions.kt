// Stand-in for the IntelliJ Platform, the host: extension points and their beans,
// read from every META-INF/plugin.xml on the class path.
package com.intellij.openapi.extensions

import com.intellij.util.xmlb.annotations.Attribute
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

abstract class AbstractExtensionPointBean

annotation class RequiredElement

class ExtensionPointName<T : Any>(private val name: String) {
  val extensionList: List<T>
    get() = PluginDescriptors.extensions(name)

  companion object {
    fun <T : Any> create(name: String) = ExtensionPointName<T>(name)
  }
}

object PluginDescriptors {
  private val roots = javaClass.classLoader.getResources("META-INF/plugin.xml").toList().map { url ->
    url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement }
  }

  fun elements(tag: String): List<Element> = roots.flatMap { root ->
    root.getElementsByTagName(tag).let { nodes -> (0 until nodes.length).map { nodes.item(it) as Element } }
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> extensions(name: String): List<T> {
    // Only qualifiedName is matched in this stub; IntelliJ also accepts a name attribute, prefixed
    // with the plugin id.
    val beanClass = elements("extensionPoint").firstOrNull { it.getAttribute("qualifiedName") == name }
      ?.let { Class.forName(it.getAttribute("beanClass")) } ?: return emptyList()
    val declarations = elements("extensions").flatMap { namespace ->
      namespace.childNodes.let { nodes -> (0 until nodes.length).map { nodes.item(it) } }.filterIsInstance<Element>()
        .filter { "${namespace.getAttribute("defaultExtensionNs")}.${it.tagName}" == name }
    }
    return declarations.map { declaration ->
      val bean = beanClass.getDeclaredConstructor().newInstance()
      for (field in beanClass.declaredFields) {
        val attribute = field.getAnnotation(Attribute::class.java)?.value ?: continue
        if (!declaration.hasAttribute(attribute)) continue
        val value = declaration.getAttribute(attribute)
        field.isAccessible = true
        // Only boolean fields are converted here; IntelliJ's serializer also converts other types
        // such as int.
        field.set(bean, if (field.type == Boolean::class.javaPrimitiveType) value.toBoolean() else value)
      }
      bean as T
    }
  }
}
