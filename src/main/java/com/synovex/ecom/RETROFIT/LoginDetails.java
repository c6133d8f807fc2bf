/*
 * Customer record of six text fields: email, password, customer_id, pass, firstname and telephone.
 * Each has a getter only, and the class has no setters or constructor.
 */
package com.synovex.ecom.RETROFIT;

public class LoginDetails {
    String email;
    String password;
    String customer_id;
    String pass;
    String firstname;
    String telephone;

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getPass() {
        return pass;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getTelephone() {
        return telephone;
    }
}
