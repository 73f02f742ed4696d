package cn.a.a.employ;

import com.jl.model.RequestParams2;

/**
 * Every factory method returns a fresh, empty RequestParams2; none sets any field, so callers add
 * their own parameters.
 */
class RequestFactory2 {
    
    public static RequestParams2 createRegisterRequest() {
        RequestParams2 requestParams = new RequestParams2();
        return requestParams;
    }
    
    public static RequestParams2 createAssistanceRequest() {
        RequestParams2 requestParams = new RequestParams2();
        return requestParams;
    }
    
    public static RequestParams2 createPublicPostRequest() {
        RequestParams2 requestParams = new RequestParams2();
        return requestParams;
    }
    
    public static RequestParams2 createTrainTestRequest() {
        RequestParams2 requestParams = new RequestParams2();
        return requestParams;
    }
    
    public static RequestParams2 createFileAgencyRequest() {
        RequestParams2 requestParams = new RequestParams2();
        return requestParams;
    }
    
}
