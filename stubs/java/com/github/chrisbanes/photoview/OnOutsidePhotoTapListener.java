/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview): a small working replacement written
 * from this app's calls; not the library's code.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
