/*
 * Carries seven lists of FunctionBean entries. Each list getter substitutes a fresh empty
 * ArrayList for a null field, so callers can iterate without null checks. FunctionBean does the
 * same for its String fields, returning "" instead of null. FunctionBean is also Serializable,
 * which Java serialization requires of the elements held in the outer lists.
 */
package com.valrevan.app.vo.index;

import com.valrevan.app.vo.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAppEditBean extends BaseEntity implements Serializable {

    private List<FunctionBean> wdyylist;
    private List<FunctionBean> rmgnlist;
    private List<FunctionBean> ybcclist;
    private List<FunctionBean> ybjflist;
    private List<FunctionBean> bmjblist;
    private List<FunctionBean> yyfwlist;
    private List<FunctionBean> zjsylist;

    public List<FunctionBean> getRmgnlist() {
        // The empty list is not stored back. On a bean whose rmgnlist is null,
        // getRmgnlist().add(x) adds x to a throwaway list, and the next call returns another empty
        // list, so attach a list through the setter instead. The other six list getters behave the
        // same way.
        return rmgnlist == null ? new ArrayList<FunctionBean>() : rmgnlist;
    }

    public void setRmgnlist(List<FunctionBean> rmgnlist) {
        this.rmgnlist = rmgnlist;
    }

    public List<FunctionBean> getYbcclist() {
        return ybcclist == null ? new ArrayList<FunctionBean>() : ybcclist;
    }

    public void setYbcclist(List<FunctionBean> ybcclist) {
        this.ybcclist = ybcclist;
    }

    public List<FunctionBean> getYbjflist() {
        return ybjflist == null ? new ArrayList<FunctionBean>() : ybjflist;
    }

    public void setYbjflist(List<FunctionBean> ybjflist) {
        this.ybjflist = ybjflist;
    }

    public List<FunctionBean> getBmjblist() {
        return bmjblist == null ? new ArrayList<FunctionBean>() : bmjblist;
    }

    public void setBmjblist(List<FunctionBean> bmjblist) {
        this.bmjblist = bmjblist;
    }

    public List<FunctionBean> getYyfwlist() {
        return yyfwlist == null ? new ArrayList<FunctionBean>() : yyfwlist;
    }

    public void setYyfwlist(List<FunctionBean> yyfwlist) {
        this.yyfwlist = yyfwlist;
    }

    public List<FunctionBean> getZjsylist() {
        return zjsylist == null ? new ArrayList<FunctionBean>() : zjsylist;
    }

    public void setZjsylist(List<FunctionBean> zjsylist) {
        this.zjsylist = zjsylist;
    }

    public List<FunctionBean> getWdyylist() {
        // When the field is non-null, the live stored list is returned, so changes made to it do
        // show up in the bean.
        return wdyylist == null ? new ArrayList<FunctionBean>() : wdyylist;
    }

    public void setWdyylist(List<FunctionBean> wdyylist) {
        this.wdyylist = wdyylist;
    }


    /**
     * Declared static, so entries can be built and deserialized without an enclosing MyAppEditBean
     * instance.
     */
    public static class FunctionBean implements Serializable {
        private String id;
        private String name;
        /**
         * 模块类型
         */
        private String icon_type;
        private String icon_url;
        //菜单排列顺序
        private int order_num;
        private String enter_time;
        /**
         * 模块链接地址
         */
        private String link_url;

        /**
         * 是否有效标志
         */
        private String enabled_flag;
        /**
         * 城市id
         */
        private String city_id;

        /**
         * isAdd starts true, so an entry counts as added unless setAdd(false) is called, while
         * buchong starts false.
         */
        private boolean isAdd = true;

        private boolean buchong;

        public String getId() {
            // Returns "" in place of null, so an unset id cannot be told apart from one set to an
            // empty string.
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon_url() {
            return icon_url == null ? "" : icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getIcon_type() {
            return icon_type == null ? "" : icon_type;
        }

        public void setIcon_type(String icon_type) {
            this.icon_type = icon_type;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public String getEnter_time() {
            return enter_time == null ? "" : enter_time;
        }

        public void setEnter_time(String enter_time) {
            this.enter_time = enter_time;
        }

        public String getLink_url() {
            return link_url == null ? "" : link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getEnabled_flag() {
            return enabled_flag == null ? "" : enabled_flag;
        }

        public void setEnabled_flag(String enabled_flag) {
            this.enabled_flag = enabled_flag;
        }

        public String getCity_id() {
            return city_id == null ? "" : city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        /**
         * isAdd() and setAdd() expose the field isAdd under the JavaBeans property name add.
         */
        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean isAdd) {
            this.isAdd = isAdd;
        }

        /**
         * This boolean is read through a get-style accessor rather than an is-style one, and its
         * field starts false.
         */
        public boolean getBuchong() {
            return buchong;
        }

        public void setBuchong(boolean buchong) {
            this.buchong = buchong;
        }

    }
}
