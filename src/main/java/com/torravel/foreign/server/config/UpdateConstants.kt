package com.torravel.foreign.server.config

/**
 * 更新常量
 */
object UpdateConstants {
    /** 解压后的目录  */
    const val DIST_DIR = "dist";

    /** 下载文件名称  */
    const val DIST_ZIP_FILE = "dist.zip";

    /** H5 本地更新的版本 key  */
    const val LOCAL_VERSION_KEY = "local_update_h5_version";

    /** 底层准备更新的 H5 版本 key  */
    const val PREPARE_VERSION_KEY = "prepare_update_h5_version";

}
