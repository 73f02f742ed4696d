/*
 * Supplies the TreatmentGateway implementation, always the HTTP singleton.
 */
package cn.talrolor.core.treatment.impl;

import cn.talrolor.core.treatment.TreatmentGateway;

public class GatewayFactory {

	public static TreatmentGateway getGateway(){
		return HttpTreatmentGateway.getInstance();
	}
	
}
