/*
 * Base for PDF-producing tests: runTest asks the subclass for an output path, rejects a null or
 * empty one, has the subclass write the PDF there, then calls two optional hooks with that path.
 * deleteContents and deleteFiles help subclasses clear output directories.
 */
package pdf.test;

import com.lowagie.text.log.Logger;
import com.lowagie.text.log.LoggerFactory;

import java.io.File;
import java.io.IOException;

public abstract class PdfTestCase {

    private static final Logger LOGGER = LoggerFactory.getLogger(PdfTestCase.class.getName());

    /**
     * Deletes the given directory together with everything inside it.
     *
     * @param output the directory to delete
     */
    protected void deleteContents(File output) {
        if (output == null) {
            return;
        }

        if (output.exists()) {
            // listFiles returns null when output is a plain file or cannot be read, so in that
            // case only output itself is deleted below.
            File[] files = output.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory())
                    {
                        // Children go first because File.delete fails on a non-empty directory.
                        deleteContents(file);
                        file.delete();
                    }
                    else
                    {
                        file.delete();
                    }
                }
            }
            output.delete();
        }
    }
    /**
     * Deletes the entries directly inside the given directory.
     *
     * @param output the directory to empty
     */
    protected void deleteFiles(File output) {
        if (output != null && output.exists()) {
            File[] files = output.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only direct entries are removed; a subdirectory with contents survives
                    // because File.delete refuses non-empty directories, and output itself stays.
                    file.delete();
                }
            }
        }
    }


    public void runTest() throws IOException {
        LOGGER.info("Starting test.");

        String outPdf = getOutputPath();
        if (outPdf == null || outPdf.length() == 0) {
            throw new IOException("outPdf cannot be empty!");
        }

        generatePdf(outPdf);
        onOutputReady(outPdf);
        // The first argument is the same PDF path given to generatePdf.
        onReportReady(outPdf, getSubdirectory());

        LOGGER.info("Test complete.");
    }

    protected String getSubdirectory() {
        return "";
    }

    protected void onOutputReady(String outputPdf) {
    }

    protected void onReportReady(String outputDir, String subdir) {
    }

    protected abstract String getOutputPath();

    protected abstract void generatePdf(String outPdf);
}
