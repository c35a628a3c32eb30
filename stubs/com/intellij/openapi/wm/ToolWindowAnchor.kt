// Stand-in for the IntelliJ Platform, the host: the sides a tool window docks to.
package com.intellij.openapi.wm

enum class ToolWindowAnchor { TOP, LEFT, BOTTOM, RIGHT }
