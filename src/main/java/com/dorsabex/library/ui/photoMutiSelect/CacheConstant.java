package com.dorsabex.library.ui.photoMutiSelect;

/**
 * 公共常量
 */

public abstract class CacheConstant {
}
