// Stand-in for the IntelliJ Platform, the host: names the descriptor attribute that fills a bean field.
package com.intellij.util.xmlb.annotations

@Target(AnnotationTarget.FIELD)
annotation class Attribute(val value: String)
