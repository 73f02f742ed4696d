package com.ralvafen.hosplibrary.view;

/**
 * 基础View的显示和隐藏规范
 */
public interface ViewBaseAction {

    /**
     * 显示
     */
    public void show();

    /**
     * 隐藏
     */
    public void hide();

}
