/*
 * Wraps a list of insurants so it travels as one serializable object; the list stays null until
 * set.
 */
package com.pa.health.insurance.bean;

import java.io.Serializable;
import java.util.List;

public class InsurantList implements Serializable {

	private static final long serialVersionUID = -6959737911140613000L;
	
	private List<Insurant> insurants;

	public List<Insurant> getInsurants() {
		return insurants;
	}

	public void setInsurants(List<Insurant> insurants) {
		this.insurants = insurants;
	}

}
