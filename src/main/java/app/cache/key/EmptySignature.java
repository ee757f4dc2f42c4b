/*
 * Singleton cache key that adds no bytes to the disk cache digest, for places where a Key is
 * required but nothing should vary it.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    private static final EmptySignature instance = new EmptySignature();

    private EmptySignature() {
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public static EmptySignature getInstance() {
        return instance;
    }

    public String toString() {
        return "EmptySignature";
    }
}
