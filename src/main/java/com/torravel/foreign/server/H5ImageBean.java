/*
 * Gson reads and writes the field as file_path; filePath stays null until it is set or parsed.
 */
package com.torravel.foreign.server;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to an H5 page that posted an image: where the saved image or PDF is.
 */
public class H5ImageBean {
    @SerializedName("file_path")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
