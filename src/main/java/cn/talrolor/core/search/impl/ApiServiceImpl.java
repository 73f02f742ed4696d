/*
 * Singleton SearchBase implementation that turns each call into a single HTTP request through
 * RequestSender. Every request passes this instance as the receiver, with an ApiNames tag and a
 * response class for parsing, so results return through SearchBase. Method names often differ from
 * the endpoint they call; the target path, tag and response class in each call show what is
 * actually requested. All methods except getHospitalDetail post with cookies and the caller's
 * RequestParams2.
 */
package cn.talrolor.core.search.impl;

import cn.talrolor.core.search.SearchBase;
import cn.talrolor.core.search.constants.ApiNames;

import com.valrevan.app.vo.assistant.HandleListInfo;
import com.valrevan.app.vo.assistant.HospDetailInfo;
import com.valrevan.app.vo.assistant.HospEvaluationListInfo;
import com.valrevan.app.vo.assistant.HospListInfo;
import com.valrevan.app.vo.assistant.PharmacyListInfo;
import com.valrevan.app.vo.catalogue.CatalogueDetailInfo;
import com.valrevan.app.vo.catalogue.CatalogueListInfo;
import com.valrevan.app.vo.common.DictInfo;
import com.valrevan.app.vo.document.DocLabelDefList;
import com.valrevan.app.vo.document.DocList;
import com.valrevan.app.vo.firstpage.SysFirstPageListInfo;
import com.valrevan.app.vo.index.MyAppEditBean;
import com.valrevan.app.vo.mine.NewcomerGuideListInfo;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

public class ApiServiceImpl extends SearchBase {

    private static ApiServiceImpl mInstance;

    private ApiServiceImpl() {
        super();
    }

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static ApiServiceImpl getInstance() {
        if (null == mInstance) {
            mInstance = new ApiServiceImpl();
        }
        return mInstance;

    }

    @Override
    public void searchDictionary(RequestParams2 params) {
        RequestSender.postWithCookies("http://insurance.example/app/common/dict.htm", ApiNames.GET_DICTIONARY, params, this, DictInfo.class, false, false,
                new String[0]);
    }

    @Override
    public void searchHospitals(RequestParams2 params) {
        RequestSender.postWithCookies("http://insurance.example/app/assistant/queryhosp.htm", ApiNames.FIND_HOSPITAL, params, this, HospListInfo.class, false, false,
                new String[0]);
    }

    @Override
    public void searchPharmacies(RequestParams2 params) {
        // Despite the name, requests hospital detail, parsed as HospDetailInfo.
        RequestSender.postWithCookies("http://insurance.example/app/assistant/hospdetail.htm", ApiNames.FIND_HOSPITAL_DETAIL, params, this, HospDetailInfo.class, false, false,
                new String[0]);
    }

    @Override
    public void searchHandles(RequestParams2 params) {
        // Requests a hospital's evaluation list, parsed as HospEvaluationListInfo.
        RequestSender.postWithCookies("http://insurance.example/app/assistant/hospeval.htm", ApiNames.FIND_EVALUATION_LIST, params, this, HospEvaluationListInfo.class, false, false,
                new String[0]);
    }

    @Override
    public void getDocLabels(RequestParams2 params) {
        // Requests the pharmacy list (FIND_DRUG_SHOP), not document labels.
        RequestSender.postWithCookies("http://insurance.example/app/assistant/querypharm.htm", ApiNames.FIND_DRUG_SHOP, params, this, PharmacyListInfo.class, false, false,
                new String[0]);
    }

    @Override
    public void getDocDefinitions(RequestParams2 params) {
        // Requests the handling agency list, parsed as HandleListInfo.
        RequestSender.postWithCookies("http://insurance.example/app/assistant/queryhandle.htm", ApiNames.FIND_AGENCIES, params, this, HandleListInfo.class, false, false,
                new String[0]);
    }

