/*
 * Sends each employment query as a POST to its own fixed endpoint. Each request carries the
 * matching EmployActions key and the value class for that query. The service passes itself as the
 * response handler. getInstance fills its inherited requestHub from
 * ListCallbackManager.getInstance(), which is the same call EmploymentHelper uses for its
 * delegate.
 */
package cn.a.a.employ;

import cn.talrolor.core.callback.ListCallbackManager;
import com.valrevan.app.vo.employ.EmployAssistanceInfo;
import com.valrevan.app.vo.employ.EmployUnemployInfo;
import com.valrevan.app.vo.employ.FileAgentInfo;
import com.valrevan.app.vo.employ.PublicPostInfo;
import com.valrevan.app.vo.employ.TrainTestListInfo;
import com.jl.model.RequestParams2;
import com.jl.model.RequestSender;

public class EmploymentQueryService extends EmploymentQueryBase {
    
    private static EmploymentQueryService instance;
    
    private EmploymentQueryService() {
    }
    
    public static EmploymentQueryService getInstance() {
        if (instance == null) {
            instance = new EmploymentQueryService();
        }
        // This is checked apart from instance creation, so a hub that was cleared after the first
        // call is set again on the next getInstance.
        if (instance.requestHub == null) {
            instance.requestHub = ListCallbackManager.getInstance();
        }
        return instance;
    }
    
    @Override
    public void queryRegister(RequestParams2 parameter) {
        // parameter may be null, and every call from EmploymentHelper passes null. The other four
        // queries follow this same shape with their own key and value class.
        RequestSender.post("http://service.example/app/employment/registerquery.htm", EmployActions.REGISTER_QUERY, parameter, this, EmployUnemployInfo.class);
    }
    
    @Override
    public void queryAssistance(RequestParams2 parameter) {
        RequestSender.post("http://service.example/app/employment/assistancequery.htm", EmployActions.ASSISTANCE_QUERY, parameter, this, EmployAssistanceInfo.class);
    }
    
    @Override
    public void queryPublicPost(RequestParams2 parameter) {
        RequestSender.post("http://service.example/app/employment/publicwelfarepostquery.htm", EmployActions.PUBLIC_JOB_QUERY, parameter, this, PublicPostInfo.class);
    }
    
    @Override
    public void queryTrainTest(RequestParams2 parameter) {
        RequestSender.post("http://service.example/app/employment/trainingtest.htm", EmployActions.TRAIN_TEST_QUERY, parameter, this, TrainTestListInfo.class);
    }
    
    @Override
    public void queryFileAgency(RequestParams2 parameter) {
        RequestSender.post("http://service.example/app/employment/fileagentquery.htm", EmployActions.FILE_AGENCY_QUERY, parameter, this, FileAgentInfo.class);
    }
    
}
