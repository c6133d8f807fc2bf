/*
 * Declares no fields or methods, so each parsed array element carries no data.
 */
package com.synovex.selling.Activity.RetrofitAPI_Classes;

public class Sub_Cat_Items {
}
