package com.elrivia.juku.android;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 的应用模块：Glide 的注解处理器据此生成 GlideApp / GlideRequests / GlideRequest
 */
@GlideModule
public final class JukuGlideModule extends AppGlideModule {
}
