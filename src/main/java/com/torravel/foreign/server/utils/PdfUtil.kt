/*
 * Builds a PDF at the given path with one A4 page per image path. Each image is scaled down to fit
 * the page with room to spare. Errors are printed rather than thrown.
 */
package com.torravel.foreign.server.utils

import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

object PdfUtil {
    fun createPdfFromImages(imageUrllist: ArrayList<String>, mOutputPdfFileName: String) {
        //创建文档
        val document = Document(Rectangle(PageSize.A4))
        // The arguments are left, right, top, bottom, so only a 15-point top margin remains.
        document.setMargins(0f, 0f, 15f, 0f)
        try {
            val file = File(mOutputPdfFileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            // The writer must be attached before open so that the content added afterwards reaches
            // the file.
            PdfWriter.getInstance(
                document,
                FileOutputStream(mOutputPdfFileName)
            )
            document.open()
            for (i in imageUrllist.indices) {
                document.newPage()
                // Image.getInstance accepts a file path or URL string.
                val image = Image.getInstance(imageUrllist[i])
                image.setAlignment(1)
                val pageSize = Rectangle(PageSize.A4)
                // A4 is 595x842 points, so the box is 565x812. scaleToFit keeps the aspect ratio,
                // which means a 1000x1000 image becomes 565x565.
                image.scaleToFit(
                    pageSize.getWidth() - 30,
                    pageSize.getHeight() - 30
                )
                document.add(image)
            }
            // This close runs only on success. If an exception is thrown above, the document stays
            // open.
            document.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: DocumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
