/*
 * Downloads images with URL.openStream on a shared pool, decodes them with BitmapFactory, and may
 * crop them to a circle. The result is posted to the main thread. The public methods differ only
 * in which placeholder and error resources they pass to load. The ImageView's tag decides whether
 * a finished download is still wanted. Failures are logged, and the error resource is shown if one
 * was given.
 */
package com.calrelia.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calrelia.mall.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在子线程下载图片，主线程显示；ImageView 的 tag 记着最后一次要显示的地址
 */
public class GlideLoadUtils {

    /**
     * Static and shared by every instance, so at most three downloads run at once and the rest
     * wait in the queue.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(3);

    /**
     * The context is not stored or used.
     */
    public GlideLoadUtils(Context context) {
    }

    public void loadImage(String url, ImageView iv, boolean withPlaceholder) {
        // The placeholder is used only when the flag is true, and no error image is set.
        load(url, iv, withPlaceholder ? R.mipmap.placeholder : 0, 0, false);
    }

    /**
     * The boolean is ignored; neither a placeholder nor an error image is used.
     */
    public void loadImageNoDefaut(String url, ImageView iv, boolean b) {
        load(url, iv, 0, 0, false);
    }

    public void loadCircularImage(String url, int placeholder, int error, ImageView iv) {
        load(url, iv, placeholder, error, true);
    }

    private void load(final String url, final ImageView iv, int placeholder, final int error, final boolean circle) {
        // A resource id of 0 means no image, for both the placeholder and the error.
        if (placeholder != 0) {
            iv.setImageResource(placeholder);
        }
        // Set before the empty-url return, so an older download still in flight for this view
        // finds a different tag and is discarded.
        iv.setTag(R.id.image_url, url);
        if (TextUtils.isEmpty(url)) {
            if (error != 0) {
                iv.setImageResource(error);
            }
            return;
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(url).openStream()) {
                    // Returns null when the data cannot be decoded, which is handled the same way
                    // as a failed download.
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    AppUtils.showLog("图片加载失败 " + url + " " + e);
                }
                // Cropping is done on the pool thread, and only when a bitmap was decoded.
                final Bitmap result = bitmap != null && circle ? circle(bitmap) : bitmap;
                // The ImageView can only be changed on the main thread, so the result is posted to
                // the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 列表复用时只显示最后一次请求的图片
                        if (!url.equals(iv.getTag(R.id.image_url))) {
                            return;
                        }
                        if (result != null) {
                            iv.setImageBitmap(result);
                        } else if (error != 0) {
                            iv.setImageResource(error);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap circle(Bitmap src) {
        // The shader is not translated, so the circle shows the top-left square of the source; a
        // 200x100 bitmap yields a 100x100 circle of its left half.
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
