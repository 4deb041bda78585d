package com.torravel.foreign.server.file;

import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;

import f.j.a.k.f_2;

public final class UserRepository extends f.j.a.j.j.c {
    private Object fileController;

    public UserRepository(final Object fileController, f.j.a.j.k.b method, f.j.a.j.k.a action, f.j.a.j.i.a interceptor) {
        super(fileController, method, action, interceptor);
        this.fileController = fileController;
    }

    @Override
    protected f.j.a.j.l.c b(f.j.a.k.e_2 request, f_2 response) {
        //1.全局变量
        Object object = request.b("android.context");
        Context applicationContext = (Context) object;
        String pathInServer = request.b();
        f.j.a.k.d_2 params = request.g();

        //2.consumer
        Object bodyConverter = request.b("http.message.converter");
        if(bodyConverter != null && bodyConverter instanceof f.j.a.j.e_2){

        }

        if(request instanceof f.j.a.k.s.c){

        }

        //3.params
        if (params.a()) {
            request.r();
        }
        a(pathInServer);
        /** content */
        String contentParam = request.e("content");
        if (TextUtils.isEmpty(contentParam)) {
            throw new ParamMissingException("content");
        }
        String content;
        try {
            content = String.valueOf(contentParam);
        } catch (Throwable throwable) {
            throw new ParamValidateException(throwable);
        }
        /** fileType */
        String fileTypeParam = request.e("fileType");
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
        String fileNameParam = request.e("fileName");
        if (TextUtils.isEmpty(fileNameParam)) {
            throw new ParamMissingException("fileName");
        }
        String fileName;
        try {
            fileName = String.valueOf(fileNameParam);
        } catch (Throwable throwable) {
            throw new ParamValidateException(throwable);
        }

        String rs = ((FileController) fileController).saveFile(request, response, content, fileType, fileName);

        return new f.j.a.j.l.b(true, rs);
    }
}
