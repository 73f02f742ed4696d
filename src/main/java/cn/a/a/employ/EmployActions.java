/*
 * String keys naming the five employment queries; EmploymentQueryService passes each one to
 * RequestSender.post together with the matching endpoint.
 */
package cn.a.a.employ;

public class EmployActions {
    
    public static final String REGISTER_QUERY = "employRegisterQuery";
    public static final String ASSISTANCE_QUERY = "employAssiatanceQuery";
    public static final String PUBLIC_JOB_QUERY = "publicJobQuery";
    public static final String TRAIN_TEST_QUERY = "trainTestQuery";
    public static final String FILE_AGENCY_QUERY = "fileAgencyQuery";
}
