package com.lanrodex.yuanai.bean.result;

/**
 * result "1" is success; msg is the server's message.
 */
public class BaseData {
    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
