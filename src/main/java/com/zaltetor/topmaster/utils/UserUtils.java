/*
 * Static wrapper around the "account" SharedPreferences file that stores login data, profile
 * fields, counters and UI settings as separate keys. Each setter opens an editor, writes one or a
 * few keys and commits synchronously. Each getter reads one key with a fixed default, so a read
 * before any write, or after LogOut, returns that default. The preferences handle is resolved once
 * at class load from Application.getInstance(). Several keys are written by more than one setter,
 * such as userId, userIcon, phoneNumber, introduction and operationId, so the last write wins.
 */
package com.zaltetor.topmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltetor.topmaster.Application;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.ui.member.UserBean;

import java.lang.ref.WeakReference;

public class UserUtils {
    /**
     * Role codes matched as text against the stored role string by isUserInRole. GUEST equals
     * readRole's default of "4".
     */
    public static final int USER = 2;
    public static final int TEACHER = 3;
    public static final int GUEST = 4;
    /**
     * Resolved once when the class loads, so the Application instance must exist by the first use
     * of any method here.
     */
    static WeakReference<Application> s_context = new WeakReference<>(Application.getInstance());
    static Application application = s_context.get();
    /**
     * Every key below lives in this single file, opened with MODE_MULTI_PROCESS.
     */
    static SharedPreferences sharedPreferences = application.getSharedPreferences("account", Context.MODE_MULTI_PROCESS);


    public static void setNettype(int pos){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("Nettype", pos);
        // commit writes on the calling thread, and its boolean result is ignored; every setter
        // here follows the same pattern.
        edit.commit();
    }
    public static int getNettype(){
      // Returns 0 before any setNettype call or after LogOut.
      return   sharedPreferences.getInt("Nettype",0);
    }


    public static void setcomNum(int pos){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("comNum", pos);
        edit.commit();
    }
    public static int getcomNum(){
        return   sharedPreferences.getInt("comNum",0);
    }


    public static void setmemNum(int pos){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("memNum", pos);
        edit.commit();
    }
    public static int getmemNum(){
        return   sharedPreferences.getInt("memNum",0);
    }


    public static void setnotNum(int pos){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("notNum", pos);
        edit.commit();
    }
    public static int getnotNum(){
        return   sharedPreferences.getInt("notNum",0);
    }

    public static void setVirtualbalancenumber(String balance){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("virtual",balance);
        edit.commit();
    }

    public static String getvirtualbalancenumber(){
        // The balance is stored as text and reads as "0" when unset.
        return   sharedPreferences.getString("virtual","0");
    }

    /**
     * Clears the whole file, so counters, font size tag, guide state and map bounds go back to
     * their defaults along with the login fields.
     */
    public static void LogOut() {
        SharedPreferences.Editor et = sharedPreferences.edit();
        et.clear();
        et.commit();
    }

