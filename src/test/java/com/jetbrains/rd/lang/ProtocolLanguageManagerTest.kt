/*
 * Checks how Language and RdLanguage map through ProtocolLanguageManager: associations this test
 * does not add, ones added at run time, a match by name and the extension helpers. Languages
 * register globally when created, so each test keeps to its own id prefix.
 */
package com.jetbrains.rd.lang

import com.intellij.lang.Language
import com.intellij.openapi.fileTypes.FileType
import com.jetbrains.rd.ide.model.*
import org.junit.Assert.*
import org.junit.Test

class ProtocolLanguageManagerTest {
  private class TestLanguage(id: String, override val associatedFileType: FileType? = null) : Language(id)

  private val manager = ProtocolLanguageManager.getInstance()!!

  @Test
  fun declaredAssociations() {
    assertTrue(manager is ProtocolLanguageManagerImpl)
    // No association for T1 is added here, yet T1 maps to t1.new and back, t1.more also maps to T1
    // and t1.skipped maps to nothing.
    val replaced = TestLanguage("t1.new")
    assertEquals(RdLanguage("T1"), replaced.toRdLanguage())
    assertEquals(replaced, RdLanguage("T1").toIdeaLanguage())
    assertEquals(RdLanguage("T1"), TestLanguage("t1.more").toRdLanguage())
    assertNull(TestLanguage("t1.skipped").toRdLanguage())
    assertEquals(RdLanguage("T1After"), TestLanguage("t1.after").toRdLanguage())
  }

  @Test
  fun addedAndFoundAssociations() {
    val first = TestLanguage("t2.first")
    TestLanguage("t2.second")
    manager.addAssociation("T2", "t2.first")
    manager.addAssociation("T2", "t2.second")
    manager.addAssociation("T2Other", "t2.first")
    // With two languages added for T2, the first one wins; first also maps back to T2, not to the
    // later T2Other.
    assertEquals(first, RdLanguage("T2").toIdeaLanguage())
    assertEquals(RdLanguage("T2"), first.toRdLanguage())

    val found = TestLanguage("t2.Found")
    assertEquals(found, RdLanguage("T2.FOUND").toIdeaLanguage())
    assertEquals(RdLanguage("T2.FOUND"), found.toRdLanguage())
    // Adding an association after the name match leaves the result for T2.FOUND unchanged.
    manager.addAssociation("T2.FOUND", "t2.second")
    assertEquals(found, RdLanguage("T2.FOUND").toIdeaLanguage())

    TestLanguage("t2.shadowed")
    // An association to an unregistered id hides the language of the same name, so the lookup
    // gives null.
    manager.addAssociation("t2.shadowed", "t2.unregistered")
    assertNull(RdLanguage("t2.shadowed").toIdeaLanguage())
  }

  @Test
  fun extensionCalls() {
    val fileType = object : FileType {}
    TestLanguage("t3", fileType)
    manager.addAssociation("T3", "t3")
    assertSame(fileType, RdLanguage("T3").toIdeaFileType())
    assertThrows(IllegalStateException::class.java) { TestLanguage("t3.none").toRdLanguageOrThrow() }
  }
}
