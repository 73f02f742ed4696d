/*
 * getInstance lazily creates the singleton, points the inherited delegate field at the
 * ListCallbackManager singleton, then gets the search object from SearchFactory.getApi and
 * attaches that delegate to it. Every public method passes its argument straight through.
 * CalculatorManager attaches the same ListCallbackManager instance, so a listener registered there
 * hears about both searches and calculations and must tell them apart by key.
 */
package cn.talrolor.core.search;

import cn.talrolor.core.request.base.RequestDelegate;
import cn.talrolor.core.callback.ListCallbackManager;
import cn.talrolor.core.search.impl.SearchFactory;
import com.jl.model.RequestParams2;

/**
 * Singleton that forwards search requests to the search implementation,
 * which reports to the shared {@link ListCallbackManager}.
 */
public class SearchManager extends RequestDelegate {

	/**
	 * Search object that does the work; it is null until the first getInstance call, so callers
	 * must always go through that method.
	 */
	private SearchBase delegate3;

	private static SearchManager instance;
	
	private SearchManager(){
		
	}
	
	public static SearchManager getInstance() {
		if(instance == null) {
			instance = new SearchManager();
		}
		if(instance.delegate == null) {
			instance.delegate = ListCallbackManager.getInstance();
		}
		if(instance.delegate3 == null) {
			instance.delegate3 = SearchFactory.getApi();
			// Runs after the delegate check so that attach never receives the field before it is
			// set. If delegate3 already exists, it is neither replaced nor attached again.
			instance.delegate3.attach(instance.delegate);
		}
		return instance;
	}

	public void searchDictionary(RequestParams2 params) {
		delegate3.searchDictionary(params);
	}
	
	public void getHospitalDetail(String hospitalId) {
		delegate3.getHospitalDetail(hospitalId);
	}

	public void searchHospitals(RequestParams2 params) {
		delegate3.searchHospitals(params);
	}

	public void searchPharmacies(RequestParams2 params){
		delegate3.searchPharmacies(params);
	}

	
	public void clearCache(){
		// Forwarded like the rest; which cache gets cleared is decided by the search object.
		delegate3.clearCache();
	}
	
	public void searchHandles(RequestParams2 params){
		delegate3.searchHandles(params);
	}

	public void getDocLabels(RequestParams2 params){
		delegate3.getDocLabels(params);
	}
	
	public void getDocDefinitions(RequestParams2 params){
		delegate3.getDocDefinitions(params);
	}
	
	public void searchMedicineCategories(RequestParams2 params){
		delegate3.searchMedicineCategories(params);
	}
	
	public void searchDocs(RequestParams2 params){
		delegate3.searchDocs(params);
	}
	
	public void getDocDetail(RequestParams2 params){
		delegate3.getDocDetail(params);
	}
	
	public void searchDocsByKeyword(RequestParams2 params){
		delegate3.searchDocsByKeyword(params);
	}

	public void getDocSections(RequestParams2 params){
		delegate3.getDocSections(params);
	}
	
	public void getDocReferences(RequestParams2 params){
		delegate3.getDocReferences(params);
	}
	
	public void getDocRelated(RequestParams2 params){
		delegate3.getDocRelated(params);
	}
	
	public void getDocStatistics(RequestParams2 params){
		delegate3.getDocStatistics(params);
	}
	
	public void getDocAttachments(RequestParams2 params){
		delegate3.getDocAttachments(params);
	}

}
