/*
 * The contract for the five employment queries, each taking a RequestParams2 that callers may
 * leave null. Extending VolleyResponseHandler lets an implementation hand itself to a request as
 * its response handler.
 */
package cn.a.a.employ;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

abstract class EmploymentQueryBase extends VolleyResponseHandler {
    
    public abstract void queryRegister(RequestParams2 parameter);
    public abstract void queryAssistance(RequestParams2 parameter);
    public abstract void queryPublicPost(RequestParams2 parameter);
    public abstract void queryTrainTest(RequestParams2 parameter);
    public abstract void queryFileAgency(RequestParams2 parameter);
    
}
