/*
 * Holds two separate helpers: recolouring bitmaps, and showing images by url. displayImage sets
 * the placeholder and a tag on the view, then fetches through loadBitmap on a pool of two threads.
 * The result is posted back only if the view's tag still matches. loadBitmap reads local paths
 * directly and http or https urls through a disc cache in cacheDir. The first displayImage creates
 * that cache through initCache; until then cacheFile yields null and nothing is cached.
 * getDiscCacheImage and loadLocalImage decode on the caller's thread.
 */
package com.torravel.foreign.other.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tinting of icons in the theme colour, and loading of images from a url or a local file.
 * Downloaded images are kept in a disc cache under the app's cache directory.
 */
public class ImageUtils {

    private static final ExecutorService loader = Executors.newFixedThreadPool(2);
    private static File cacheDir;

    /**
     * Every pixel that is not transparent takes the given colour; its alpha stays.
     */
    public static Bitmap replaceColorPix(int color, Bitmap src) {
        return tint(src, color, false);
    }

    public static Bitmap replaceColorPix(Context context, int resId, int color) {
        return replaceColorPix(color, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    /**
     * As replaceColorPix, but white pixels stay white.
     */
    public static Bitmap replaceColorPixExceptWhite(Bitmap src, int color) {
        return tint(src, color, true);
    }

    /**
     * Returns a new ARGB_8888 bitmap; src is only read.
     */
    private static Bitmap tint(Bitmap src, int color, boolean keepWhite) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // The colour's own alpha is dropped and each pixel keeps its own. Example: pixel
        // 0x80FF0000 with colour 0xFF00AA00 becomes 0x8000AA00.
        int rgb = color & 0x00FFFFFF;
        for (int i = 0; i < pixels.length; i++) {
            int pix = pixels[i];
            int alpha = Color.alpha(pix);
            if (alpha == 0) {
                continue;
            }
            // White here means all RGB bits are set, whatever the pixel's alpha.
            if (keepWhite && (pix & 0x00FFFFFF) == 0x00FFFFFF) {
                continue;
            }
            pixels[i] = (alpha << 24) | rgb;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the content, tinted in the given colour, centred over the background.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap content, int color) {
        // A mutable copy, so the background passed in is not drawn on.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap tinted = replaceColorPix(color, content);
        Canvas canvas = new Canvas(result);
        // Example: a 40 by 60 content on a 100 by 100 background lands at left 30, top 20. Content
        // larger than the background gets negative offsets and is clipped at the edges.
        float left = (result.getWidth() - tinted.getWidth()) / 2f;
        float top = (result.getHeight() - tinted.getHeight()) / 2f;
        canvas.drawBitmap(tinted, left, top, null);
        return result;
    }

    public static void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, 0);
    }

    /**
     * Shows the default image at once, then the image at url once it is loaded.
     */
    public static void displayImage(final String url, final ImageView imageView, int defaultRes) {
        if (imageView == null) {
            return;
        }
        initCache(imageView.getContext());
        // With defaultRes 0, the view keeps what it showed before until the new image arrives.
        if (defaultRes != 0) {
            imageView.setImageResource(defaultRes);
        }
        // The tag marks the url this view now wants. When a reused view gets a new url, an older
        // load still running is ignored by the check in the posted task.
        imageView.setTag(url);
        // An empty url stops here after the tag is set, so any load still running for this view is
        // ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = loadBitmap(url);
                if (bitmap == null) {
                    return;
                }
                // An ImageView may only be changed on its UI thread, hence post.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows an image saved on this device.
     */
    public static void loadLocalImage(String path, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = decodeLocal(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The image for uri from the disc cache, or from the device when uri names a local file.
     */
    public static Bitmap getDiscCacheImage(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        File cached = cacheFile(uri);
        // Only urls already downloaded are found in the cache; anything else is tried as a local
        // path.
        if (cached != null && cached.exists()) {
            return BitmapFactory.decodeFile(cached.getAbsolutePath());
        }
        return decodeLocal(uri);
    }

    private static synchronized void initCache(Context context) {
        if (cacheDir == null && context != null) {
            cacheDir = new File(context.getCacheDir(), "images");
            cacheDir.mkdirs();
        }
    }

    private static File cacheFile(String url) {
        if (cacheDir == null) {
            return null;
        }
        // The name is the url's hash in hex plus its length, so the same url always maps to the
        // same file.
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private static Bitmap decodeLocal(String path) {
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    private static Bitmap loadBitmap(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return decodeLocal(url);
        }
        File cached = cacheFile(url);
        if (cached != null && cached.exists()) {
            return BitmapFactory.decodeFile(cached.getAbsolutePath());
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Only a 200 answer is read; any other status gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            // With no cache directory, the image is decoded straight from the network stream.
            if (cached == null) {
                return BitmapFactory.decodeStream(in);
            }
            // The body is written to the cache file in full and then decoded from that file, so
            // later loads find it there.
            OutputStream out = new FileOutputStream(cached);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return BitmapFactory.decodeFile(cached.getAbsolutePath());
        } catch (Exception e) {
            // A half-written cache file would be decoded from the cache on the next load, so it is
            // removed on any failure.
            if (cached != null) {
                cached.delete();
            }
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
