package com.weltario.paint.entity;

import java.io.Serializable;

/**
 * 用户打赏总金额
 */
public class RewardTotalMoneyInfo  implements Serializable {

    /**金额*/
    public Double money;
}
