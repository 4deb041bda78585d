/*
 * A plain entity whose fields map one to one onto VERSION_INFO columns through VersionInfoDao. The
 * three strings may be null; updateTime, a primitive, never is.
 */
package com.torravel.foreign.domain.version;

/** The newest app version known from the server; table VERSION_INFO. */
public class VersionInfo {

    /**
     * Left null on a new object, so VersionInfoDao inserts without an id and then stores the key
     * SQLite assigns.
     */
    private Long id;
    private String version;
    private String content;
    private String url;
    private long updateTime;

    public VersionInfo() {
    }

    public VersionInfo(Long id) {
        this.id = id;
    }

    /**
     * The argument order is the column order VersionInfoDao reads in readEntity, so the two must
     * stay in step.
     */
    public VersionInfo(Long id, String version, String content, String url, long updateTime) {
        this.id = id;
        this.version = version;
        this.content = content;
        this.url = url;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
