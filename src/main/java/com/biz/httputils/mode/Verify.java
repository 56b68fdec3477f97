/*
 * Public String fields with no logic; each licence keeps its number and its photo side by side
 * (yz_ and cy_ pairs).
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/** The shop's verification: identity, business and catering licences. */
public class Verify implements Serializable {
    public String verify;
    public String id_name;
    public String id_number;
    public String id_photo;
    public String shop_photo;
    public String company_name;
    public String yz_number;
    public String yz_photo;
    public String cy_number;
    public String cy_photo;
}
