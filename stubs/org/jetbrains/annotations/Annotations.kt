// Stand-in for JetBrains' annotations: plain markers.
package org.jetbrains.annotations

annotation class NonNls

annotation class TestOnly
