/*
 * Declares a Retrofit service interface in which each method maps to one PHP endpoint path,
 * resolved against the client's base URL, and returns an unexecuted Call that the caller must
 * execute or enqueue. POST methods are form-url-encoded, so each @Field becomes a name=value pair
 * in the request body, while GET methods take no arguments. Responses are converted into the model
 * classes, most of them as arrays turned into Lists; only the two OTP calls return a single
 * object.
 */
package com.synovex.selling.Activity.RetrofitAPI;

import com.synovex.ecom.RETROFIT.otp;
import com.synovex.ecom.RETROFIT.verify_otp;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Banner;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Cat_banner;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Categories;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_ItemDesc_Details;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_Item_Details;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_Item_Open_hr_Details;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Category_items;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Cities;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Gallery;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Main_Category_items;
import com.synovex.selling.Activity.RetrofitAPI_Classes.Sub_Cat_Items;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RetrofitArrayAPI {


    /**
     * Sends the number under form key "mobile"; verify_OTP uses the same key alongside the code.
     */
    @FormUrlEncoded
    @POST("otp.php")
    Call<otp> sent_mob_num_OTP(
            @Field("mobile") String mob

    );

    /**
     * Posts the number and the entered code together and gets back a single verify_otp object
     * rather than a list.
     */
    @FormUrlEncoded
    @POST("verifyotp_m.php")
    Call<verify_otp> verify_OTP(
            @Field("mobile") String mob,
            @Field("otp") String otp

    );


    /**
     * All five filters travel as strings, so the caller formats latitude and longitude; Retrofit
     * omits any null argument from the form body.
     */
    @FormUrlEncoded
    @POST("search_cat.php")
    Call<List<Category_items>> get_main_category(
            @Field("city") String city,
            @Field("category") String filter_category,
            @Field("distance") String distance,
            @Field("lat") String latitude,
            @Field("lon") String longitude);

    /**
     * Posts the category id and gets back Gallery entries, each holding one gallery value.
     */
    @FormUrlEncoded
    @POST("c.php")
    Call<List<Gallery>> get_gallery(@Field("cat_id") String cat_id);

    //Search key
    @FormUrlEncoded
    @POST("search_key.php")
    Call<List<Category_items>> get_search_key(@Field("key") String key);

    //Category Main
    @GET("category.php")
    Call<List<Categories>> getCategory();

    //Group Category
    @GET("cat.php")
    Call<List<Category_items>> getCategory_items();


    //Main Category
    @GET("main_category.php")
    Call<List<Main_Category_items>> get_main_Category_items();


    //Main category Item Count
    @FormUrlEncoded
    @POST("main_cat_items.php")
    Call<List<Category_items>> get_main_category_count_items(
            @Field("cat_id") String cat_id
  );


    @GET("array.php")
    Call<List<Sub_Cat_Items>> sub_items();

    //City name
    @GET("city.php")
    Call<List<Cities>> getCity();

    //Banner
    @GET("banner.php")
    Call<List<Banner>> get_banner();


    //Banner
    @FormUrlEncoded
    @POST("search_cat_banner.php")
    Call<List<Cat_banner>> get_cat_banner(@Field("category") String category);

    /**
     * First of four calls keyed by the same cat_id field, each returning a different part of one
     * item's details.
     */
    @FormUrlEncoded
    @POST("cat_details.php")
    Call<List<Category_Item_Details>> get_cat_details(
            @Field("cat_id") String cat_id
    );

    /**
     * Address and description share the Category_ItemDesc_Details model, whose single field en
     * receives the text.
     */
    @FormUrlEncoded
    @POST("cat_details_address.php")
    Call<List<Category_ItemDesc_Details>> get_catAddress_details(
            @Field("cat_id") String cat_id
    );

    @FormUrlEncoded
    @POST("cat_details_description.php")
    Call<List<Category_ItemDesc_Details>> get_catDesc_details(
            @Field("cat_id") String cat_id
    );

    /**
     * Opening hours use their own model class, unlike the address and description calls.
     */
    @FormUrlEncoded
    @POST("cat_details_opening_hour.php")
    Call<List<Category_Item_Open_hr_Details>> get_cat_Opening_hr_details(
            @Field("cat_id") String cat_id
    );


}
