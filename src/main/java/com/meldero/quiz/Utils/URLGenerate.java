/*
 * Builds each API request URL as a fixed base address plus query parameters joined by plain string
 * concatenation, with no URL encoding, so every argument reaches the server exactly as given. Most
 * builders share the index.php endpoint and select the action through the get parameter, while the
 * avatar, profile and chat builders use other paths. Some builders also write the URL to the error
 * log under a tag before returning it.
 */
package com.meldero.quiz.Utils;

import android.util.Log;

public class URLGenerate {
    /**
     * Simplest form, with only get and apicode: get "yarisma" and apicode "abc" give
     * get=yarisma&apicode=abc.
     */
    public static String setDefaultURL(String get, String apicode) {

        Log.e("baglanti", "https://api.example/tumdersler/api/index.php?get=" + get + "&apicode=" + apicode);
        return "https://api.example/tumdersler/api/index.php?get=" + get + "&apicode=" + apicode;

    }

    /**
     * Builds the same query as setDefaultURLandroid and differs only in the log tag.
     */
    public static String setDefaultURLrandom(String get, String apicode, String android) {

        Log.e("baglanti", "https://api.example/tumdersler/api/index.php?get=" + get + "&apicode=" + apicode + "&android=" + android);
        return "https://api.example/tumdersler/api/index.php?get=" + get + "&apicode=" + apicode + "&android=" + android;

    }

    public static String setDefaultURLandroid(String get, String apicode, String android) {

        Log.e("idlibaglanti", "https://api.example/tumdersler/api/index.php?get=" + get + "&apicode=" + apicode + "&android=" + android);
        return "https://api.example/tumdersler/api/index.php?get=" + get + "&apicode=" + apicode + "&android=" + android;

    }

    /**
     * The id value goes last, so get "videodetails", apicode "abc" and id "42" yield
     * get=videodetails&apicode=abc&id=42.
     */
    public static String setDefaultURLwithID(String get, String apicode, String id) {

        Log.e("idlibaglanti", "https://api.example/tumdersler/api/index.php?get=" + get + "&apicode=" + apicode + "&id=" + id);
        return "https://api.example/tumdersler/api/index.php?get=" + get + "&apicode=" + apicode + "&id=" + id;

    }


    public static String setBuyURL(String apicode, String jokertype) {
        return "https://api.example/tumdersler/api/index.php?get=buyjoker&apicode=" + apicode + "&joker=" + jokertype;
    }

    /**
     * Arguments map to query keys as written: username is sent under email and password under
     * password.
     */
    public static String setLoginURL(String username, String password) {
        return "https://api.example/tumdersler/api/index.php?get=loginviaemail&email=" + username + "&password=" + password;
    }

    /**
     * Keys are filled by position: the username argument goes under email and the email argument
     * under username, so swapping arguments at a call site changes what the server receives.
     */
    public static String setRegisterURL(String username, String password, String email, String android) {
        return "https://api.example/tumdersler/api/index.php?get=registerviaemail&email=" + username + "&password=" + password + "&username=" + email + "&android=" + android;
    }

    /**
     * name is sent under email, id under password and email under username.
     */
    public static String setFacebookURL(String name, String id, String email) {
        return "https://api.example/tumdersler/api/index.php?get=loginviafacebook&email=" + name + "&password=" + id + "&username=" + email;
    }

    /**
     * userid goes under email, name under password, username under username and avatar under
     * avatar.
     */
    public static String setGoogleURL(String userid, String name, String username, String avatar, String android) {
        return "https://api.example/tumdersler/api/index.php?get=loginviagoogle&email=" + userid + "&password=" + name + "&username=" + username + "&avatar=" + avatar + "&android=" + android;
    }

    public static String setRegisterGuestURL(String android) {
        return "https://api.example/tumdersler/api/index.php?get=regviaguest&android=" + android;
    }

    public static String setWrongQuesURL(String apicode, String questionid, String username) {
        return "https://api.example/tumdersler/api/index.php?get=wrongques&apicode=" + apicode + "&question=" + questionid + "&umsg=" + username;
    }

    /**
     * The query lists kategori under exam before total, even though total comes first in the
     * parameter list.
     */
    public static String setSendAnsURL(String apicode, String ans, String total, String kategori) {
        Log.e("baglanti", "https://api.example/tumdersler/api/index.php?get=sendans&apicode=" + apicode + "&ans=" + ans + "&exam=" + kategori + "&total=" + total);
        return "https://api.example/tumdersler/api/index.php?get=sendans&apicode=" + apicode + "&ans=" + ans + "&exam=" + kategori + "&total=" + total;
    }

    public static String setRndQuesURL(String apicode, String limit, String id) {
        Log.e("baglanti", "https://api.example/tumdersler/api/index.php?get=rndquestions&apicode=" + apicode + "&limit=" + limit + "&id=" + id);
        return "https://api.example/tumdersler/api/index.php?get=rndquestions&apicode=" + apicode + "&limit=" + limit + "&id=" + id;
    }

    /**
     * The five options are sent as opt1 to opt5, and correct is sent under the chk1 key.
     */
    public static String setSendUserQuesURL(String apicode, String question, String opt1, String opt2, String opt3, String opt4, String opt5, String correct, String answer) {
        return "https://api.example/tumdersler/api/index.php?get=sendquestion&apicode=" + apicode + "&question=" +question + "&opt1=" + opt1 + "&opt2=" + opt2 + "&opt3=" + opt3 + "&opt4=" + opt4 + "&opt5=" + opt5 + "&chk1=" + correct + "&answer=" + answer;
    }

    public static String setAvatarUploadURL(String apicode) {
        // Uses a separate avatar endpoint instead of index.php and carries only apicode.
        return "https://api.example/tumdersler/api/avatar/index.php?&apicode=" + apicode;
    }

    public static String setprofilurl(String apicode) {
        // The apicode is sent as the get value, not as an apicode parameter.
        return "https://api.example/tumdersler/api/profil.php?get="+apicode;
    }

    public static String setsohbeturl(String apicode){
        // Points to a different base path from the other builders and again passes apicode as get.
        return "https://api.example/tum7/blabax/account.php?get="+apicode;
    }
}
