/*
 * Serializable holder for one flag value.
 */
package com.weltario.paint.net.resp;

import java.io.Serializable;

public class ConstantBooleanResp implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Boolean, so null can stand for no value.
     */
    public Boolean aBoolean;//记录当前有效的key对应的boolean值

}