    public static void setGuideSize(int guideSize) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("GuideSize", guideSize);
        editor.commit();
    }

    public static int getGuideSize() {
        return sharedPreferences.getInt("GuideSize", 0);
    }

    public static int getStartSize() {
        return sharedPreferences.getInt("startSize", 0);
    }
    /**
     * Reads the same key as getintroduction; storeCookie and setIntroduction both write it.
     */
    public static String getIntroduction() {
        return sharedPreferences.getString("introduction","");
    }

    public static void setStartSize(int startSize){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("startSize", startSize);
        editor.commit();
    }

    /**
     * Both bounds go in one commit, so getMapMax and getMapMin change together.
     */
    public static void setMapInfo(float max,float min){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("max", max);
        editor.putFloat("min", min);
        editor.commit();
    }

    public static void setonlineCookie(String cookie){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("onlineCookie",cookie);
        edit.commit();
    }

    public static String getonlineCookie(){
        return sharedPreferences.getString("onlineCookie","");
    }
    public static void setMinuteSugarConnt(int number) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("MinuteSugarConnt",number);
        edit.commit();
    }
    public static int getMinuteSugarConnt() {
        return  sharedPreferences.getInt("MinuteSugarConnt",0);
    }

    public static void setCheckboxInfo(Boolean ischect) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("ischect", ischect);
        edit.commit();
    }
    public static boolean getCheckboxInfo() {
        return sharedPreferences.getBoolean("ischect", false);
    }

    public static void setOldLogintype(String oldstr){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("Oldtype", oldstr);
        edit.commit();
    }
    public static String getOldLogintype() {
        return sharedPreferences.getString("Oldtype","");
    }

    public static void setusername(String name){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("name", name);
        edit.commit();
    }
    public static String getusername() {
        // Returns null, not an empty string, when no name is stored.
        return sharedPreferences.getString("name",null);
    }

    public static void setusericon(String icon){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("userIcon", icon);
        edit.commit();
    }

    public static void setIntroduction(String introduction){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("introduction", introduction);
        edit.commit();
    }
    public static String getintroduction() {
        return sharedPreferences.getString("introduction","");
    }

    public static void setinvestortype(int investorType){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("investor", investorType);
        edit.commit();
    }
    public static int getinvestortype() {
        return  sharedPreferences.getInt("investor",0);
    }

    public static void setLoginThree(boolean isThree){
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("isThree", isThree);
        edit.commit();
    }
    /**
     * Written by setLoginThree; false when never set.
     */
    public static boolean getIsThree() {
        return  sharedPreferences.getBoolean("isThree", false);
    }

    public static String getusericon() {
        return sharedPreferences.getString("userIcon",null);
    }

    public static float getMapMax() {
        return sharedPreferences.getFloat("max",0);
    }

    public static float getMapMin() {
        return sharedPreferences.getFloat("min",0);
    }

    /**
     * Shares the operationId key with storeOldContract but leaves teacherId as it was.
     */
    public static void storeContract(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("operationId", id);
        editor.commit();
    }

    public static void storeOldContract(String id, String teacherId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("operationId", id);
        editor.putString("teacherId", teacherId);
        editor.commit();
    }

    public static String readOperationId() {
        return sharedPreferences.getString("operationId", null);
    }

    public static String readTeacherId() {
        return sharedPreferences.getString("teacherId", null);
    }

    /**
     * Stores only the user name from the bean's rows, under the userNick key.
     */
    public static void updateCookie(UserBean user) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userNick", user.getRows().getUserName());
        editor.commit();
    }

    public static void storePwd(String pwd) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userPwd", pwd);
        editor.commit();
    }

    /**
     * Stores the login response fields in one commit. It leaves userIcon alone; storeCookie1
     * writes that key.
     */
    public static void storeCookie(LoginBean info) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userId", info.getLoginName());
        editor.putString("userCode", info.getTicket());
        editor.putString("userName", info.getUserName());
        editor.putString("role", info.getRoles());
        editor.putString("isVip", info.getIsVip());

        editor.putString("phoneNumber", info.getPhoneNumber());
        editor.putString("introduction",info.getIntroduction());
        editor.putString("shareName",info.getName());

        editor.commit();
    }
    public static String readShareName(){
        return sharedPreferences.getString("shareName","");
    }

    /**
     * Returns "0" rather than null when no number is stored.
     */
    public static String readPhoneNumber(){
        return sharedPreferences.getString("phoneNumber","0");
    }


    /**
     * An alternative to storeCookie: writes ticket, icon, name, role and VIP flag, but not userId,
     * phoneNumber, introduction or shareName.
     */
    public static void storeCookie1(LoginBean info) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userCode", info.getTicket());
        editor.putString("userIcon", info.getUserIcon());
        editor.putString("userName", info.getUserName());
        editor.putString("role", info.getRoles());
        editor.putString("isVip", info.getIsVip());
        editor.commit();
    }

    /**
     * Writes the same userId key that storeCookie sets, so readUserId returns whichever of the two
     * ran last.
     */
    public static void setLoginThreeId(String userId){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userId", userId);
        editor.commit();
    }

    public static void setPhoneNumber(String phoneNumber){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phoneNumber", phoneNumber);
        editor.commit();
    }

    /**
     * The VIP flag is stored as text and defaults to "0".
     */
    public static String getIsVip() {
        return sharedPreferences.getString("isVip", "0");
    }

    public static void storeLoginThreeIcon(String LoginThree){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LoginThree", LoginThree);
        editor.commit();
    }

    public static String readThreeIcon( ){
        return sharedPreferences.getString("LoginThree",null);
    }

    public static String readUserName() {
        return sharedPreferences.getString("userName", null);
    }

    public static String readUserIcon( ){
        return sharedPreferences.getString("userIcon", null);
    }


    /**
     * Stored under topmasteruserCode and read back by getUserCode, not by readUserCode, which
     * reads userCode.
     */
    public static void storeUserCode(String topmasteruserCode){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("topmasteruserCode", topmasteruserCode);
        editor.commit();
    }

    public static void storeTopMasterName(String topmastername){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("topmastername", topmastername);
        editor.commit();
    }

    /**
     * Written under the topmasteruserName key, which getTopUserID reads.
     */
    public static void storeTopUserID(String topmasteruserName){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("topmasteruserName", topmasteruserName);
        editor.commit();
    }

    public static String getTopUserID(){
         return sharedPreferences.getString("topmasteruserName", null);
    }

    public static void setNumTag(int numTag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("num", numTag);
        editor.commit();
    }
    public static int getNumTag(){
        return sharedPreferences.getInt("num",0);
    }

    public static void setFontSizeTag(int fontSizeTag) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("tag", fontSizeTag);
        editor.commit();
    }
    /**
     * Returns 0 when no font size tag has been set.
     */
    public static int getFontSizeTag(){
        return sharedPreferences.getInt("tag",0);
    }

    public static String getUserCode(){
        return sharedPreferences.getString("topmasteruserCode", null);
    }

    public static String getTopMasterName(){
        return sharedPreferences.getString("topmastername", null);
    }


    public static String readUserId(){
       // Returns null without touching preferences if the handle is null.
       return sharedPreferences!=null ? sharedPreferences.getString("userId", null):null ;
    }

    public static String readUserCode() {
        return sharedPreferences.getString("userCode", null);
    }

    /**
     * An unset role reads as "4", the GUEST code.
     */
    public static String readRole() {
        return sharedPreferences.getString("role", "4");
    }

    public static String readPwd() {
        return sharedPreferences.getString("userPwd", null);
    }

    /**
     * Checks whether the role number appears anywhere in the stored string. A stored "2,3" gives
     * true for role 3 and false for role 4. With nothing stored, only role 4 matches.
     */
    public static  boolean isUserInRole(int role) {
        String roles = readRole();
        LogUtil.i("role",role);
        return roles.contains("" + role);
    }


    /**
     * Stores a label and its display name in one commit. getLabel and getLabelNmae read them back
     * and return null when unset.
     */
    public static void setLabel(String label,String name) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("label",label);
        editor.putString("labelName", name);
        editor.commit();
    }

    public static String getLabel(){
        return sharedPreferences.getString("label",null);
    }
    public static String getLabelNmae(){
        return sharedPreferences.getString("labelName",null);
    }


}
