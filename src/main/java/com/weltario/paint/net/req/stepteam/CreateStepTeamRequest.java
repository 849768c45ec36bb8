package com.weltario.paint.net.req.stepteam;

/**
 * 创建步数团队参数
 */
public class CreateStepTeamRequest {

    /**
     * 是	团队id
     */
    public  Long teamId = 0L;

    /**
     * 是	队伍参数名称
     */
    public  String title = "";

    /**
     * 是	队伍简介
     */
    public  String des = "";
    /**
     * 是	队伍截图
     */
    public  String img = "";
    /**
     * 是	队长头像
     */
    public  String teamHeadImg = "";
    /**
     *是	队长名称
     */
    public  String teamHeadName = "";
    /**
     * 是	队长用户id
     */
    public  Long teamHeadUserId = 0L;
    /**
     *   是	目标步数
     */
    public  Long targetStep = 0L;
    /**
     *   是	省
     */
    public  String provinces = "";
    /**
     *  是	城市
     */
    public  String city = "";
    /**
     * 否	区域
     */
    public  String area = "";
    /**
     *  是	联系方式
     */
    public  String teamHeadphone = "10086";
    /**
     * 是	邀请范围（1公开 2邀请）
     */
    public  Integer type = 1;
    /**
     *是	是否需要审核(1需要 0不需要）
     */
    public  Integer isNeedAudit = 1;



}
