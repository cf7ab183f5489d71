/*
 * getSignature looks up the map by package name. On a miss, createSignature reads the package's
 * PackageInfo, turns its versionCode into text and wraps that in an ObjectKey. A changed version
 * code therefore gives a key with different text.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Produces a cache key signature based on the application's version code, cached per package name.
 */
public final class AppVersionSignature {
  private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

  @Nullable
  private static PackageInfo fetchPackageInfo(@NonNull Context context) {
    PackageInfo packageInfo = null;
    try {
      PackageManager packageManager = context.getPackageManager();
      packageInfo = packageManager.getPackageInfo(context.getPackageName(), /*flags=*/ 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
    }
    return packageInfo;
  }

  @NonNull
  private static String getVersionString(@Nullable PackageInfo packageInfo) {
    // Without PackageInfo a random UUID is used. Because the result is cached, it stays fixed
    // while the process lives but differs in each new process.
    return packageInfo != null ? String.valueOf(packageInfo.versionCode) :
            UUID.randomUUID().toString();
  }

  @NonNull
  public static Key getSignature(@NonNull Context context) {
    String packageName = context.getPackageName();
    Key result = cache.get(packageName);
    if (result == null) {
      result = createSignature(context);
      // Two threads may both miss and build keys. putIfAbsent keeps the first stored key, so later
      // callers share that same Key.
      Key preexisting = cache.putIfAbsent(packageName, result);
      if (preexisting != null) {
        result = preexisting;
      }
    }
    return result;
  }

  @NonNull
  private static Key createSignature(@NonNull Context context) {
      PackageInfo packageInfo = fetchPackageInfo(context);
      String versionString = getVersionString(packageInfo);
      return new ObjectKey(versionString);
  }
}
