/*
 * Adds nothing to androidx FileProvider; all file-sharing behaviour is inherited.
 */
package com.pa.health.util;

import androidx.core.content.FileProvider;

public class BDBuglyFileProvider extends FileProvider {
}
