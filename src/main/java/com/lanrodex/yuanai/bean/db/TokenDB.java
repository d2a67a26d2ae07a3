/*
 * xUtils table "token": an id column that is the key, and a token string.
 */
package com.lanrodex.yuanai.bean.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 令牌表
 */
@Table(name = "token")
public class TokenDB {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "token")
    private String token;
}
