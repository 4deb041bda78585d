package com.torravel.health.clubcircle.apiresult;

/**
 * One image of a post or feedback: its full URL and the URL of its thumbnail.
 */
public class ImageData {

    private String url;

    private String thumbnailUrl;

    public ImageData(String url, String thumbnailUrl) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }
}
