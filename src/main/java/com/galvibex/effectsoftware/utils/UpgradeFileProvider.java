package com.galvibex.effectsoftware.utils;

import androidx.core.content.FileProvider;

/**
 * 安装应用FileProvider
 */
public class UpgradeFileProvider extends FileProvider {
}
