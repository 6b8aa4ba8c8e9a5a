/*
 * Loads remote images for Html.fromHtml text without blocking the TextView. getDrawable returns a
 * LevelListDrawable at once, showing a placeholder at full screen width, and starts a LoadImage
 * task that downloads the image over HTTPS. When the bitmap arrives on the main thread, it is
 * added as level 1 and the bounds are rescaled to screen width with the bitmap's aspect ratio. The
 * level is then switched and the TextView's text is set again so it lays out the new size.
 */
package cn.ixvoro.ixvaren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ixvoro.ixvaren.R;

import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;

public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;
    private final int widthPixels;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        this.widthPixels = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Drawable getDrawable(final String url) {
        // Level 0 is the placeholder and level 1 is the downloaded bitmap. The returned object
        // stays in the text, so switching its level swaps the picture in place.
        LevelListDrawable levelListDrawable = new LevelListDrawable();
        Drawable empty = ContextCompat.getDrawable(context, R.drawable.picture_image_placeholder);
        if (empty != null) {
            levelListDrawable.addLevel(0, 0, empty);
            levelListDrawable.setBounds(0, 0, widthPixels, empty.getIntrinsicHeight());
        }
        // The url and drawable travel as untyped params and are cast back in that order, url
        // first.
        new LoadImage().execute(url, levelListDrawable);
        return levelListDrawable;
    }

    class LoadImage extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            //获取资源
            URL aUrl;
            Bitmap bitmap;
            HttpsURLConnection conn = null;
            try {
                aUrl = new URL(source);
                // An http URL yields a connection that fails this cast. That exception is caught
                // below like a network error, so the placeholder stays.
                conn = (HttpsURLConnection) aUrl.openConnection();

                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                try {
                    BitmapDrawable d = new BitmapDrawable(bitmap);
                    mDrawable.addLevel(1, 1, d);
                    mDrawable = getDrawableAdapter(context, mDrawable, bitmap.getWidth(), bitmap.getHeight());
                    mDrawable.setLevel(1);
                    if (textView != null) {
                        textView.invalidate();
                        CharSequence t = textView.getText();
                        // invalidate only redraws. Setting the same text again makes the TextView
                        // lay out its spans anew, so the new bounds take effect.
                        textView.setText(t);
                    }
                } catch (Exception e) {
                    Timber.e("onPostExecute: %s", e.toString());
                }
            }
        }

        public LevelListDrawable getDrawableAdapter(Context context, LevelListDrawable drawable, int width, int height) {
            // Keeps the aspect ratio at screen width: a 540x300 bitmap on a 1080 px screen gives
            // 1080*300/540 = 600 px high.
            long scaledHeight = widthPixels * height / width;
            drawable.setBounds(0, 0, widthPixels, (int) scaledHeight);
            return drawable;
        }
    }
}
