/*
 * Serializable holder of four string fields: latitude, longitude, address and title.
 */
package com.ixrorix.zbradio.activity;

import java.io.Serializable;

public class StringRecord implements Serializable {

    public String latitude;

    public String longitude;

    public String address;

    public String title;

}
