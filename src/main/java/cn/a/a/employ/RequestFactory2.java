/*
 * Static factories, one per employment query. Each returns a new RequestParams2 from its
 * no-argument constructor and adds nothing to it, for a caller to fill and pass to
 * EmploymentQueryService.
 */
package cn.a.a.employ;

import com.jl.model.RequestParams2;

class RequestFactory2 {
    
    public static RequestParams2 createRegisterRequest() {
        return new RequestParams2();
    }
    
    public static RequestParams2 createAssistanceRequest() {
        return new RequestParams2();
    }
    
    public static RequestParams2 createPublicPostRequest() {
        return new RequestParams2();
    }
    
    public static RequestParams2 createTrainTestRequest() {
        return new RequestParams2();
    }
    
    public static RequestParams2 createFileAgencyRequest() {
        return new RequestParams2();
    }
    
}
