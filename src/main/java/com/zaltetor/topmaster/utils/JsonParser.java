/*
 * Turns server JSON responses into app beans with Gson. Most methods take the "rows" array from
 * the top-level object and map it to a typed list through a TypeToken. Others read a single field
 * ("error", "message", "range") or map the whole response onto one bean. Error handling differs by
 * method: some return an empty list or a default bean, while others only report the JSONException
 * through BugReport. Each call builds its own Gson instance, and no state is shared between calls.
 */
package com.zaltetor.topmaster.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltetor.topmaster.getui.GetuiBean;
import com.zaltetor.topmaster.ui.base.InfoBean;
import com.zaltetor.topmaster.ui.base.WXPayBean;
import com.zaltetor.topmaster.ui.comment.CommentBean;
import com.zaltetor.topmaster.ui.content.ContentBean;
import com.zaltetor.topmaster.ui.map.bean.ChartDataBean;
import com.zaltetor.topmaster.ui.map.bean.ParChartBean;
import com.zaltetor.topmaster.ui.member.LoginBean;
import com.zaltetor.topmaster.ui.member.SubscribeBean;
import com.zaltetor.topmaster.ui.member.TeacherBean;
import com.zaltetor.topmaster.ui.member.UserBean;
import com.zaltetor.topmaster.ui.operation.ContractBean;
import com.zaltetor.topmaster.ui.operation.OperationViewModel;
import com.zaltetor.topmaster.ui.operation.PayMonthTeacherBean;
import com.zaltetor.topmaster.ui.operation.PayMonthTeacherOldBean;
import com.zaltetor.topmaster.ui.operation.PurchaseBean;
import com.zaltetor.topmaster.ui.operation.StockBean;
import com.zaltetor.topmaster.ui.question.QuestionViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Expects three arrays in one response, "rows", "shzs" and "szzs", and returns them in that
     * order, so callers read indexes 0, 1 and 2. The adds happen only after all three are read, so
     * if any key is missing the exception is printed and the list comes back empty.
     */
    public static List<List<ChartDataBean>> ParserChartDataBean(String result) {
        List<List<ChartDataBean>> chartDataBeens = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray rows = jsonObject.getJSONArray("rows");
            JSONArray shzs = jsonObject.getJSONArray("shzs");
            JSONArray szzs = jsonObject.getJSONArray("szzs");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<ChartDataBean> type at
            // runtime, so Gson builds ChartDataBean elements rather than maps.
            List<ChartDataBean> L_rows = gson.fromJson(rows.toString(), new TypeToken<List<ChartDataBean>>() {
            }.getType());
            List<ChartDataBean> L_shzs = gson.fromJson(shzs.toString(), new TypeToken<List<ChartDataBean>>() {
            }.getType());
            List<ChartDataBean> L_szzs = gson.fromJson(szzs.toString(), new TypeToken<List<ChartDataBean>>() {
            }.getType());
            chartDataBeens.add(L_rows);
            chartDataBeens.add(L_shzs);
            chartDataBeens.add(L_szzs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chartDataBeens;
    }

    /**
     * Maps the whole response onto LoginBean. Gson throws JsonSyntaxException on malformed text,
     * and this method does not catch it.
     */
    public static LoginBean ParserLoginInfo(String result) {
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(result, LoginBean.class);
        return loginBean;
    }

    /**
     * Reads the "rows" array and maps each element to a ContentBean.
     */
    public static List<ContentBean> parserContentList(String result) {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }

        List<ContentBean> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ContentBean>>() {
        }.getType());
        return beanList;
    }

    /**
     * Takes the same steps as parserContentList: the "rows" array is mapped to ContentBean
     * elements.
     */
    public static List<ContentBean> parserTopicContentList(String result) {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }

        List<ContentBean> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ContentBean>>() {
        }.getType());
        return beanList;
    }

    /**
     * Returns an empty list rather than null when "error" is not "0" or the JSON cannot be read.
     * Only a successful response is mapped.
     */
    public static List<SubscribeBean> parserSubscriberList(String result) {
        Gson gson = new Gson();
        List<SubscribeBean> beanList;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The "error" field is read as a string, so both 0 and "0" in the JSON compare equal
            // to "0".
            if(jsonObject.getString("error").equals("0")){
                JSONArray jsonArray = jsonObject.getJSONArray("rows");
                beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<SubscribeBean>>() {
                }.getType());
            }else {
                beanList = new ArrayList<>();
            }
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
            beanList = new ArrayList<>();
        }
        return beanList;
    }

    /**
     * Maps the "rows" array to TeacherBean elements.
     */
    public static List<TeacherBean> parserTeacherRemark(String result){
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }

        List<TeacherBean> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<TeacherBean>>() {
        }.getType());
        return beanList;
    }

    /**
     * On success the "message" field holds an object, and it is mapped to WXPayBean. A non-zero
     * error or unreadable JSON yields a bean built by the no-argument constructor.
     */
    public static WXPayBean parserWxPayBean(String result) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.getString("error").equals("0")){
                return gson.fromJson(jsonObject.getJSONObject("message").toString(),WXPayBean.class);
            }
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        return new WXPayBean();
    }

    public static List<QuestionViewModel> parserQuestionList(String result) {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        List<QuestionViewModel> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<QuestionViewModel>>() {
        }.getType());
        return beanList;
    }

    /**
     * Returns the "error" field as text, e.g. 0 becomes "0". Returns "" when the field is absent
     * or the input is not JSON.
     */
    public static String parserError(String result) {
        String s = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            s = jsonObject.getString("error");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns the "message" field as text, or "" when it is absent or the input is not JSON.
     */
    public static String parserMessage(String result) {
        String s = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            s = jsonObject.getString("message");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Maps the whole response onto InfoBean, with JSON keys matched to its field names.
     */
    public static InfoBean parserInfo(String result) {
        return new Gson().fromJson(result, InfoBean.class);
    }

    public static ContractBean parserContract(String result) {
        Gson gson = new Gson();
        ContractBean contractBean = gson.fromJson(result, ContractBean.class);
        return contractBean;
    }

    public static TeacherBean parserTeacherInfo(String result) {
        return new Gson().fromJson(result, TeacherBean.class);
    }

    /**
     * Here "rows" is a single object, not an array, so getJSONObject is used and one UserBean is
     * built.
     */
    public static UserBean parserUserInfo(String result) {
        Gson gson = new Gson();
        JSONObject jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONObject("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        UserBean userBean = gson.fromJson(jsonArray.toString(), UserBean.class);
        return userBean;
    }

    /**
     * Gson creates an ArrayList for a List type token by default, which lets the result be
     * assigned to the declared ArrayList.
     */
    public static ArrayList<OperationViewModel> parserTactics(String result) {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        ArrayList<OperationViewModel> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<OperationViewModel>>() {
        }.getType());
        return beanList;
    }

    public static ContentBean parserCommentDetail(String result) {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        ContentBean contentBean = gson.fromJson(jsonArray.toString(), ContentBean.class);
        return contentBean;
    }

    /**
     * Maps the "rows" array to CommentBean elements.
     */
    public static List<CommentBean> parserCommentList(String result) {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        List<CommentBean> commentBeens = gson.fromJson(jsonArray.toString(), new TypeToken<List<CommentBean>>() {
        }.getType());
        return commentBeens;
    }

    /**
     * 解析 List<PurchaseBean> beanList
     *
     */
    public static List<PurchaseBean> parserPurchaseList(String result) {
        // Reads "rows" and maps each element to a PurchaseBean, as the other list parsers do.
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        List<PurchaseBean> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<PurchaseBean>>() {
        }.getType());
        return beanList;
    }

    /**
     * 解析 List<StockBean>
     *
     */
    public static List<StockBean> parserStockList(String result) {
        // Reads "rows" and maps each element to a StockBean.
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        List<StockBean> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<StockBean>>() {
        }.getType());
        return beanList;
    }

    /**
     * 解析 GetuiBean
     *
     */
    public static GetuiBean ParserGetuiList(String result) {
        return new Gson().fromJson(result, GetuiBean.class);
    }

    /**
     * 解析 PayMonthTeacherOldBean
     *
     */
    public static PayMonthTeacherOldBean ParserPayMonthTeacherOldBean(String result) {
        return new Gson().fromJson(result, PayMonthTeacherOldBean.class);
    }

    /**
     * 解析 List<PayMonthTeacherBean>
     *
     */
    public static List<PayMonthTeacherBean> ParserPayMonthTeacherBean(String result) {
        // Maps the "rows" array to PayMonthTeacherBean elements.
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        List<PayMonthTeacherBean> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<PayMonthTeacherBean>>() {
        }.getType());
        return beanList;
    }

    /**
     * "range" is read as a string and parsed a second time as a ChartDataBean. If the field holds
     * an object, getString returns its JSON text, which parses the same way. If the key is
     * missing, s stays "" and Gson returns null.
     */
    public static ChartDataBean parserChartDataBase(String result) {
        String s = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            s = jsonObject.getString("range");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        return new Gson().fromJson(s, ChartDataBean.class);
    }

    /**
     * 解析 List<ParChartBean>
     *
     */
    public static List<ParChartBean> parserParChart(String result) {
        Gson gson = new Gson();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("rows");
        } catch (JSONException e) {
            BugReport.postCatchedException(e);
            e.printStackTrace();
        }
        List<ParChartBean> beanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<ParChartBean>>() {
        }.getType());
        return beanList;
    }
}
