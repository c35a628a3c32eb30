// Stand-in for the IntelliJ Platform, the host: a file type.
package com.intellij.openapi.fileTypes

interface FileType
