/*
 * String tags naming each request; ApiServiceImpl passes them with every call, and they identify
 * which request a response belongs to.
 */
package cn.talrolor.core.search.constants;

public class ApiNames {
    public static final String GET_DICTIONARY = "getDictionary",
            FIND_HOSPITAL = "findHospital",
            FIND_HOSPITAL_DETAIL = "findHospitalDetail",
            FIND_EVALUATION_LIST = "findEvaluationList",
            FIND_DRUG_SHOP = "findDrugShop",
            FIND_AGENCIES = "findAgencies",

    GET_FIRST_PAGE_LIST = "getFirstPageList",
    GET_KNOWLEDGE_FIRST_PAGE_LIST = "getKnowLedgeFirstPageList",
    GET_KNOWLEDGE_BY_LABEL = "getKnowLedgeByLable",
    GET_CATALOGUE_LIST = "getCatalogueList",
    GET_CATALOGUE_DETAIL = "getCatalogueDetial",
    GET_KNOWLEDGE_FILTER = "getKnowledgeFilter",
    GET_NEWCOMER_GUIDE_LIST = "getNewcomerGuideList",
    GET_HOME_ICON = "getHomeIcon",
    SAVE_HOME_ICON = "saveHomeIcon";

    /**
     * Typed Object rather than String, yet ApiServiceImpl passes it as a tag in the same way as
     * the others.
     */
    public static final Object SAVE_USED_ICON = "saveUsedIcon";

}
