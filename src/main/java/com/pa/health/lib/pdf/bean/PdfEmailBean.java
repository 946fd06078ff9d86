package com.pa.health.lib.pdf.bean;

import java.io.Serializable;

/**
 * The e-mail address the user's policies are sent to.
 */
public class PdfEmailBean implements Serializable {

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
