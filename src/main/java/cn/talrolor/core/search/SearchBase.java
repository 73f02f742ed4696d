/*
 * Declares the search and document-lookup operations that SearchManager forwards to. Like the
 * calculators, it extends VolleyResponseHandler, so results come back through an attached callback
 * manager rather than as return values. Most operations take a RequestParams2 such as those that
 * SearchParams builds.
 */
package cn.talrolor.core.search;

import cn.talrolor.core.request.handler.VolleyResponseHandler;
import com.jl.model.RequestParams2;

public abstract class SearchBase extends VolleyResponseHandler{
	
	public abstract void searchDictionary(RequestParams2 params);
	
	/**
	 * Takes the hospital id as a plain String instead of a params map.
	 */
	public abstract void getHospitalDetail(String hospitalId);
	
	public abstract void searchHospitals(RequestParams2 params);
	
	public abstract void searchPharmacies(RequestParams2 params);

	public abstract void clearCache();

	public abstract void searchHandles(RequestParams2 params);
	
	public abstract void getDocLabels(RequestParams2 params);
	
	public abstract void getDocDefinitions(RequestParams2 params);
	
	public abstract void searchMedicineCategories(RequestParams2 params);
	
	public abstract void searchDocs(RequestParams2 params);
	
	public abstract void getDocDetail(RequestParams2 params);

	public abstract void searchDocsByKeyword(RequestParams2 params);
	
	public abstract void getDocSections(RequestParams2 params);
	
	public abstract void getDocReferences(RequestParams2 params);
	
	public abstract void getDocRelated(RequestParams2 params);
	
	public abstract void getDocStatistics(RequestParams2 params);
	
	public abstract void getDocAttachments(RequestParams2 params);
	
}
