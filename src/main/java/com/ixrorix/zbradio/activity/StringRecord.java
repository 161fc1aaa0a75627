package com.ixrorix.zbradio.activity;

import java.io.Serializable;

/**
 * Serializable holder of four strings; every field starts out null.
 */
public class StringRecord implements Serializable {

    public String first;

    public String second;

    public String third;

    public String fourth;

}
