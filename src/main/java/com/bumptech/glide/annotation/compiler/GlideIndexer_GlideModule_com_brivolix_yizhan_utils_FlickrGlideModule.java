package com.bumptech.glide.annotation.compiler;

/**
 * Generated based on {@link com.bumptech.glide.module.GlideModule}: {@link com.brivolix.yizhan.utils.FlickrGlideModule}.
 */
public class GlideIndexer_GlideModule_com_brivolix_yizhan_utils_FlickrGlideModule {
}
