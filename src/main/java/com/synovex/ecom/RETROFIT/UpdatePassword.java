/*
 * Reply of updatePass; Forget compares its update text with the exact success message.
 */
package com.synovex.ecom.RETROFIT;

public class UpdatePassword {
    String update;

    public String getUpdate() {
        return update;
    }
}