    @Override
    public void clearCache() {
        // Deletes nothing: it posts with null params to the first-page images endpoint and parses
        // SysFirstPageListInfo.
        RequestSender.postWithCookies("http://insurance.example/app/firstpage/queryfirstpageimgs.htm",ApiNames.GET_FIRST_PAGE_LIST,null,this,SysFirstPageListInfo.class,false,false,new String[0]);
    }

    @Override
    public void searchMedicineCategories(RequestParams2 params) {
        // Requests the first-page knowledge documents as DocList.
        RequestSender.postWithCookies("http://insurance.example/app/document/queryfirstpagedocs.htm",ApiNames.GET_KNOWLEDGE_FIRST_PAGE_LIST,params,this,DocList.class,false,false,new String[0]);
    }

    @Override
    public void searchDocs(RequestParams2 params) {
        // Requests documents by label; the response shares the DocList type with the previous
        // call, so the tag tells them apart.
        RequestSender.postWithCookies("http://insurance.example/app/document/querydocsbylabel.htm",ApiNames.GET_KNOWLEDGE_BY_LABEL,params,this,DocList.class,false,false,new String[0]);
    }

    @Override
    public void getDocDetail(RequestParams2 params) {
        // Searches the catalogue list, parsed as CatalogueListInfo.
        RequestSender.postWithCookies("http://insurance.example/app/micat/search.htm",ApiNames.GET_CATALOGUE_LIST,params,this,CatalogueListInfo.class,false,false,new String[0]);
    }

    @Override
    public void searchDocsByKeyword(RequestParams2 params) {
        // Requests one catalogue entry's detail.
        RequestSender.postWithCookies("http://insurance.example/app/micat/detail.htm",ApiNames.GET_CATALOGUE_DETAIL,params,this,CatalogueDetailInfo.class,false,false,new String[0]);
    }

    @Override
    public void getDocSections(RequestParams2 params) {
        // Requests the knowledge label definitions used as filters.
        RequestSender.postWithCookies("http://insurance.example/app/document/getdoclabeldeflist.htm",ApiNames.GET_KNOWLEDGE_FILTER,params,this,DocLabelDefList.class,false,false,new String[0]);
    }

    @Override
    public void getDocReferences(RequestParams2 params) {
        // Requests the newcomer guide list.
        RequestSender.postWithCookies("http://insurance.example/app/guide/getguidelist.htm",ApiNames.GET_NEWCOMER_GUIDE_LIST,params,this,NewcomerGuideListInfo.class,false,false,new String[0]);
    }

    @Override
    public void getDocRelated(RequestParams2 params) {
        // The three home-icon calls are the only ones that set the first boolean flag to true.
        RequestSender.postWithCookies("http://insurance.example/app/appicon/queryAppIcon.htm",ApiNames.GET_HOME_ICON,params,this,MyAppEditBean.class,true,false,new String[0]);
    }

    @Override
    public void getDocStatistics(RequestParams2 params) {
        // Saves the user's home icon choice; the reply is parsed as MyAppEditBean.
        RequestSender.postWithCookies("http://insurance.example/app/appicon/saveMyIcon.htm",ApiNames.SAVE_HOME_ICON,params,this,MyAppEditBean.class,true,false,new String[0]);
    }

    @Override
    public void getDocAttachments(RequestParams2 params) {
        // Records used icons with the Object-typed SAVE_USED_ICON tag.
        RequestSender.postWithCookies("http://insurance.example/app/appicon/saveUsedIcon.htm",ApiNames.SAVE_USED_ICON,params,this,MyAppEditBean.class,true,false,new String[0]);
    }

    @Override
    public void getHospitalDetail(String hospId) {
        // A plain GET with hospId sent as the cardNo query value, concatenated without encoding,
        // and the tag "manbing".
        RequestSender.get("http://insurance.example/app/security/queryChronicDiseaseList.htm?cardNo=" + hospId, "manbing", this);
    }

}
