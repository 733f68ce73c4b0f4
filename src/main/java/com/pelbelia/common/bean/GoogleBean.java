/*
 * Holds four string values (id, terminal, charge_type and is_hide) with plain getters and setters
 * and no annotations or base class. is_hide is a String, so any flag check is a string comparison
 * made by the caller.
 */
package com.pelbelia.common.bean;

public class GoogleBean {

    private String id;
    private String terminal;
    private String charge_type;
    private String is_hide;

    public String getId() { return id;}

    public void setId(String id) { this.id = id; }

    public String getTerminal() { return terminal; }

    public void setTerminal(String terminal) { this.terminal = terminal; }

    public String getCharge_type() { return charge_type; }

    public void setCharge_type(String charge_type) { this.charge_type = charge_type; }

    public String getIs_hide() { return is_hide;}

    public void setIs_hide(String is_hide) { this.is_hide = is_hide; }
}
