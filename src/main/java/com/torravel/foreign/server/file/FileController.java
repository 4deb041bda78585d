/*
 * Turns a base64 image sent by the web page into a file inside the app's local H5 directory and
 * reports the outcome as JSON. When fileType is "image", the decoded bitmap is written under
 * fileName. For any other type, the bitmap is first written as a temporary JPEG, a PDF is built
 * from that one image under fileName, and the temporary JPEG is deleted. Every file name passes
 * through resolveInDir first, so a name leading outside the directory ends in the error result
 * instead of a write. Decoding, writing and PDF errors are caught and returned with status 10000
 * and the message.
 */
package com.torravel.foreign.server.file;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.torravel.foreign.base.BaseRespondResult;
import com.torravel.foreign.server.H5ImageBean;
import com.torravel.foreign.server.http.RequestSetup;
import com.torravel.foreign.server.utils.ImageBase64Util;
import com.torravel.foreign.server.utils.PdfUtil;

import com.yanzhenjie.andserver.http.HttpResponse;

import com.torravel.foreign.calendar.DateUtils;
import app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class FileController {
    private final String tag = "FileController";

    public String saveFile(com.yanzhenjie.andserver.http.HttpRequest request, HttpResponse response, String content, String fileType, String fileName) {
        Logger.error(tag, "");

        RequestSetup.setup(response);

        BaseRespondResult<H5ImageBean> result = new BaseRespondResult<H5ImageBean>();
        H5ImageBean bean = new H5ImageBean();

        try {
            // Content is decoded once up front, and the same bitmap serves both branches.
            Bitmap bitmap = ImageBase64Util.INSTANCE.base64ToBitmap(content);
            String pdfPath = "";

            File file;

            // 保存图片
            if ("image".equals(fileType)) {
                File dir = ImageBase64Util.INSTANCE.getLocalH5FileDir();

                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // An existing file of the same name is kept and handed to saveImage; unlike the
                // PDF branch, it is not deleted first.
                file = resolveInDir(dir, fileName);

                if (!file.exists()) {
                    file.createNewFile();
                }

                pdfPath = file.getAbsolutePath();
                ImageBase64Util.INSTANCE.saveImage(pdfPath, bitmap);
            } else {
                // A random UUID follows the type prefix, so separate requests get distinct
                // temporary image names.
                String imageName = fileType + UUID.randomUUID().toString() + ".jpg";
                resolveInDir(ImageBase64Util.INSTANCE.getLocalH5FileDir(), imageName);
                String path = ImageBase64Util.INSTANCE.getImageFilePath(imageName);
                ImageBase64Util.INSTANCE.saveImage(path, bitmap);

                ArrayList<String> imagePaths = new ArrayList();
                imagePaths.add(path);

                File dir = ImageBase64Util.INSTANCE.getLocalH5FileDir();

                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Null or empty names get a date-based default name; callers coming through
                // UserRepository always pass a non-empty name.
                if (fileName == null || fileName.isEmpty()) {
                    String date = DateUtils.formatDate(new Date(), "");
                    fileName = "PDF_Health_Report_" + date + "";
                }

                // In this branch pdfPath holds the temporary JPEG path, and that path is what gets
                // deleted after the PDF is written.
                pdfPath = path;
                file = resolveInDir(dir, fileName);

                // 如果存在相同名称的PDF文件，先删除
                if (file.exists()) {
                    file.delete();
                }

                PdfUtil.INSTANCE.createPdfFromImages(imagePaths, file.getAbsolutePath());
            }

            // Success sets 20000 and failure 10000; filePath is the saved image in the first
            // branch and the generated PDF in the second.
            result.setStatusCode(20000);
            bean.setFilePath(file.getAbsolutePath());
            result.setData(bean);

            // 删除图片缓存
            if (!"image".equals(fileType)) {
                ImageBase64Util.INSTANCE.deleteFile(pdfPath);
            }
        } catch (Exception e) {
            result.setStatusCode(10000);
            result.setErrors(e.getMessage());
            Logger.error(tag, "保存文件出错:" + e.getMessage());
        }

        return new Gson().toJson(result);
    }

    public String getTestMessage(){
        return "this is test message";
    }

    /**
     * Builds dir/name and throws IOException unless its canonical path lies strictly below the
     * canonical path of dir. Example: dir /data/h5 with name "../x.pdf" resolves to /data/x.pdf,
     * which lacks the "/data/h5/" prefix and is rejected. A name resolving to dir itself is also
     * rejected, because of the appended separator.
     */
    private static File resolveInDir(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        if (!target.startsWith(base + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }
}
