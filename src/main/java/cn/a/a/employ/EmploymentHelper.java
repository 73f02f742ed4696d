/*
 * A singleton entry point that forwards each employment query to EmploymentQueryService with no
 * request parameters. getInstance sets the ListCallbackManager from
 * ListCallbackManager.getInstance() as the inherited delegate and attaches it to the query
 * service. Query results then flow back through that manager.
 */
package cn.a.a.employ;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;

public class EmploymentHelper extends RequestDelegate {

    private static EmploymentHelper instance;

    private EmploymentQueryBase queryService;

    private EmploymentHelper() {
    }

    public static EmploymentHelper getInstance() {
        if (instance == null) {
            instance = new EmploymentHelper();
        }
        // The delegate is filled before the service is fetched, so the attach call below gets the
        // callback manager rather than null.
        if (instance.delegate == null) {
            instance.delegate = ListCallbackManager.getInstance();
        }
        if (instance.queryService == null) {
            instance.queryService = EmploymentQueryService.getInstance();
            instance.queryService.attach(instance.delegate);
        }
        return instance;
    }

    public void queryRegister() {
        queryService.queryRegister(null);
    }

    public void queryAssistance() {
        queryService.queryAssistance(null);
    }

    public void queryPublicPost() {
        queryService.queryPublicPost(null);
    }

    public void queryTrainTest() {
        queryService.queryTrainTest(null);
    }

    public void queryFileAgency() {
        queryService.queryFileAgency(null);
    }
    
}
