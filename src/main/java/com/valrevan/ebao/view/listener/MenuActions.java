/*
 * Contract for the eight no-argument menu actions, each labelled by its Javadoc. An implementer
 * supplies what each entry does, and callers invoke them directly without any return value.
 */
package com.valrevan.ebao.view.listener;

public interface MenuActions {
    /**
     * 登录
     */
    public void actionLogin();

    /**
     * 注册
     */
    public void actionRegister();

    /**
     * 我的账户
     */
    public void actionMyAccount();

    /**
     * 服务评价
     */
    public void actionEvaluation();

    /**
     * 推荐给朋友
     */
    public void actionRecommend();

    /**
     * 建议与反馈
     */
    public void actionPropose();

    /**
     * 版本更新
     */
    public void actionUpdate();

    /**
     * 关于
     */
    public void actionAbout();
}
