package com.torravel.foreign.server.file;

import android.content.Context;

import java.io.File;

public class FileServerConfigurer implements f.j.a.j.h.c {
    @Override
    public void a(Context context, f.j.a.j.h.c.a configuration) {
        try {
            // 文件存放的目录。
            String rootPath = new File(context.getFilesDir(), "dist").getAbsolutePath();
            // 添加静态文件映射规则。
            configuration.a(new f.j.a.j.m.d_2(rootPath));

            // 上传配置。
            f.j.a.j.h.b uploadConfig = f.j.a.j.h.b.e()
                    .a(20971520L)
                    .b(5242880L)
                    .a(10240)
                    .a(new File(context.getCacheDir(), "_server_upload_cache_")) // 存放上传文件的临时目录。
                    .a();

            // 添加上传配置。
            configuration.a(uploadConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
