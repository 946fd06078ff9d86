/*
 * Null check used by ImageCompressor: it returns the reference unchanged or throws
 * NullPointerException whose message is String.valueOf(errorMessage), so a null message reads
 * "null".
 */
package com.pa.health.lib.photo.compress;

import androidx.annotation.Nullable;

/**
 * 条件校验
 */

final class Preconditions {
    static <T> T checkNotNull(T reference, @Nullable Object errorMessage){
        if(reference==null){
            throw new NullPointerException(String.valueOf(errorMessage));
        }else {
            return reference;
        }
    }
}
