/*
 * Scans text for bracketed tokens and overlays each known one with an ImageSpan. The span's bitmap
 * is scaled to the TextView's text size, and the original characters stay under it.
 */
package com.meltetor.wzllm.emotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns "[名字]" emotion tokens into images sized to the TextView's text.
 */
public class StringUtils {

    /**
     * Matches a bracket pair with at least one non-bracket character inside, so "[[a]]" yields
     * only "[a]" and "[]" never matches.
     */
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");

    public static SpannableString getEmotionContent(Context context, TextView tv, String source) {
        SpannableString spannable = new SpannableString(source);
        int size = (int) tv.getTextSize();
        Matcher matcher = EMOTION.matcher(spannable);
        while (matcher.find()) {
            int imgRes = EmotionUtils.getImgByName(matcher.group());
            // Unknown names, for which the lookup gives -1, and resources that fail to decode are
            // left as plain text.
            if (imgRes == -1) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgRes);
            if (bitmap == null) {
                continue;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
            spannable.setSpan(new ImageSpan(context, scaled), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
