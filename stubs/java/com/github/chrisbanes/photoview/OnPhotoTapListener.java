/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview): a small working replacement written
 * from this app's calls; not the library's code.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's place on the photo, from 0 to 1 of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
