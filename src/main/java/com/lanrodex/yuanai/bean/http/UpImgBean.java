package com.lanrodex.yuanai.bean.http;

/**
 * 上传图片：图片本身作为 imgfile 随请求发送
 */
public class UpImgBean extends BaseListBean {
}
