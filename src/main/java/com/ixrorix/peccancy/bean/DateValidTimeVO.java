/*
 * Serializable record pairing an id with an IN_DATE string.
 */
package com.ixrorix.peccancy.bean;

import java.io.Serializable;

public class DateValidTimeVO implements Serializable{
	public String id;
	public String IN_DATE; 
}
