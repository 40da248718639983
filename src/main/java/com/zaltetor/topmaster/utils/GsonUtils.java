/*
 * Parses server JSON replies into app beans. The list parsers read the object's "rows" array,
 * serialise it back to text and let Gson map it through a TypeToken. The user parser reads single
 * fields from a "rows" object, and the score-history parser walks a top-level array by hand. When
 * org.json parsing fails, the list parsers return an empty list and the user parser a partly
 * filled User. Most such failures are also posted to BugReport.
 */
package com.zaltetor.topmaster.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltetor.topmaster.ui.member.RechargeRecordBean;
import com.zaltetor.topmaster.ui.member.User;
import com.zaltetor.topmaster.ui.operation.OperationViewModel;
import com.zaltetor.topmaster.ui.operation.OperationViewOldModel;
import com.zaltetor.topmaster.ui.question.QuestionViewModel;
import com.zaltetor.topmaster.ui.research.ResearchBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * gson简单解析json数组
 */
public class GsonUtils {
    /**
     * A JSON error is reported and an empty list is returned.
     */
    public static List<ResearchBean> TalkGsonUtil(String data) {
        // Only org.json's JSONException is caught. A Gson mapping error in fromJson below is not
        // caught and reaches the caller.
        Gson gson = new Gson();
        JSONObject obj = null;
        JSONArray obj2 = null;
        try {
            obj = new JSONObject(data);
            obj2 = obj.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
            return new ArrayList<>();
        }
        List<ResearchBean> results = gson.fromJson(obj2.toString(), new TypeToken<List<ResearchBean>>() {
        }.getType());
        return results;
    }

    /**
     * 华尔操盘手
     */
    public static ArrayList<OperationViewModel> OperationGsonUtil(String data, boolean succsess) {
        Gson gson = new Gson();
        JSONObject obj = null;
        JSONArray obj2 = null;
        try {
            obj = new JSONObject(data);
            obj2 = obj.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
            return new ArrayList<>();
        }
        // Assigning to ArrayList relies on Gson building an ArrayList for a List type token.
        ArrayList<OperationViewModel> results = gson.fromJson(obj2.toString(), new TypeToken<List<OperationViewModel>>() {
        }.getType());
        return results;
    }

    public static ArrayList<OperationViewOldModel> OperationGsonOldUtil(String data, boolean succsess) {
        Gson gson = new Gson();
        JSONObject obj = null;
        JSONArray obj2 = null;
        try {
            obj = new JSONObject(data);
            obj2 = obj.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
            return new ArrayList<>();
        }
        ArrayList<OperationViewOldModel> results = gson.fromJson(obj2.toString(), new TypeToken<List<OperationViewOldModel>>() {
        }.getType());
        return results;
    }

    /**
     * 问答列表
     */
    public static List<QuestionViewModel> parserQuestionList(String result) {
        List<QuestionViewModel> results = null;
        Gson gson = new Gson();
        JSONObject obj = null;
        JSONArray obj2 = null;
        try {
            obj = new JSONObject(result);
            obj2 = obj.getJSONArray("rows");
        } catch (JSONException e) {
            // Unlike the other list parsers, this failure is only printed, not posted to
            // BugReport.
            e.printStackTrace();
            return new ArrayList<>();
        }
        results = gson.fromJson(obj2.toString(), new TypeToken<List<QuestionViewModel>>() {
        }.getType());
        return results;
    }


    public static User UserGsonUtil(String Json) {
        JSONTokener jsonParser = new JSONTokener(Json);
        JSONObject object = null;
        User user = null;
        try {
            // The User is created before parsing, so a later failure returns it partly filled. If
            // "score" is missing, name and icon are set and setScore is never called. A top value
            // that is not an object throws ClassCastException, which is not caught here.
            user = new User();
            object = (JSONObject) jsonParser.nextValue();
            object = object.getJSONObject(("rows"));
            user.setUserName(object.getString("userName"));
            user.setUserIcon(object.getString("userIcon"));
            user.setScore(object.getString("score"));
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        return user;
    }


    public static ArrayList<RechargeRecordBean> SocoreHistoryGsonUtil(String json) {
        ArrayList<RechargeRecordBean> list = new ArrayList<>();
        JSONTokener jsonParser = new JSONTokener(json);
        JSONArray arry = null;
        RechargeRecordBean amountResult = null;
        try {
            // A non-array top value makes this cast throw ClassCastException, which is
            // handled below.
            arry = (JSONArray) jsonParser.nextValue();
            if (arry.length() > 0) {
                // Each row is added only after all five fields are read. If the third row lacks
                // "remark", the returned list holds the first two rows.
                for (int i = 0; i < arry.length(); i++) {
                    JSONObject jsonObj = arry.getJSONObject(i);
                    amountResult = new RechargeRecordBean();
                    amountResult.setAmount(jsonObj.getString("amount"));
                    amountResult.setIntroduce(jsonObj.getString("introduce"));
                    amountResult.setRemark(jsonObj.getString("remark"));
                    amountResult.setTime(jsonObj.getString("time"));
                    amountResult.setUserId(jsonObj.getString("userId"));
                    list.add(amountResult);
                }
            }
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return list;
    }

}
