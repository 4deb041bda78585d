/*
 * Configures the embedded server at startup. Static files are served from the app's files/dist
 * directory, and multipart uploads get size limits and a temporary directory in the cache.
 */
package com.torravel.foreign.server.file;

import android.content.Context;

import java.io.File;

public class FileServerConfigurer implements com.yanzhenjie.andserver.framework.config.WebConfig {
    @Override
    public void onConfig(Context context, com.yanzhenjie.andserver.framework.config.WebConfig.Delegate configuration) {
        // Limits are in bytes: 20971520 is 20 MiB for all files of one request, 5242880 is 5 MiB
        // per file, and parts over 10240 bytes go to the temp directory instead of memory.
        try {
            // 文件存放的目录。
            String rootPath = new File(context.getFilesDir(), "dist").getAbsolutePath();
            // 添加静态文件映射规则。
            configuration.addWebsite(new com.yanzhenjie.andserver.framework.website.StorageWebsite(rootPath));

            // 上传配置。
            com.yanzhenjie.andserver.framework.config.Multipart uploadConfig = com.yanzhenjie.andserver.framework.config.Multipart.newBuilder()
                    .allFileMaxSize(20971520L)
                    .fileMaxSize(5242880L)
                    .maxInMemorySize(10240)
                    .uploadTempDir(new File(context.getCacheDir(), "_server_upload_cache_")) // 存放上传文件的临时目录。
                    .build();

            // 添加上传配置。
            configuration.setMultipart(uploadConfig);
        } catch (Exception e) {
            // A failure is only printed, so the server starts without whatever website or upload
            // settings had not been applied yet.
            e.printStackTrace();
        }
    }
}
