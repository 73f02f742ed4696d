/*
 * Configuration for live-face real-name verification. The rule int array is stored and returned by
 * reference, so a caller's changes show through.
 */
package com.valrevan.app.vo.security;

import com.valrevan.app.vo.base.BaseEntity;

/**
 * 活体人脸实名认证配置
 */
public class RealauthLiveFaceConfig extends BaseEntity {
    private int[] real_name_rule;

    public int[] getReal_name_rule() {
        return real_name_rule;
    }

    public void setReal_name_rule(int[] real_name_rule) {
        this.real_name_rule = real_name_rule;
    }
}
