/*
 * Builds raw OkHttp calls outside the Retrofit service: JSON POSTs, multipart file uploads and
 * plain GETs, each returned as an unexecuted okhttp3.Call for the caller to execute or enqueue.
 * getHttpCallJson and getMethod run on a client with 120-second timeouts, while getHttpCallFiles
 * runs on one with 300-second timeouts. Only the JSON path adds a header, an Authorization value
 * taken from the shared static field, which must be assigned before requests are built. The class
 * also holds static stock-market data URL strings.
 */
package com.belsaren.doctor.http;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OkHttpData {
    /**
     * Seconds; getClient applies it to each of the connect, write and read timeouts.
     */
    public static final long DEFAULT_TIMEOUT = 120;
    /**
     * Seconds; getClientLong applies it in the same way, and within this class only
     * getHttpCallFiles uses that client.
     */
    public static final long LONG_TIMEOUT = 300;
    /**
     * getRequestJson reads this each time it builds a request, so assigning it affects only
     * requests built afterwards. It stays null until something assigns it, and OkHttp's addHeader
     * rejects a null value with a NullPointerException, which getRequestJson catches and turns
     * into a null result.
     */
    public static String Authorization;


    /**
     * Builds a fresh client on every call instead of reusing one, so each returned Call gets its
     * own connection pool and dispatcher and nothing is shared between requests.
     */
    public static OkHttpClient getClient(){
        return new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

    }
    /**
     * Same as getClient, but each timeout is 300 seconds instead of 120.
     */
    public static OkHttpClient getClientLong(){
        return new OkHttpClient.Builder()
                .connectTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
                .build();

    }

    ///////////////////////////////////////////////////////////////////////////
    // 股票
    ///////////////////////////////////////////////////////////////////////////

    //个股

    /**
     * 获取分时图
     */
     // http://ifzq.gtimg.cn/appstock/app/minute/query?code=sh601198&_var=min_data_sh601198&r=0.5541866017551025
    public static String shifenUrl = "http://data.gtimg.cn/flashdata/hushen/minute/";

    /**
     * 获取五日
     */
    public static String fivedayUrl = "http://web.ifzq.gtimg.cn/appstock/app/day/";
    /**
     * 获取移动
     */
    public static String yidongUrl = "http://nuyd.eastmoney.com/EM_UBG_PositionChangesInterface/api/js?dtformat=HH:mm:ss&js=({data:[(x)],pc:(pc)})&rows=64&cb=jQuery172019229998751674393_1562839513490&page=1&type=8201%2C8202&_=1562839548917";

    /**
     * 获取五分钟
     */
    public static String fiveMinuteUrl = "http://ifzq.gtimg.cn/appstock/app/kline/";

    /**获取日K线
     * 上证日k检索 :    http://data.gtimg.cn/flashdata/hushen/daily/sh000001.js?maxage=43201&visitDstTime=1
     */
    public static String dayKUrl = "http://data.gtimg.cn/flashdata/hushen/daily/";

    /**
     * 周k检索 :
     * 上证周k检索 :    http://data.gtimg.cn/flashdata/hushen/weekly/sh000001.js?maxage=43201&visitDstTime=1
     *
     *
     */
    public static String weeklyKUrl = "http://data.gtimg.cn/flashdata/hushen/weekly/";
    /**
     * 月k检索
     * 上证月k检索 :    http://data.gtimg.cn/flashdata/hushen/monthly/sh000001.js?maxage=43201&visitDstTime=1
     */
    public static String monthlyKUrl = "http://data.gtimg.cn/flashdata/hushen/monthly/";

    /**
     * 大盘指数   http://data.gtimg.cn/flashdata/hushen/minute/sz399300.js
     */
    //上证 http://data.gtimg.cn/flashdata/hushen/minute/sh000001.js
    public static String dingpanUrl = "http://data.gtimg.cn/flashdata/hushen/minute/sz399300.js";


    //交易明细
    public static String mingxiUrl = "http://vip.stock.finance.sina.com.cn/quotes_service/view/CN_TransListV2.php?num=200&symbol=";

    //资金流向地址
    public static String zijinUrl = "http://nufm.dfcfw.com/EM_Finance2014NumericApplication/JS.aspx?type=CT&cmd=";

    /**
     * 上证指数   http://qt.gtimg.cn/q=r_sh000001
     * 沪市a股   http://qt.gtimg.cn/q=r_sh600000
     * 港股  sh:上证 sp:深证 rh:港股 hk:港a qt:美股 jj:基金
     */
    public static String sharesDetails = "http://qt.gtimg.cn/q=";
    /**
     * 涨跌幅排行
     * http://stock.gtimg.cn/data/index.php?appn=rank&t=ranka/chr&p=1&o=1&l=20&v=list_data
     * 涨停个数 http://stock.gtimg.cn/data/index.php?appn=rank&t=rankRegion&c=sh
     * 跌停个数  http://stock.gtimg.cn/data/index.php?appn=rank&t=rankRegion&c=szrankzf
     *
     * 板块排行 http://stock.gtimg.cn/data/index.php?appn=rank&t=pt
     *
     * 成分股排行 沪 http://stock.gtimg.cn/data/view/rank.php?t=ranka
     * 成分股排行 深 http://stock.gtimg.cn/data/view/rank.php?t=rankb
     *
     *
     */

    ////////////////////////////////////////////////////////////////////////////
    // 分页新方法

    /**--------------------------
     * 涨幅排行
     f3 /13
     http://89.push2.eastmoney.com/api/qt/clist/get?cb=jQuery1124001072093064097921_1554470213515&pn=1&pz=1000&po=1&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f3&fs=m%3A0%2Bt%3A6%2Cm%3A0%2Bt%3A13%2Cm%3A0%2Bt%3A80%2Cm%3A1%2Bt%3A2&fields=f2%2Cf3%2Cf4%2Cf5%2Cf6%2Cf7%2Cf12%2Cf14&_=1554470214057
     f2/10
     */
    public static String zhangdieUrl = "http://89.push2.eastmoney.com/api/qt/clist/get?cb=jQuery11240706609537025155_1562635774186&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f3&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562635775340&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";

    /**--------------------------
     * 振幅
     http://39.push2.eastmoney.com/api/qt/clist/get?cb=jQuery11240706609537025155_1562635774186&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f7&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562635775333&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&
     */
    public static String zhenfuUrl = "http://39.push2.eastmoney.com/api/qt/clist/get?cb=jQuery11240706609537025155_1562635774186&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f7&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562635775333&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";



    /**--------------------------
     * 换手率
     http://19.push2.eastmoney.com/api/qt/clist/get?cb=jQuery11240706609537025155_1562635774186&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f8&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562635775346&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&
     */
    public static String huanshouUrl = "http://19.push2.eastmoney.com/api/qt/clist/get?cb=jQuery11240706609537025155_1562635774186&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f8&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562635775346&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";
    /**--------------------------
     * 涨跌分布
     q.10jqka.com.cn/api.php?t=indexflash
     * 涨停跌停炸极吧 http://q.10jqka.com.cn/api.php?t=fuli&_=1563008841553
     * 涨停详情:  q.10jqka.com.cn/api.php?t=analyse&callFlag=call&type=1&_=1563024950640
     * 炸板详情:  q.10jqka.com.cn/api.php?t=analyse&callFlag=call&type=2&_=1563025236721
     * 跌停详情:  q.10jqka.com.cn/api.php?t=analyse&callFlag=call&type=3&_=1563025287030
     * 极跌详情:  q.10jqka.com.cn/api.php?t=analyse&callFlag=call&type=4&_=1563025322407
     */
    public static String zhangdiefenbuUrl = "http://q.10jqka.com.cn/api.php?t=indexflash";


    /**--------------------------
     * 涨幅
     http://5.push2.eastmoney.com/api/qt/clist/get?cb=jQuery1124027648266446641356_1562637500799&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f11&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562637500830&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&

     */
    public static String zhangfuUrl = "http://5.push2.eastmoney.com/api/qt/clist/get?cb=jQuery1124027648266446641356_1562637500799&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f11&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562637500830&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";

    /**--------------------------
     * 成交量
     http://60.push2.eastmoney.com/api/qt/clist/get?cb=jQuery1124027648266446641356_1562637500808&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f5&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562637501945&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&

     */
    public static String chengjiaoliangUrl = "http://60.push2.eastmoney.com/api/qt/clist/get?cb=jQuery1124027648266446641356_1562637500808&np=1&ut=bd1d9ddb04089700cf9c27f6f7426281&fltt=2&invt=2&fid=f5&fs=m:0+t:6,m:0+t:13,m:0+t:80,m:1+t:2&_=1562637501945&fields=f2,f3,f4,f12,f14,f5,f8,f7,f11&";
    /**--------------------------
     * 成分股排行
     http://stock.gtimg.cn/data/index.php?appn=rank&t=ranka/df&p=1&o=0&l=2000&v=list_data

     */
    public static String chengfenfuShUrl = "http://stock.gtimg.cn/data/view/rank.php?t=ranka";
        /*------------------------
        概念排行
         http://stock.gtimg.cn/data/view/bdrank.php?&t=02/averatio&p=1&o=0&l=2000&v=list_data
         */
    public static  String gainianUrl = "http://stock.gtimg.cn/data/view/bdrank.php?&t=02/averatio&v=list_data";
    /*------------------------
     行业排行
      http://stock.gtimg.cn/data/view/bdrank.php?&t=01/averatio&p=1&o=0&l=2000&v=list_data
      */
    public static  String hangyeUrl = "http://stock.gtimg.cn/data/view/bdrank.php?&t=01/averatio&v=list_data";
    /*------------------------
     板块排行
      http://stock.gtimg.cn/data/index.php?appn=rank&t=pt
      */
    public static  String bankuaiPaihangUrl = "http://stock.gtimg.cn/data/index.php?appn=rank&t=pt";


    //tushare pro
    public static String tusharepro = "http://api.tushare.pro";



    ///////////////////////////////////////文件,json请求构建///////////////////////////////////////////////

    public static Request getRequestJson(Object json, String url) {
        Request request = null;
        try {
            // Round trip: Gson writes the object as JSON text, and org.json parses it again.
            // JSONObject accepts only a top-level object, so a list, a plain string or a null
            // argument throws here and the method returns null. Gson writes a null argument as the
            // text null. A bean with name "a" and age 3 becomes {"name":"a","age":3}.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(json);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The charset named in the media type makes OkHttp encode the text as UTF-8.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // The field's value is sent verbatim with no scheme prefix, unlike OkHttpUtil, which
            // puts bearer before the stored token.
            request = new Request.Builder().
        addHeader("Authorization", Authorization).
                    url(url).post(body)
                    .build();
            return request;
        } catch (Exception e) {
            // Any failure while serializing, parsing or building is swallowed after its stack
            // trace is printed, so the caller gets null instead of an exception.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps getRequestJson's result in a Call on a new 120-second client; nothing is sent until
     * the caller executes or enqueues that Call.
     */
    public static Call getHttpCallJson(Object json, String url) {
        OkHttpClient client = getClient();
        Call call = client.newCall(getRequestJson(json, url));
        return call;
    }

    public static Request getRequestFiles(List<File> files, String url) {


        Request request = null;
        try {

            // FORM makes the body multipart/form-data.
            MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Every file is labelled with this one media type, whatever its actual content.
            MediaType fileType = MediaType.parse("text/x-markdown; charset=utf-8");
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                //构建要上传的文件
                RequestBody fileBody = RequestBody
                        .create(fileType, file);
                // Each file becomes a part named file, with its own name as the filename; for
                // example, a.png and b.png give two parts, both named file.
                requestBuilder.addFormDataPart("file", file.getName(), fileBody);
            }
            // OkHttp refuses to build a multipart body with no parts, so an empty list throws
            // IllegalStateException here and the method returns null; a null list fails earlier,
            // at size().
            MultipartBody requestBody = requestBuilder.build();
            //构建请求
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            // No Authorization header is attached on this path, unlike getRequestJson.
            return request;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same as getHttpCallJson, but on the long client, so uploads get 300 seconds for each of
     * connect, write and read.
     */
    public static Call getHttpCallFiles(List<File> files, String url) {
        OkHttpClient client = getClientLong();
        Call call = client.newCall(getRequestFiles(files, url));
        return call;
    }

    /**
     * Builds a GET with no body and no added headers on a 120-second client. An unparseable or
     * non-HTTP(S) URL makes url() throw IllegalArgumentException, which, unlike in the builders
     * above, reaches the caller.
     */
    public static Call getMethod(String url) {
        //创建一个Request
        final Request request = new Request.Builder().
        url(url).get().build();
        //new call
        OkHttpClient client = getClient();
        Call call = client.newCall(request);
        return call;
    }


}
