package com.lanrodex.yuanai.utils;

/**
 * 认证图片：与头像同样选取，1 使用本地相册，2 拍摄照片
 */
public class TakePhotoUtils2 extends TakePhotoUtils {
}
