package com.fennotix.libs.logger;

/**
 * 功能说明:
 * R文件填充
 */
public final class R {
}
