/*
 * Login request body of three public string fields, all null until set.
 */
package com.weltario.paint.net.req;

/**
 * 登录
 *
 */
public class LoginRequest {
    public String phone;
    public String password;
    public String code;
}
