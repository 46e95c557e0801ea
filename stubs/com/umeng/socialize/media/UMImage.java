// Stand-in for the Umeng share SDK's UMImage (share is a service): an image to share, given by a resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int imageResId) {
    }
}
