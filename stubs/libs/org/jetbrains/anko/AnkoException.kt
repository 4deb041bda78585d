// Stand-in for the Anko library (org.jetbrains.anko): the exception its helpers throw.
package org.jetbrains.anko

open class AnkoException(message: String = "") : RuntimeException(message)
