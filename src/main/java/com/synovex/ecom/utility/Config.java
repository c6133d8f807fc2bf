/*
 * Holds the app's shared string and number constants: notification ids, a push topic name,
 * broadcast action names, the shared preferences file name, the JSON and request field keys used
 * by screens, and the server endpoint addresses. Nothing here runs logic; each value is read
 * directly by other classes through static access. Many endpoints end in a query parameter with an
 * empty value, so callers append an id, email or phone to complete the address. The addresses
 * point at four hosts, one of them a private local network address that is reachable only from the
 * same network.
 */
package com.synovex.ecom.utility;

public class Config {

    // CONSTANTS
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";

    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";

    public static final String SHARED_PREF = "ah_firebase";

    /**
     * These short keys name the extras or JSON fields a product row is passed with; PT_ID has the
     * same text as KEY_PT_ID and KEY_PID, so any of them reads the same field.
     */
    public static final String DEC="dec";
    public static final String PT_ID="product_id";
    public static final String IMG="image_name";
    public static final String STAR="star";
    /**
     * CUSTOMER_ID, TAG_CUSID, KEY_CID and KEY_CUM_ID all hold the same text, so they can be
     * swapped freely when reading or writing the customer field.
     */
    public static final String CUSTOMER_ID = "customer_id";

    public static final String TAG_CUSID = "customer_id";
    /**
     * Names the JSON array that a server response wraps its rows in.
     */
    public static final String TAG_JSON_ARRAY = "result";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_CITY = "city";
    public static final String KEY_STATE = "state";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_PT_ID = "product_id";
    public static final String KEY_CID = "customer_id";
    public static final String KEY_CUM_ID = "customer_id";
    public static final String KEY_PID = "product_id";
    public static final String KEY_QN = "quantity";
    public static final String KEY_DATE = "date";
    public static final String TAG_IMAGE_URL = "iname";
    public static final String TAG_PZ = "price";
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY__GRAM = "gram";
    public static final String KEY_ADHAR = "adhar";
    public static final String KEY__EMAIL = "email";
    public static final String KEY__PAN = "pan";
    public static final String KEY__PCODE = "pcode";
    /**
     * The trailing extra "s" keeps this name apart from KEY_ADDRESS, which maps to the field
     * "address", while this one maps to "address1".
     */
    public static final String KEY_ADDRESSs = "address1";
    public static final String KEY_PASS = "pass";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_FNAME = "fname";
    public static final String KEY_LNAME = "lname";
    public static final String TAG_UNAME = "uname";

    // chit Maintainance
    public static final String DATA_TRANS="http://www.jewelshop.example/MobileApp/gettranscation.php?customer_id=";
    public static final String DATA_DCHIT="http://www.jewelshop.example/MobileApp/dchit.php?customer_id=";
    public static final String URL_GET_CHIT="http://www.jewelshop.example/MobileApp/getchit.php?email=";
    public static final String DATA_ALL="http://www.jewelshop.example/MobileApp/getCoinAll.php";
    public static final String URL_GET_PASS="http://www.jewelshop.example/MobileApp/getidpass.php?email=";
    public static final String DATA_CUS_REG="http://www.jewelshop.example/MobileApp/getcustomer.php?customer_id=";

    public static final String URL_CHIT_LOG="http://www.jewelshop.example/MobileApp/testlog.php?chit_id=&pass=";
    public static final String URL_CHIT_LOGCMP="http://www.jewelshop.example/MobileApp/chitlog.php?chit_id=";

    public static final String URL_UPDATE_QN="http://www.jewelshop.example/MobileApp/updatequantity.php";
    public static final String URL_UPDATE_CUS="http://www.jewelshop.example/MobileApp/updatecustomer.php";
    public static final String URL_ADDW="http://www.jewelshop.example/MobileApp/addwish.php";

