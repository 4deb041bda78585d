package com.torravel.foreign.server.file;

import android.content.Context;

import f.j.a.k.f_2;

public final class HistoryView extends f.j.a.j.j.c {
    private Object fileController;
    public HistoryView(final Object fileController, f.j.a.j.k.b method, f.j.a.j.k.a action, f.j.a.j.i.a interceptor) {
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

        String rs = ((FileController) fileController).getTestMessage();

        return new f.j.a.j.l.b(true, rs);
    }
}
