/*
 * Test request body with the same three string fields as the login request.
 */
package com.weltario.paint.net.req;

/**
 * 测试
 *
 */
public class TestRequest {
    public String phone;
    public String password;
    public String code;
}
