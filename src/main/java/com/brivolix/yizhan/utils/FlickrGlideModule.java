package com.brivolix.yizhan.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, with Glide's defaults. Without Glide's annotation processor nothing
 * registers it, so Glide runs on its defaults either way.
 */
@GlideModule
public final class FlickrGlideModule extends AppGlideModule {
}
