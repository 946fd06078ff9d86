package com.cylevo.util;

import androidx.core.content.FileProvider;

/**
 * 描述：FileProvider子类，用于跨应用文件分享
 */

public class UriForFileProvider extends FileProvider {
}
