/*
 * Keeps the job filter Condition and the PositionNameSearch in static fields and also as JSON
 * strings in the private "hr" SharedPreferences file, under the keys jobFilter and posFilter. Each
 * save sets the field and rewrites the stored string. Each load returns the field when it is set;
 * otherwise it parses the stored string and keeps the result in the field.
 */
package com.valrevan.ebao.hr.findjob;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrevan.app.vo.resource.Condition;
import com.valrevan.app.vo.resource.position.PositionNameSearch;
import com.jl.util.JsonUtils;

public class FindJobFilterStore {

    private FindJobFilterStore() {}
    
    /**
     * Static caches shared across the process; once filled, loads do not read the preferences
     * again until a save replaces them.
     */
    private static Condition cachedCondition;

    private static PositionNameSearch cachedPositionSearch;
    
    /**
     * 保存查询的职位的筛选列表
     */
    public static void saveCondition(Condition condition, Context context){
        // The cache is overwritten even for null, so after a null save the next load falls through
        // to the preferences, where it finds an empty string.
        cachedCondition = condition;
        
        SharedPreferences preferences = context.getSharedPreferences("hr", Context.MODE_PRIVATE);
        if (condition == null) {
            // Null is stored as an empty string; loads treat empty as absent and return null.
            preferences.edit().putString("jobFilter", "").commit();
        } else {
            String jsonStr = JsonUtils.toJson(condition);
            // commit writes synchronously on the calling thread; its boolean result is ignored.
            preferences.edit().putString("jobFilter", jsonStr).commit();
        }
    }
    
    /**
     * 保存职位名称列表.
     */
    public static void savePositionSearch(PositionNameSearch search, Context context) {
        cachedPositionSearch = search;
        
        SharedPreferences preferences = context.getSharedPreferences("hr", Context.MODE_PRIVATE);
        if (search == null) {
            preferences.edit().putString("posFilter", "").commit();
        } else {
            String jsonStr = JsonUtils.toJson(search);
            preferences.edit().putString("posFilter", jsonStr).commit();
        }
    }
    
    /**
     * 加载筛选列表
     */
    public static Condition loadCondition(Context context) {
        if(cachedCondition!=null){
            return cachedCondition;
        }
        
        SharedPreferences preferences = context.getSharedPreferences("hr", Context.MODE_PRIVATE);
        String jsonStr = preferences.getString("jobFilter", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            cachedCondition = JsonUtils.fromJson(jsonStr,Condition.class);
            return cachedCondition;
        }
        
        return null;
    }
    
    /**
     * 加载筛选职位列表
     */
    public static PositionNameSearch loadPositionSearch(Context context) {
        if(cachedPositionSearch!=null){
        	return cachedPositionSearch;
        }
        
        SharedPreferences preferences = context.getSharedPreferences("hr", Context.MODE_PRIVATE);
        String jsonStr = preferences.getString("posFilter", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            cachedPositionSearch = JsonUtils.fromJson(jsonStr,PositionNameSearch.class);
            return cachedPositionSearch;
        }
        
        return null;
    }
    
}
