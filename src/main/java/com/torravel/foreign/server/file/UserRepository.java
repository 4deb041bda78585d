/*
 * Handles the upload route. It requires the content, fileType and fileName parameters, rejects a
 * request missing any of them before any file work, and passes them to FileController.saveFile.
 * The JSON string that saveFile returns becomes the response body. Because each parameter must be
 * non-empty, saveFile's default file name never applies on this path.
 */
package com.torravel.foreign.server.file;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;

import com.yanzhenjie.andserver.http.HttpResponse;

public final class UserRepository extends com.yanzhenjie.andserver.framework.handler.MappingHandler {
    private Object fileController;

    public UserRepository(final Object fileController, com.yanzhenjie.andserver.framework.mapping.Mapping method, com.yanzhenjie.andserver.framework.mapping.Addition action, com.yanzhenjie.andserver.framework.cross.CrossOrigin interceptor) {
        super(fileController, method, action, interceptor);
        this.fileController = fileController;
    }

    @Override
    protected com.yanzhenjie.andserver.framework.view.View onHandle(com.yanzhenjie.andserver.http.HttpRequest request, HttpResponse response) {
        //1.全局变量
        Object object = request.getAttribute("android.context");
        Context applicationContext = (Context) object;
        String pathInServer = request.getPath();
        com.yanzhenjie.andserver.http.HttpMethod params = request.getMethod();

        //2.consumer
        Object bodyConverter = request.getAttribute("http.message.converter");
        if(bodyConverter != null && bodyConverter instanceof com.yanzhenjie.andserver.framework.MessageConverter){

        }

        if(request instanceof com.yanzhenjie.andserver.http.multipart.MultipartRequest){

        }

        //3.params
        if (params.allowBody()) {
            request.getBody();
        }
        getPathVariable(pathInServer);
        /** content */
        String contentParam = request.getParameter("content");
        // TextUtils.isEmpty treats both null and "" as missing, so either case raises
        // ParamMissingException naming the parameter.
        if (TextUtils.isEmpty(contentParam)) {
            throw new ParamMissingException("content");
        }
        String content;
        try {
            // String.valueOf on a String returns that same String, so the parameter passes through
            // unchanged.
            content = String.valueOf(contentParam);
        } catch (Throwable throwable) {
            throw new ParamValidateException(throwable);
        }
        /** fileType */
        String fileTypeParam = request.getParameter("fileType");
        if (TextUtils.isEmpty(fileTypeParam)) {
            throw new ParamMissingException("fileType");
        }
        String fileType;
        try {
            fileType = String.valueOf(fileTypeParam);
        } catch (Throwable throwable) {
            throw new ParamValidateException(throwable);
        }
        /** fileName */
        String fileNameParam = request.getParameter("fileName");
        if (TextUtils.isEmpty(fileNameParam)) {
            throw new ParamMissingException("fileName");
        }
        String fileName;
        try {
            fileName = String.valueOf(fileNameParam);
        } catch (Throwable throwable) {
            throw new ParamValidateException(throwable);
        }

        // saveFile catches its own exceptions and encodes them in the JSON, so a failed save still
        // yields a normal response.
        String rs = ((FileController) fileController).saveFile(request, response, content, fileType, fileName);

        // As in HistoryView, the flag makes the JSON string the raw response body.
        return new com.yanzhenjie.andserver.framework.view.ObjectView(true, rs);
    }
}
