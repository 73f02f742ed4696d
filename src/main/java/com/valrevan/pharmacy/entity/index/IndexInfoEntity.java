/*
 * Gson model of the drug store front page reply: one data object holding a list per page block.
 * Five of the blocks share ConfigBean's fields (id, name, image, and a jump type with its value),
 * so one handler can read any of them; the empty subclasses only give each list its own element
 * type. Sale blocks differ: each has its own id and image and carries the drugs it lists. The
 * field names match the reply's JSON keys, so spellings such as specailConfigList and prSowId must
 * stay as they are.
 */
package com.valrevan.pharmacy.entity.index;

import com.valrevan.pharmacy.entity.BaseEntity;

import java.util.List;

/**
 * Drug store front page: banner, category, special, scrolling text, recommend and sale blocks.
 */
public class IndexInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Any list may be null when the reply omits it; unlike ShopAllGoodsBean, no getter here
     * substitutes an empty list.
     */
    public static class DataBean {
        private List<RollImageConfigBean> rollImageConfigList;
        private List<ClassesConfigBean> classesConfigList;
        private List<SpecailConfigBean> specailConfigList;
        private List<GundongConfigBean> gundongConfigList;
        private List<RecommendConfigBean> recommendConfigList;
        private List<SalesConfigBean> salesConfigList;

        public List<RollImageConfigBean> getRollImageConfigList() {
            return rollImageConfigList;
        }

        public List<ClassesConfigBean> getClassesConfigList() {
            return classesConfigList;
        }

        public List<SpecailConfigBean> getSpecailConfigList() {
            return specailConfigList;
        }

        public List<GundongConfigBean> getGundongConfigList() {
            return gundongConfigList;
        }

        public List<RecommendConfigBean> getRecommendConfigList() {
            return recommendConfigList;
        }

        public List<SalesConfigBean> getSalesConfigList() {
            return salesConfigList;
        }

        /** One configured entry: where it jumps (jumpType 1/4 sort page, 2 web, 3 drug) and what it shows. */
        public static class ConfigBean {
            private String configId;
            private String name;
            private String imagePath;
            /**
             * Both jump fields are kept as received strings, so the type must be compared as text
             * such as "2", not as a number.
             */
            private String jumpType;
            private String jumpTypeVal;

            public String getConfigId() {
                return configId;
            }

            public String getName() {
                return name;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getJumpType() {
                return jumpType;
            }

            public String getJumpTypeVal() {
                return jumpTypeVal;
            }
        }

        /**
         * These subclasses add nothing, so each entry reads exactly as a ConfigBean.
         */
        public static class RollImageConfigBean extends ConfigBean {
        }

        public static class ClassesConfigBean extends ConfigBean {
        }

        public static class SpecailConfigBean extends ConfigBean {
        }

        public static class GundongConfigBean extends ConfigBean {
        }

        public static class RecommendConfigBean extends ConfigBean {
        }

        /**
         * Not a ConfigBean: a sale block has no name or jump and is opened by its prSowId, as
         * SortDetailActivity does for INDEX_DISCOUNT.
         */
        public static class SalesConfigBean {
            private String prSowId;
            private String imagePath;
            private List<DrugDsBean> drugDsList;

            public String getPrSowId() {
                return prSowId;
            }

            public String getImagePath() {
                return imagePath;
            }

            public List<DrugDsBean> getDrugDsList() {
                return drugDsList;
            }

            /**
             * Has the same fields as ShopAllGoodsBean.DataBean but is a separate type, so sale
             * drugs cannot be passed where search rows are expected without copying.
             */
            public static class DrugDsBean {
                private String drugDsId;
                private String drugName;
                private String price;
                private String imagePath;

                public String getDrugDsId() {
                    return drugDsId;
                }

                public String getDrugName() {
                    return drugName;
                }

                public String getPrice() {
                    return price;
                }

                public String getImagePath() {
                    return imagePath;
                }
            }
        }
    }
}
