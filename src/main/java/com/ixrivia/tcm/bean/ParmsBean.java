/*
 * One form field for RequestUtils.parms; value is sent as its string form.
 */
package com.ixrivia.tcm.bean;

public class ParmsBean {

    public String key;
    public Object value;

    public ParmsBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
