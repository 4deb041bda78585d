/*
 * Handles the test route. It reads request metadata, reads the body when the method allows one,
 * and answers with the fixed text from FileController.getTestMessage.
 */
package com.torravel.foreign.server.file;

import android.content.Context;

import com.yanzhenjie.andserver.http.HttpResponse;

public final class HistoryView extends com.yanzhenjie.andserver.framework.handler.MappingHandler {
    private Object fileController;
    public HistoryView(final Object fileController, com.yanzhenjie.andserver.framework.mapping.Mapping method, com.yanzhenjie.andserver.framework.mapping.Addition action, com.yanzhenjie.andserver.framework.cross.CrossOrigin interceptor) {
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

        // The host arrives as Object and is cast back, so any host that is not a FileController
        // throws ClassCastException here.
        String rs = ((FileController) fileController).getTestMessage();

        // The true flag marks the view as a REST result, so the string is written directly as the
        // response body.
        return new com.yanzhenjie.andserver.framework.view.ObjectView(true, rs);
    }
}
