/*
 * Gives Glide a transformation that leaves resources as they are. Since nothing changes, nothing
 * is added to the disk cache key.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/** Transformation that hands back the given resource unchanged. */
public final class IdentityTransformation<T> implements Transformation<T> {

  /**
   * One shared raw-typed instance serves every resource type.
   */
  public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

  @Override
  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @NonNull
  @Override
  public final Resource<T> transform(
      @NonNull Context context,
      @NonNull Resource<T> resource,
      int outWidth,
      int outHeight) {
    // Sizes are ignored; the same Resource object that came in goes back out.
    return resource;
  }
}
