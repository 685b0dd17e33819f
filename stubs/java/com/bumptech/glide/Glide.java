// Stand-in for Glide 4 (served only with AndroidX AARs that Maven can't put on a class path):
// fetches the image off the main thread, decodes it, crops it to a circle when asked and sets it
// on the view on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.URL;

public class Glide {
    String url;
    RequestOptions options = new RequestOptions();

    /**
     * The context is ignored and each call makes a new loader, whereas Glide ties requests to the
     * context's lifecycle.
     */
    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * No caching, placeholders or downscaling here: each call downloads and decodes the full image
     * on a new thread.
     */
    public void into(final ImageView view) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    final Bitmap shown = options.circleCrop ? circle(bitmap) : bitmap;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(shown);
                        }
                    });
                } catch (Exception e) {
                    Log.w("Glide", "load failed: " + url, e);
                }
            }
        }).start();
    }

    static Bitmap circle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int left = (source.getWidth() - size) / 2, top = (source.getHeight() - size) / 2;
        float r = size / 2f;
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x + 0.5f - r, dy = y + 0.5f - r;
                out.setPixel(x, y, dx * dx + dy * dy <= r * r ? source.getPixel(left + x, top + y) : Color.TRANSPARENT);
            }
        }
        return out;
    }
}
