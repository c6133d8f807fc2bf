/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each method maps to one server
 * script path, resolved against the base URL of whatever Retrofit instance builds the
 * implementation. All methods except getCategories are form-encoded POSTs whose arguments become
 * the named form fields, while getCategories is a GET that sends nothing. Each method returns an
 * unexecuted Call, which the caller must enqueue or execute, and that instance's converter turns
 * the response body into the declared type.
 */
package com.synovex.ecom.RETROFIT;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RetrofitArrayAPI {

    //get category

    @FormUrlEncoded
    @POST("sample2.php")
    Call<List<SubCategory>> getCategory(
            @Field("parent_id") String parentId
    );

    /**
     * Takes no arguments, so every call asks for the same list; getCategory above instead posts a
     * parent_id form field and returns SubCategory entries.
     */
    @GET("sample.php")
    Call<List<CategoryRetro>> getCategories(

    );

    @FormUrlEncoded
    @POST("item_detail.php")
    Call<List<MenuDetails>> getMenuDetails (
            @Field("category_id") String categoryId
    );

    @FormUrlEncoded
    @POST("get_details.php")
    Call<List<GetMenuDescription>> getDescription(

            @Field("product_id") String productId
    );

    /**
     * Both ids are sent as text form fields. Retrofit leaves a field out of the body when its
     * argument is null, so callers must pass both.
     */
    @FormUrlEncoded
    @POST("addCart.php")
    Call<AddCart> addcart(
            @Field("customer_id") String customerId,
            @Field("product_id") String productId

    );

    /**
     * quantity is a String, so the caller converts a count first, e.g. 3 is passed as "3".
     */
    @FormUrlEncoded
    @POST("updatequantity.php")
    Call<UpdateCart> updateCart(
            @Field("customer_id") String customerId,
            @Field("product_id") String productId,
            @Field("quantity") String quantity
    );

    @FormUrlEncoded
    @POST("deletecart.php")
    Call<DeleteCart> deletecart(
            @Field("customer_id") String customerId,
            @Field("product_id") String productId

    );

    @FormUrlEncoded
    @POST("addwish.php")
    Call<AddWish> Wish(
            @Field("customer_id") String customerId,
            @Field("product_id") String productId

    );

    /**
     * The parameter names differ from Wish, but they fill the same two form fields, and the reply
     * is parsed into the same AddWish type.
     */
    @FormUrlEncoded
    @POST("deletewish.php")
    Call<AddWish> DeleteWish(
            @Field("customer_id") String c_id,
            @Field("product_id") String p_id
    );

    //get cart get wish

    @FormUrlEncoded
    @POST("cartgetnew.php")
    Call<List<GetCart>> getCart(
            @Field("customer_id") String cid
    );

    @FormUrlEncoded
    @POST("wishgetnew.php")
    Call<List<GetWish>> getWish(
            @Field("customer_id") String cid
    );

    //Add Customer
    @FormUrlEncoded
    @POST("addCustomer.php")
    Call<AddCustomer> AddCustomer(
            @Field("fname") String fname,
            @Field("lname") String lname,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("pass") String pass

    );

    /**
     * Sends email and pass and expects a list of LoginDetails rather than a single object.
     */
    @FormUrlEncoded
    @POST("customerlog.php")
    Call<List<LoginDetails>> getLoginDetails(

            @Field("email") String email,
            @Field("pass") String pass
    );

    //update password
    @FormUrlEncoded
    @POST("updatepassword.php")
    Call<UpdatePassword> updatePass(
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("pass") String pass
    );

    //update customer
    @FormUrlEncoded
    @POST("updatecustomer.php")
    Call<UpdatePassword> updateCustomer(
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("pass") String pass

    );

    //buy

    @FormUrlEncoded
    @POST("buy.php")
    Call<Buy> buy(
            @Field("fname") String fname,
            @Field("lname") String lname,
            @Field("phone") String phone,
            @Field("address") String address,
            @Field("city") String city,
            @Field("country") String country,
            @Field("cid") String cid
    );

    /**
     * Sends ten form fields, all of them Strings, including the order total as text.
     */
    @FormUrlEncoded
    @POST("addShipDetails.php")
    Call<AddCard> addCard(
            @Field("cid") String cid,
            @Field("email") String email,
            @Field("fname") String fname,
            @Field("lname") String lname,
            @Field("phone") String phone,
            @Field("address") String address,
            @Field("address_2") String address_2,
            @Field("pin") String pin,
            @Field("city") String city,
            @Field("total") String total

    );

    /**
     * p_price is the only Integer field in this interface; Retrofit writes it into the form as its
     * decimal text, e.g. 250 becomes "250".
     */
    @FormUrlEncoded
    @POST("addOrderProduct.php")
    Call<AddOrderProduct> addorderProduct(

            @Field("order_id") String order_id,
            @Field("p_id") String p_id,
            @Field("p_name") String p_name,
            @Field("p_quan") String p_quan,
            @Field("p_price") Integer p_price

    );

    /**
     * sub_tot, gst and main_tot travel as strings, so any rounding or formatting must happen
     * before the call.
     */
    @FormUrlEncoded
    @POST("addOrderData.php")
    Call<AddOrderData> addOrderData(

            @Field("order_id") String order_id,
            @Field("sub_tot") String sub_tot,
            @Field("gst") String gst,
            @Field("main_tot") String main_tot,
            @Field("email") String email

    );

}
