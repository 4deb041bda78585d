/*
 * Holds the string tags that name the image and pdf file types.
 */
package com.torravel.foreign.server.config

object FileTypes {
    const val IMAGE = "image"
    const val PDF = "pdf"
}