    /**
     * These addresses use a private local network address, so they only answer from a device on
     * that network.
     */
    public static final String URL_ADD="http://192.168.1.20/ecomT/addcard.php";
    public static final String URL_ADD_CUSTOMER="http://192.168.1.20/ecomT/addcustomer.php";
    public final static String URL_DELETE_EMP = "http://www.jewelshop.example/PHP_Sa/deleteEmp.php?id=";
    public final static String URL_GET_CUS= "http://192.168.1.20/ecomT/recus.php?telephone=";
    public static final String DATA_CART="http://www.jewelshop.example/MobileApp/cartgetnew.php?customer_id=";
    public static final String DATA_WISH="http://www.jewelshop.example/MobileApp/whishgetnew.php?customer_id=";
    public final static String DELETECART_URL = "http://www.jewelshop.example/MobileApp/cartdelete.php?product_id=";
    public final static String DELETE_URL = "http://www.jewelshop.example/MobileApp/deleteStud.php?customer_id=&product_id=";
    public static final String DELETE_CART="http://www.jewelshop.example/MobileApp/deletecart.php?product_id=&customer_id=";


    /**
     * DATA_BUY and DATA_SPEC hold the identical address, so both load the same product record.
     */
    public static final String DATA_BUY="http://www.jewelshop.example/MobileApp/getgold.php?product_id=";
    public static final String DATA_SPEC="http://www.jewelshop.example/MobileApp/getgold.php?product_id=";
    public static final String DATA_SCHIT="http://www.jewelshop.example/MobileApp/swachit.php?customer_id=";

    public static final String TAG_ID = "id";
    public static final String TAG_PASS = "pass";

    /**
     * The fields from here down are not final, so any class may reassign them at run time and
     * later readers see the new value.
     */
    public static String CartT = "http://192.168.1.20/ecomT/Category1.php";
    public static String DescriptionT = "http://192.168.1.20/ecomT/Category.php";

public static String AdminPageURL = "http://www.adminsite.example/demo/ecommerce/";
    /**
     * CategoryAPI is built once, when the class is first loaded, from AdminPageURL; reassigning
     * AdminPageURL afterwards leaves CategoryAPI pointing at the old base.
     */
    public static String CategoryAPI = AdminPageURL + "api/get-all-category-data.php";

    public static String AccessKey = "YOUR_ACCESS_KEY";
     public static String WIsh_Add = "http://www.webshop.example/onlineshop/MobileApp/wishgetnew.php?customer_id=";
    public static String Delete_Wish = "http://www.webshop.example/onlineshop/MobileApp/deletewish.php?cid=";
    public static String Add_Wish = "http://www.webshop.example/onlineshop/MobileApp/addwish.php";
    public static String Register = "http://www.webshop.example/onlineshop/MobileApp/addCustomer.php";

    /**
     * Unlike most of its neighbours, this address and BASEURL use https, so a request through them
     * is encrypted while the http ones are not.
     */
    public static String GET_Customer = "https://www.webshop.example/onlineshop/MobileApp/customerlog.php";

    /**
     * Category is only the directory with a trailing slash, so a caller must append a script name
     * to it.
     */
    public static String Category = "http://www.webshop.example/onlineshop/MobileApp/";
    public static String SubCategory = "http://www.webshop.example/onlineshop/MobileApp/sample1.php?parent_id=";

    public static String Main_Product = "http://www.webshop.example/onlineshop/MobileApp/item_detail.php";
    public static String Details = "http://www.webshop.example/onlineshop/MobileApp/get_details.php";

    public static String Add_CART = "http://www.webshop.example/onlineshop/MobileApp/addCart.php";


    public static String Update = "http://www.webshop.example/onlineshop/MobileApp/updatequantity.php";
    public static String DELETECART = "http://www.webshop.example/onlineshop/MobileApp/deletecart.php?customer_id=";
    public static String Get_Cart = "http://www.webshop.example/onlineshop/MobileApp/cartgetnew.php?customer_id=";
   public static String getOrder="http://www.webshop.example/onlineshop/MobileApp/getorder.php?customer_id=";
   public static String BUY="http://www.webshop.example/onlineshop/MobileApp/buy.php";

    public final static String Customer_Details = "http://www.webshop.example/onlineshop/MobileApp/get_customer.php?customer_id=";
    public final static String Update_Customer_Details = "http://www.webshop.example/onlineshop/MobileApp/updatecustomer.php";
    public static String BASEURL="https://www.webshop.example/onlineshop/MobileApp/";
    /**
     * This holds the same text as URL_ADDW, so either constant reaches the same script.
     */
    public static final String URL_ADDWISH="http://www.jewelshop.example/MobileApp/addwish.php";

}
